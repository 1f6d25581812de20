/*
 * Holds three money figures, balance, freezeBonus and usableBonus, as strings in a Serializable
 * bean.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class BonusMoneyInfo implements Serializable {
	//转换数据-获取我的信息-我的现金(提现/余额/提现记录/提现规则)-资金详情
	private String balance;
	/**
	 * No code here relates the three values, for example frozen plus usable equalling balance, so
	 * any such check has to be made after parsing them.
	 */
	private String freezeBonus;
	private String usableBonus;
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getFreezeBonus() {
		return freezeBonus;
	}
	public void setFreezeBonus(String freezeBonus) {
		this.freezeBonus = freezeBonus;
	}
	public String getUsableBonus() {
		return usableBonus;
	}
	public void setUsableBonus(String usableBonus) {
		this.usableBonus = usableBonus;
	}
	@Override
	public String toString() {
		return "BonusMoneyInfo [balance=" + balance + ", freezeBonus="
				+ freezeBonus + ", usableBonus=" + usableBonus + "]";
	}
	
}
