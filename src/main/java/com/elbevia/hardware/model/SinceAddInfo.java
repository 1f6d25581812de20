/*
 * The result of adding a pickup person: a code and a message string. Neither has a setter, so both
 * stay null until a parser fills them.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 新增自提人返回
 */
public class SinceAddInfo implements Serializable {
	/**
	 * There is no setter or constructor, so this value comes only from reflective filling, such as
	 * JSON parsing.
	 */
	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

}
