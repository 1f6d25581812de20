/*
 * Read-only data and msg strings; here data is a plain string, not JSON.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 点赞返回
 */
public class PraiseReturnInfo implements Serializable {
	private String data;
	private String msg;

	public String getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

}
