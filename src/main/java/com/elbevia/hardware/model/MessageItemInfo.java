/*
 * Read-only sender name, add time and content of one message; the time stays an unparsed string.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 消息列表-单条消息
 */
public class MessageItemInfo implements Serializable {
	private String from_user_name;
	private String add_time;
	private String content;

	public String getFrom_user_name() {
		return from_user_name;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getContent() {
		return content;
	}

}
