/*
 * Combines one member record with the same downline figures MyDealerInfo carries: subordinate
 * dealer account, dealer and member counts, and prepaid balance. The values are plain text except
 * appMemberList, and toString shows all five fields.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class MyRegionInfo implements Serializable {

	/**
	 * Despite the name this is a single MyMemberInfo, not a collection, so callers read it
	 * directly rather than iterating.
	 */
	private MyMemberInfo appMemberList;
	private String dealerAccount;		//下级经销商(经销商只显示下级经销商)
	private String child_dealer_count;	//伞下经销商总数
	private String child_member_count;	//伞下会员总数
	/**
	 * Balance as text; parse before any comparison.
	 */
	private String dealBalance;			//可使用的预存款金额
	
	public MyMemberInfo getAppMemberList() {
		return appMemberList;
	}
	public void setAppMemberList(MyMemberInfo appMemberList) {
		this.appMemberList = appMemberList;
	}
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
	/**
	 * Prints appMemberList through its own toString, or "null" when unset.
	 */
	@Override
	public String toString() {
		return "MyRegionInfo [appMemberList=" + appMemberList
				+ ", dealerAccount=" + dealerAccount + ", child_dealer_count="
				+ child_dealer_count + ", child_member_count="
				+ child_member_count + ", dealBalance=" + dealBalance + "]";
	}
	
}
