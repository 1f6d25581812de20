/*
 * One store's section of the cart with totals, shipping fee and its list of CarGoodsInfo lines.
 * mid, couponMoney and manMoney have setters, so those three can be updated in place, while the
 * totals and goods stay as set.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class CarStoreInfo implements Serializable {
	//购物车店铺
	private String store_id;
	private String store_name;
	/**
	 * amount and quantity are the store totals as text; nothing here recomputes them when a line's
	 * quantity changes.
	 */
	private String amount;
	private String quantity;
	private String shipFee;
	private String mid;
	private String couponMoney;
	private String manMoney;
	private List<CarGoodsInfo> goodsList;
	public String getStore_id() {
		return store_id;
	}
	public String getStore_name() {
		return store_name;
	}
	public String getAmount() {
		return amount;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getShipFee() {
		return shipFee;
	}
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public String getCouponMoney() {
		return couponMoney;
	}
	public void setCouponMoney(String couponMoney) {
		this.couponMoney = couponMoney;
	}
	public String getManMoney() {
		return manMoney;
	}
	public void setManMoney(String manMoney) {
		this.manMoney = manMoney;
	}
	public List<CarGoodsInfo> getGoodsList() {
		return goodsList;
	}
}
