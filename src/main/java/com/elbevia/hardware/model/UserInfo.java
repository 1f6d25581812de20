/*
 * Holds a member's id, user name, real name and deal balance. Id and names can also be set
 * locally, but the balance comes only from parsing.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 会员
 */
public class UserInfo implements Serializable {
	private String user_id;
	private String user_name;
	private String real_name;
	/**
	 * The balance is a string with no setter, so it is null on any instance built locally and must
	 * be parsed before any arithmetic.
	 */
	private String dealBalance;

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getDealBalance() {
		return dealBalance;
	}

	/**
	 * These setters let a member object be built without parsing; dealBalance stays untouched.
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
}
