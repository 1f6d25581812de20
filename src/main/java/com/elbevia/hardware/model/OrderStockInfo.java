/*
 * Same goods summary fields as RecommendItemInfo plus store_name, all as read-only strings.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 缺货时推荐的同类商品
 */
public class OrderStockInfo implements Serializable {

	private String goods_id;
	private String goods_name;
	private String default_image;
	private String price;
	private String store_name;

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getDefault_image() {
		return default_image;
	}

	public String getPrice() {
		return price;
	}

	public String getStore_name() {
		return store_name;
	}
}
