/*
 * One invoice history row with invoice id, add time, status, price and order number, all read-only
 * strings; time and status are left unparsed.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class HistoryListInfo implements Serializable {
	//开票历史
	private String invoice_id;
	private String add_time;
	private String status;
	private String price;
	private String order_num;
	public String getInvoice_id() {
		return invoice_id;
	}
	public String getAdd_time() {
		return add_time;
	}
	public String getStatus() {
		return status;
	}
	public String getPrice() {
		return price;
	}
	public String getOrder_num() {
		return order_num;
	}
}
