/*
 * Envelope with code, message and content keys, where content is a plain string rather than JSON.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class JsonMsgInfo implements Serializable {
	//接口返回数据-content为信息
	private String code;
	private String content;
	private String message;
	public String getCode() {
		return code;
	}
	public String getContent() {
		return content;
	}
	public String getMessage() {
		return message;
	}
}
