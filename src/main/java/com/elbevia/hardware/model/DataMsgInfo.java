/*
 * Read-only code and msg strings taken from a response's data part.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class DataMsgInfo implements Serializable {
	//接口返回数据-data中的code和msg
	private String code;
	private String msg;
	public String getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
}
