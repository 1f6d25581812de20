/*
 * Response with a code and a read-only list of invoice history rows; no msg field is mapped.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class InvoiceHistoryInfo implements Serializable {
	//开票历史返回
	private String code;
	private List<HistoryListInfo> invoice_history;
	public String getCode() {
		return code;
	}
	public List<HistoryListInfo> getInvoice_history() {
		return invoice_history;
	}
}
