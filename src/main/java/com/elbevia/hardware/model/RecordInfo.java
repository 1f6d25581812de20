/*
 * Read-only add time and comment strings, listed under InvoiceDetailInfo's record.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 发票详情-处理记录
 */
public class RecordInfo implements Serializable {
	private String add_time;
	private String comment;

	public String getAdd_time() {
		return add_time;
	}

	public String getComment() {
		return comment;
	}

}
