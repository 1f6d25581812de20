/*
 * One cart line: seller and store, goods and spec ids, spec text, SKU, price, quantity, stock and
 * images. Only quantity has a setter, so it is the one value that can change after the object is
 * built.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class CarGoodsInfo implements Serializable {
	//购物车商品
	private String rec_id;
	private String seller_id;
	private String store_name;
	private String goods_id;
	private String goods_name;
	private String spec_id;
	private String specification;
	private String sku;
	/**
	 * price, quantity and stock are text; compare quantity to stock numerically, since as strings
	 * "10" is less than "9".
	 */
	private String price;
	private String quantity;
	private String stock;
	private String goods_image;
	private String default_image;
	private String special;
	public String getRec_id() {
		return rec_id;
	}
	public String getSeller_id() {
		return seller_id;
	}
	public String getStore_name() {
		return store_name;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public String getSpec_id() {
		return spec_id;
	}
	public String getSpecification() {
		return specification;
	}
	public String getSku() {
		return sku;
	}
	public String getPrice() {
		return price;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getStock() {
		return stock;
	}
	public String getGoods_image() {
		return goods_image;
	}
	public String getDefault_image() {
		return default_image;
	}
	public String getSpecial() {
		return special;
	}
}
