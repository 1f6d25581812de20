/*
 * Summarises a dealer's downline: the subordinate dealer account, counts of dealers and members
 * below it, and the usable prepaid balance. The same four fields, with the same meanings, appear
 * again in MyRegionInfo, which adds a member object.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class MyDealerInfo implements Serializable{

	private String dealerAccount;		//下级经销商(经销商只显示下级经销商)
	/**
	 * Counts are strings, so "0" and null both mean nothing to show but must be handled
	 * separately.
	 */
	private String child_dealer_count;	//伞下经销商总数
	private String child_member_count;	//伞下会员总数
	/**
	 * Balance kept as text; parse before comparing against an order amount.
	 */
	private String dealBalance;			//可使用的预存款金额
	
	public String getDealerAccount() {
		return dealerAccount;
	}
	public void setDealerAccount(String dealerAccount) {
		this.dealerAccount = dealerAccount;
	}
	public String getChild_dealer_count() {
		return child_dealer_count;
	}
	public void setChild_dealer_count(String child_dealer_count) {
		this.child_dealer_count = child_dealer_count;
	}
	public String getChild_member_count() {
		return child_member_count;
	}
	public void setChild_member_count(String child_member_count) {
		this.child_member_count = child_member_count;
	}
	public String getDealBalance() {
		return dealBalance;
	}
	public void setDealBalance(String dealBalance) {
		this.dealBalance = dealBalance;
	}
	@Override
	public String toString() {
		return "MyDealerInfo [dealerAccount=" + dealerAccount
				+ ", child_dealer_count=" + child_dealer_count
				+ ", child_member_count=" + child_member_count
				+ ", dealBalance=" + dealBalance + "]";
	}
	
}
