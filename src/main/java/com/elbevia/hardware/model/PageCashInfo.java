/*
 * Read-only account type, name, card number and deposit bank: a subset of CashWithdrawalInfo's
 * fields, without id, location fields or the click flag.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 提现账户信息
 */
public class PageCashInfo implements Serializable {
	private String accountType;
	private String accountName;
	private String cardNumber;
	private String depositBank;

	public String getAccountType() {
		return accountType;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getDepositBank() {
		return depositBank;
	}

}
