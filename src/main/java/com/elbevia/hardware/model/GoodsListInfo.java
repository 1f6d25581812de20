/*
 * Describes one entry of a goods list with id, name, default image, price, sum, special and
 * isProprietary, all strings with getters only. isProprietary is a string too, so callers compare
 * its text rather than read a boolean.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class GoodsListInfo implements Serializable {
	//商品列表
	private String goods_id;
	private String goods_name;
	private String default_image;
	private String price;
	private String sum;
	private String special;
	private String isProprietary;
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
	public String getSum() {
		return sum;
	}
	public String getSpecial() {
		return special;
	}
	public String getIsProprietary() {
		return isProprietary;
	}
}
