/*
 * A user's profile: identity, avatar, balance, region, role flags, order counters and a contact
 * number, all read-only.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class AccountInfo implements Serializable {
	//用户信息
	private String uid;
	private String user_name;
	private String real_name;
	private String portrait;
	/**
	 * balance is text; parse it before doing arithmetic.
	 */
	private String balance;
	private String region_id;
	/**
	 * The is_ role flags are strings, so test them with equals rather than as booleans.
	 */
	private String is_seller;
	private String is_dealer;
	private String is_area_admin;
	/**
	 * allsum and the five counters after it are ints, so a value never set reads as 0, not null.
	 */
	private int allsum;
	private int dfk;
	private int dqr;
	private int dfh;
	private int dsh;
	private int dpj;
	private String dianhua;
	public String getUid() {
		return uid;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getReal_name() {
		return real_name;
	}
	public String getPortrait() {
		return portrait;
	}
	public String getBalance() {
		return balance;
	}
	public String getRegion_id() {
		return region_id;
	}
	public String getIs_seller() {
		return is_seller;
	}
	public String getIs_dealer() {
		return is_dealer;
	}
	public String getIs_area_admin() {
		return is_area_admin;
	}
	public int getAllsum() {
		return allsum;
	}
	public int getDfk() {
		return dfk;
	}
	public int getDqr() {
		return dqr;
	}
	public int getDfh() {
		return dfh;
	}
	public int getDsh() {
		return dsh;
	}
	public int getDpj() {
		return dpj;
	}
	public String getDianhua() {
		return dianhua;
	}
}
