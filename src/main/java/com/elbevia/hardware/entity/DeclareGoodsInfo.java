/*
 * Read-only result with code, msg and rec_id Strings. Nothing in the class sets them, and callers
 * check code as a String.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

public class DeclareGoodsInfo implements Serializable {
	//申报商品保存返回
	private String code;
	private String msg;
	private String rec_id;
	public String getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public String getRec_id() {
		return rec_id;
	}
}
