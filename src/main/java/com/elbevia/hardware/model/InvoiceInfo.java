/*
 * Response for invoiceable orders: code, msg and a read-only list of ApplyMonthInfo entries under
 * invoice_orders.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class InvoiceInfo implements Serializable {
	//可开票订单返回
	private String code;
	private String msg;
	private List<ApplyMonthInfo> invoice_orders;
	public String getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public List<ApplyMonthInfo> getInvoice_orders() {
		return invoice_orders;
	}
}
