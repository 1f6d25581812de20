/*
 * Holds one withdrawal account as string fields plus a click flag, read through getters. Only id,
 * account type, name, card number, deposit bank and the click flag have setters, so the image path
 * and the province, city, county and branch fields can be filled only outside these setters, for
 * example by serialization.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class CashWithdrawalInfo implements Serializable {
	//提现账户
	private String id;
	private String accountType;
	private String accountName;
	private String cardNumber;
	private String depositBank;
	private String bankImagePath;
	private String province;
	private String city;
	private String county;
	private String subbranchName;
	/**
	 * Defaults to false until setClick is called, and lives on the same object as the account
	 * data, so every holder of this instance sees the same value.
	 */
	private boolean click;
	public String getId() {
		return id;
	}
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
	public String getBankImagePath() {
		return bankImagePath;
	}
	public String getProvince() {
		return province;
	}
	public String getCity() {
		return city;
	}
	public String getCounty() {
		return county;
	}
	public String getSubbranchName() {
		return subbranchName;
	}
	public boolean isClick() {
		return click;
	}
	public void setClick(boolean click) {
		this.click = click;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public void setDepositBank(String depositBank) {
		this.depositBank = depositBank;
	}
}
