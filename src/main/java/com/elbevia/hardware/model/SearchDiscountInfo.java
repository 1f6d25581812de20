/*
 * One goods spec in a discount search, with ids, name, sku and min and max discount bounds as
 * read-only strings. discount and discountPrice have setters, so an edit can be kept on the same
 * object. The bounds are not checked here, so a setDiscount value outside min and max is stored as
 * is.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 设置折扣-商品
 */
public class SearchDiscountInfo implements Serializable {
	private String goodId;
	private String specId;
	private String goods_name;
	private String sku;
	private String discount;
	private String discountPrice;
	private String minDiscount;
	private String maxDiscount;

	public String getGoodId() {
		return goodId;
	}

	public String getSpecId() {
		return specId;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getSku() {
		return sku;
	}

	public String getMinDiscount() {
		return minDiscount;
	}

	public String getMaxDiscount() {
		return maxDiscount;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

}
