/*
 * Response for invoice content options: code and msg, plus a read-only list of id and comment
 * pairs that stays null if absent.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class InvoiceCommentInfo implements Serializable {
	//发票内容列表
	private String code;
	private String msg;
	private List<CommentListInfo> invoice_comment_list;
	public String getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public List<CommentListInfo> getInvoice_comment_list() {
		return invoice_comment_list;
	}
}
