/*
 * Describes one coupon with its name, amount, conditions amount, use start and end dates and use
 * state, all as strings, plus two read-only lists: goods range as plain strings and use range as
 * goods entries. The amounts are text, so callers must parse them before comparing an order
 * against the conditions amount.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class CouponListInfo implements Serializable {
	//优惠券
	private String couponName;
	private String couponMoney;
	private String conditionsMoney;
	private String useDateStart;
	private String useDateEnd;
	private String useState;
	private List<String> goodsRange;
	private List<AddGoodListInfo> useRange;
	public String getCouponName() {
		return couponName;
	}
	public String getCouponMoney() {
		return couponMoney;
	}
	public String getConditionsMoney() {
		return conditionsMoney;
	}
	public String getUseDateStart() {
		return useDateStart;
	}
	public String getUseDateEnd() {
		return useDateEnd;
	}
	public String getUseState() {
		return useState;
	}
	public List<String> getGoodsRange() {
		return goodsRange;
	}
	public List<AddGoodListInfo> getUseRange() {
		return useRange;
	}
}
