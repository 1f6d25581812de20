/*
 * One goods row under a store in a quote, with image, name, sku, price and quantity as read-only
 * strings; price and quantity must be parsed before any multiplication.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 报价单-店铺下的商品
 */
public class MyGoodsListInfo implements Serializable {
	private String goods_image;
	private String goods_name;
	private String sku;
	private String price;
	private String quantity;

	public String getGoods_image() {
		return goods_image;
	}

	public String getGoods_name() {
		return goods_name;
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

}
