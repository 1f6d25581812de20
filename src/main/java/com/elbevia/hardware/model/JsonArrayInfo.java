/*
 * Envelope using code, message and content keys, where content is a Gson JsonArray; callers must
 * null-check content themselves.
 */
package com.elbevia.hardware.model;

import com.google.gson.JsonArray;
import java.io.Serializable;

public class JsonArrayInfo implements Serializable {
	//接口返回数据-content为数组
	private String code;
	private JsonArray content;
	private String message;
	public String getCode() {
		return code;
	}
	public JsonArray getContent() {
		return content;
	}
	public String getMessage() {
		return message;
	}
}
