/*
 * Generic reply with an int code, 0 when unset, and a message.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class BaseReplyInfo implements Serializable {
	//注册、找回密码等返回的结果
	private int code;
	private String msg;
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
}
