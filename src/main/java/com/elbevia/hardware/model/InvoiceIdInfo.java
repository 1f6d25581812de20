/*
 * Result of submitting an invoice, with only read-only code and msg strings.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class InvoiceIdInfo implements Serializable {
	//提交开票返回
	private String code;
	private String msg;
	public String getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
}
