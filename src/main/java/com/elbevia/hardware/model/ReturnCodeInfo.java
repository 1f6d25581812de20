/*
 * Read-only code and msg pair; the code stays a string for callers to compare.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 返回码及提示
 */
public class ReturnCodeInfo implements Serializable {
	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

}
