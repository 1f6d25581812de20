/*
 * Holds one goods item from a supply source: its id, name, default image and price. All four are
 * plain strings.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 货源-商品
 */
public class SourceGoodsInfo implements Serializable {
	/**
	 * These fields are read-only and null until filled by parsing.
	 */
	private String goods_id;
	private String goods_name;
	private String default_image;
	/**
	 * The price is kept as a string, so callers must parse it before doing any arithmetic.
	 */
	private String price;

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

}
