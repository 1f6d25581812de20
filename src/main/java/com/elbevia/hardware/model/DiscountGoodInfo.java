/*
 * Describes one goods specification from a store: store and goods names, sku and specId, three
 * price strings (floorPrice, yuanjia, price), the string flags iszhekou and iszhekoujia, and a
 * boolean isSet.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class DiscountGoodInfo implements Serializable {
	//转换数据-app首页我的抵用券界面-根据商家id和货到id获取产品规格
	private String store_name;
	private String goods_name;
	private String floorPrice;
	private String sku;
	private String yuanjia;
	/**
	 * The three prices are separate strings and are never compared here, so nothing ensures price
	 * stays at or above floorPrice.
	 */
	private String price;
	private String specId;
	/**
	 * Primitive, so it defaults to false; its accessors are isSet() and setSet(), which bean tools
	 * read as a property named set.
	 */
	private boolean isSet;
	/**
	 * iszhekou and iszhekoujia are Strings, not booleans, so they are compared as text rather than
	 * tested as flags.
	 */
	private String iszhekou;
	private String iszhekoujia;
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getSku() {
		return sku;
	}
	public void setSku(String sku) {
		this.sku = sku;
	}
	public String getYuanjia() {
		return yuanjia;
	}
	public void setYuanjia(String yuanjia) {
		this.yuanjia = yuanjia;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getSpecId() {
		return specId;
	}
	public void setSpecId(String specId) {
		this.specId = specId;
	}
	public boolean isSet() {
		return isSet;
	}
	public void setSet(boolean isSet) {
		this.isSet = isSet;
	}
	public String getIszhekou() {
		return iszhekou;
	}
	public void setIszhekou(String iszhekou) {
		this.iszhekou = iszhekou;
	}
	public String getIszhekoujia() {
		return iszhekoujia;
	}
	public void setIszhekoujia(String iszhekoujia) {
		this.iszhekoujia = iszhekoujia;
	}
	public String getFloorPrice() {
		return floorPrice;
	}
	public void setFloorPrice(String floorPrice) {
		this.floorPrice = floorPrice;
	}
	@Override
	public String toString() {
		return "DiscountGoodInfo [store_name=" + store_name + ", goods_name="
				+ goods_name + ", floorPrice=" + floorPrice + ", sku=" + sku
				+ ", yuanjia=" + yuanjia + ", price=" + price + ", specId="
				+ specId + ", isSet=" + isSet + ", iszhekou=" + iszhekou
				+ ", iszhekoujia=" + iszhekoujia + "]";
	}

}
