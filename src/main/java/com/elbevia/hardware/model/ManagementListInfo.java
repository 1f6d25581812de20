/*
 * Describes one cash withdrawal request together with the applicant, its amount, review state, and
 * review and completion times. A nested PageCashInfo rides along in pageCashAccount, and toString
 * includes it through that object's own toString. All values are plain text with no validation, so
 * parsing of amounts, states and times is left to callers.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class ManagementListInfo implements Serializable{

	/**
	 * This is the user's key; the withdrawal record's own key is cashAccountId, so the two must
	 * not be swapped.
	 */
	private String id;				//userId
	private String realName;		//用户名称
	private String cashAccountId;	//	CashAccount自增长ID
	private String memberAccount;	//申请人手机号码
	/**
	 * Amount as text; parse before summing or comparing.
	 */
	private String cashMoney;		//提现申请金额
	/**
	 * Stored as the strings "0", "1" or "-1", so a check must compare text, e.g.
	 * "-1".equals(cashState).
	 */
	private String cashState;		//提现审核   0未审核         1为已审核通过      -1审核未通过
	private String comment;			//线上银行账号/型/号提现地址
	private String operationTime;	//完成时间
	/**
	 * Expected to carry a value only in the rejected state; nothing here enforces that.
	 */
	private String nopassReason;	//审核不通过原因
	private String creatTime;		//提现时间
	/**
	 * Nested object; when null, toString prints "null" for it.
	 */
	private PageCashInfo pageCashAccount;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getCashAccountId() {
		return cashAccountId;
	}
	public void setCashAccountId(String cashAccountId) {
		this.cashAccountId = cashAccountId;
	}
	public String getMemberAccount() {
		return memberAccount;
	}
	public void setMemberAccount(String memberAccount) {
		this.memberAccount = memberAccount;
	}
	public String getCashMoney() {
		return cashMoney;
	}
	public void setCashMoney(String cashMoney) {
		this.cashMoney = cashMoney;
	}
	public String getCashState() {
		return cashState;
	}
	public void setCashState(String cashState) {
		this.cashState = cashState;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getOperationTime() {
		return operationTime;
	}
	public void setOperationTime(String operationTime) {
		this.operationTime = operationTime;
	}
	public String getNopassReason() {
		return nopassReason;
	}
	public void setNopassReason(String nopassReason) {
		this.nopassReason = nopassReason;
	}
	public String getCreatTime() {
		return creatTime;
	}
	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}
	public PageCashInfo getPageCashAccount() {
		return pageCashAccount;
	}
	public void setPageCashAccount(PageCashInfo pageCashAccount) {
		this.pageCashAccount = pageCashAccount;
	}
	@Override
	public String toString() {
		return "ManagementListInfo [id=" + id + ", realName=" + realName
				+ ", cashAccountId=" + cashAccountId + ", memberAccount="
				+ memberAccount + ", cashMoney=" + cashMoney + ", cashState="
				+ cashState + ", comment=" + comment + ", operationTime="
				+ operationTime + ", nopassReason=" + nopassReason
				+ ", creatTime=" + creatTime + ", pageCashAccount="
				+ pageCashAccount + "]";
	}
	
}
