package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 会员
 */
public class UserInfo implements Serializable {
	private String user_id;
	private String user_name;
	private String real_name;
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

}
