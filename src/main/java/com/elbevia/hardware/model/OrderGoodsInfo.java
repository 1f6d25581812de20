/*
 * One goods line in an order's details, with id, image, name, quantity, price and specification as
 * read-only strings. Quantity and price arrive unparsed, so callers convert them before computing
 * totals.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 订单详情-商品
 */
public class OrderGoodsInfo implements Serializable {
	private String goods_id;
	private String goods_image;
	private String goods_name;
	private String quantity;
	private String price;
	private String specification;

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_image() {
		return goods_image;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getPrice() {
		return price;
	}

	public String getSpecification() {
		return specification;
	}

}
