/*
 * Gives read-only access to a response's code, message and object content; content stays null when
 * absent, so check it before reading its members.
 */
package com.elbevia.hardware.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * 接口返回 {"code":..., "message":..., "content":{...}}，content 为对象
 */
public class JsonObjectInfo implements Serializable {
	private String code;
	private String message;
	private JsonObject content;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public JsonObject getContent() {
		return content;
	}

}
