/*
 * Carries one order row of a monthly statement: order identifiers, seller, amount, item count and
 * two time values, kept as the raw strings received, plus a selection flag.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class ApplyInfo implements  Serializable {
//新转换数据-获取我的信息 我的月结账单  的具体的账单信息
	private String order_id;
	/**
	 * Both order_id and order_sn are held as given; no check ties them together or requires either
	 * to be non-null.
	 */
	private String order_sn;
	private String seller_name;
	/**
	 * The amount stays a String, so any sum over a statement must parse it first, and a null or
	 * non-numeric value would fail at that point, not here.
	 */
	private String order_amount;
	private String finished_time;
	private String good_num;
	private String create_ts;
	/**
	 * The only non-String field, and a primitive, so it starts false and is never null. Its
	 * accessors are isCheck() and setCheck(), not isIsCheck(), which matters to anything that
	 * finds properties by getter name.
	 */
	private boolean isCheck;
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public String getSeller_name() {
		return seller_name;
	}
	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}
	public String getOrder_amount() {
		return order_amount;
	}
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	public String getFinished_time() {
		return finished_time;
	}
	public void setFinished_time(String finished_time) {
		this.finished_time = finished_time;
	}
	public String getGood_num() {
		return good_num;
	}
	public void setGood_num(String good_num) {
		this.good_num = good_num;
	}
	public String getCreate_ts() {
		return create_ts;
	}
	public void setCreate_ts(String create_ts) {
		this.create_ts = create_ts;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	@Override
	public String toString() {
		return "ApplyInfo [order_id=" + order_id + ", order_sn=" + order_sn
				+ ", seller_name=" + seller_name + ", order_amount="
				+ order_amount + ", finished_time=" + finished_time
				+ ", good_num=" + good_num + ", create_ts=" + create_ts
				+ ", isCheck=" + isCheck + "]";
	}


}
