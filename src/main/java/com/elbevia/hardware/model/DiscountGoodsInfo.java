/*
 * Holds discount figures for one goods spec as strings, with a nested product object. Only
 * discountPrice is writable, so a recomputed price can be stored on the instance while the other
 * values stay as received.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class DiscountGoodsInfo implements Serializable {
	//商品规格折扣
	private String discount;
	private String maxDiscount;
	private String memberDiscount;
	private String discountPrice;
	private DiscountGoodInfo appPcProduct;
	public String getDiscount() {
		return discount;
	}
	public String getMaxDiscount() {
		return maxDiscount;
	}
	public String getMemberDiscount() {
		return memberDiscount;
	}
	public String getDiscountPrice() {
		return discountPrice;
	}
	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	public DiscountGoodInfo getAppPcProduct() {
		return appPcProduct;
	}
}
