/*
 * Holds the order section of an order detail: number, status, payment, amount and the time of each
 * stage, all as strings.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 订单详情-订单信息
 */
public class OrderPaymentInfo implements Serializable {
	/**
	 * Fields are public as well as returned by getters, so any code can overwrite them directly
	 * even though there are no setters.
	 */
	public String order_sn;
	public String status;
	public String offline_fail;
	public String postscript;
	/**
	 * Discount and order_amount are text; parse them before arithmetic and expect null when unset.
	 */
	public String discount;
	public String order_amount;
	public String payment_name;
	/**
	 * Each time field is a plain string with no format checked here; one that was never set reads
	 * as null.
	 */
	public String add_time;
	public String invoice_no;
	public String credit_repay_time;
	public String ship_time;
	public String finished_time;
	public String pay_time;
	public String stock_finish_time;
	public String stock_up_time;

	public String getOrder_sn() {
		return order_sn;
	}

	public String getStatus() {
		return status;
	}

	public String getOffline_fail() {
		return offline_fail;
	}

	public String getPostscript() {
		return postscript;
	}

	public String getDiscount() {
		return discount;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public String getPayment_name() {
		return payment_name;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getInvoice_no() {
		return invoice_no;
	}

	public String getCredit_repay_time() {
		return credit_repay_time;
	}

	public String getShip_time() {
		return ship_time;
	}

	public String getFinished_time() {
		return finished_time;
	}

	public String getPay_time() {
		return pay_time;
	}

	public String getStock_finish_time() {
		return stock_finish_time;
	}

	public String getStock_up_time() {
		return stock_up_time;
	}

}
