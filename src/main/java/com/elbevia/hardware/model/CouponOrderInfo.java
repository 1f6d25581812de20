/*
 * Holds one coupon usable for an order, with id, name, amounts, use dates and a total count as
 * read-only strings.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class CouponOrderInfo implements Serializable {
	//下单可用的优惠券
	private String mId;
	private String couponName;
	private String couponMoney;
	private String conditionsMoney;
	private String useDateStart;
	private String useDateEnd;
	private String totalCount;
	/**
	 * Starts false and is the only writable field; setCheck changes it on this instance alone,
	 * while the coupon data stays as received.
	 */
	private boolean check;
	public String getmId() {
		return mId;
	}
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
	public String getTotalCount() {
		return totalCount;
	}
	public boolean isCheck() {
		return check;
	}
	public void setCheck(boolean check) {
		this.check = check;
	}
}
