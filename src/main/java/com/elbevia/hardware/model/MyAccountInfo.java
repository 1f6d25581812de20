/*
 * Read-only balance, cashBalance and shopBalance strings; every amount must be parsed before any
 * arithmetic.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 我的账户-余额
 */
public class MyAccountInfo implements Serializable {
	private String balance;
	private String cashBalance;
	private String shopBalance;	//店铺余额

	public String getBalance() {
		return balance;
	}

	public String getCashBalance() {
		return cashBalance;
	}

	public String getShopBalance() {
		return shopBalance;
	}

}
