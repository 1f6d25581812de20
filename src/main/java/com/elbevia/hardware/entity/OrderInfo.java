/*
 * Holds a short summary of one order as seven String fields, reachable both as public fields and
 * through getters and setters over the same storage. The amounts, freight and add time are kept as
 * text, so any sum or comparison needs a parse first. Nothing here checks that the amounts agree
 * with each other.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	public String order_id;
	public String order_sn;
	public String seller_name;
	/**
	 * Because setters store whatever they get, a null or blank value fails only when a caller
	 * tries to parse it, not when it is set.
	 */
	public String goods_amount;
	public String order_amount;
	public String add_time;
	public String freight;
	public String getAdd_time() {
		return add_time;
	}
	public String getFreight() {
		return freight;
	}
	public String getGoods_amount() {
		return goods_amount;
	}
	public String getOrder_amount() {
		return order_amount;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public String getSeller_name() {
		return seller_name;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setFreight(String freight) {
		this.freight = freight;
	}
	public void setGoods_amount(String goods_amount) {
		this.goods_amount = goods_amount;
	}
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}
	@Override
	public String toString() {
		return "OrderInfo [order_id=" + order_id + ", order_sn=" + order_sn
				+ ", seller_name=" + seller_name + ", goods_amount="
				+ goods_amount + ", order_amount=" + order_amount
				+ ", add_time=" + add_time + ", freight=" + freight + "";
	}
}
