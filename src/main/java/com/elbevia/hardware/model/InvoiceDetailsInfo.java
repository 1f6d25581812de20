/*
 * Response wrapping code, msg and a list of invoice detail objects; callers read entries from the
 * list, which stays null if absent.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class InvoiceDetailsInfo implements Serializable {
	//发票详情返回
	private String code;
	private String msg;
	private List<InvoiceDetailInfo> invoice_details;
	public String getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public List<InvoiceDetailInfo> getInvoice_details() {
		return invoice_details;
	}
}
