/*
 * Carries the read-only values for editing one goods discount: store and goods names, sku,
 * yuanjia, spec id, price, base and max discount and floor price. Every number is a string, so
 * callers must parse it before comparing a discount against its bounds.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class EditDiscountGoodsInfo implements Serializable {
	//编辑商品折扣
	private String store_name;
	private String goods_name;
	private String sku;
	private String yuanjia;
	private String specId;
	private String price;
	private String baseDiscount;
	private String maxDiscount;
	private String floorPrice;
	public String getStore_name() {
		return store_name;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public String getSku() {
		return sku;
	}
	public String getYuanjia() {
		return yuanjia;
	}
	public String getSpecId() {
		return specId;
	}
	public String getPrice() {
		return price;
	}
	public String getBaseDiscount() {
		return baseDiscount;
	}
	public String getMaxDiscount() {
		return maxDiscount;
	}
	public String getFloorPrice() {
		return floorPrice;
	}
}
