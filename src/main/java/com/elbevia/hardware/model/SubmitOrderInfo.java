/*
 * Holds the reply to an order submission: a status code and message, the order ids as a single
 * string, the merged order number and a flag. Each is kept as text with its own getter and setter.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class SubmitOrderInfo implements Serializable {

	/**
	 * A fixed serial version lets serialized instances stay readable while the class shape stays
	 * compatible. Change it only when an incompatible change is intended.
	 */
	private static final long serialVersionUID = 928560369565667856L;

	private String code;
	private String msg;

	private String order_ids;

	private String merge_order_id;// 合并订单号

	private String wjcs_flag;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getOrder_ids() {
		return order_ids;
	}

	public void setOrder_ids(String order_ids) {
		this.order_ids = order_ids;
	}

	public String getMerge_order_id() {
		return merge_order_id;
	}

	public void setMerge_order_id(String merge_order_id) {
		this.merge_order_id = merge_order_id;
	}

	public String getWjcs_flag() {
		return wjcs_flag;
	}

	public void setWjcs_flag(String wjcs_flag) {
		this.wjcs_flag = wjcs_flag;
	}

	@Override
	public String toString() {
		return "SubmitOrderInfo [code=" + code + ", wjcs_flag=" + wjcs_flag
				+ ", msg=" + msg + ", order_ids=" + order_ids
				+ ", merge_order_id=" + merge_order_id + "]";
	}

}
