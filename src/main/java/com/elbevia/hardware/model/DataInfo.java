/*
 * Collects a sales and funds summary as strings: total sales, refunds, commission, cash, and five
 * amount and ratio pairs for wechat, alipay, accountPeriod, offline and cod. No arithmetic happens
 * here, so nothing checks that the pair amounts add up to sales or that the ratios form a whole.
 * Callers must parse each string before using it as a number.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class DataInfo implements Serializable {
	//新转换数据-获取个人信息界面下的我的信息-资金详情
	private String salesAmount;
	/**
	 * refundment and commissionAmount are kept apart from salesAmount and nothing subtracts them,
	 * so this object holds no net figure.
	 */
	private String refundment;
	private String commissionAmount;
	private String cashAmount;
	/**
	 * From here on fields come in amount and ratio pairs; each ratio is stored as received, so
	 * this class does not fix whether it is a fraction or a percentage.
	 */
	private String wechatAmount;
	private String wechatRatio;
	private String alipayAmount;
	private String alipayRatio;
	/**
	 * The amount in this pair has no Amount suffix, unlike the other four pairs, while its ratio
	 * is accountPeriodRatio, so code that builds field names from a prefix must treat it
	 * separately.
	 */
	private String accountPeriod;
	private String accountPeriodRatio;
	private String offlineAmount;
	private String offlineRatio;
	private String codAmount;
	private String codRatio;
	public String getSalesAmount() {
		return salesAmount;
	}
	public void setSalesAmount(String salesAmount) {
		this.salesAmount = salesAmount;
	}
	public String getRefundment() {
		return refundment;
	}
	public void setRefundment(String refundment) {
		this.refundment = refundment;
	}
	public String getCommissionAmount() {
		return commissionAmount;
	}
	public void setCommissionAmount(String commissionAmount) {
		this.commissionAmount = commissionAmount;
	}
	public String getCashAmount() {
		return cashAmount;
	}
	public void setCashAmount(String cashAmount) {
		this.cashAmount = cashAmount;
	}
	public String getWechatAmount() {
		return wechatAmount;
	}
	public void setWechatAmount(String wechatAmount) {
		this.wechatAmount = wechatAmount;
	}
	public String getWechatRatio() {
		return wechatRatio;
	}
	public void setWechatRatio(String wechatRatio) {
		this.wechatRatio = wechatRatio;
	}
	public String getAlipayAmount() {
		return alipayAmount;
	}
	public void setAlipayAmount(String alipayAmount) {
		this.alipayAmount = alipayAmount;
	}
	public String getAlipayRatio() {
		return alipayRatio;
	}
	public void setAlipayRatio(String alipayRatio) {
		this.alipayRatio = alipayRatio;
	}
	public String getAccountPeriod() {
		return accountPeriod;
	}
	public void setAccountPeriod(String accountPeriod) {
		this.accountPeriod = accountPeriod;
	}
	public String getAccountPeriodRatio() {
		return accountPeriodRatio;
	}
	public void setAccountPeriodRatio(String accountPeriodRatio) {
		this.accountPeriodRatio = accountPeriodRatio;
	}
	public String getOfflineAmount() {
		return offlineAmount;
	}
	public void setOfflineAmount(String offlineAmount) {
		this.offlineAmount = offlineAmount;
	}
	public String getOfflineRatio() {
		return offlineRatio;
	}
	public void setOfflineRatio(String offlineRatio) {
		this.offlineRatio = offlineRatio;
	}
	public String getCodAmount() {
		return codAmount;
	}
	public void setCodAmount(String codAmount) {
		this.codAmount = codAmount;
	}
	public String getCodRatio() {
		return codRatio;
	}
	public void setCodRatio(String codRatio) {
		this.codRatio = codRatio;
	}
	/**
	 * Prints all fourteen fields in declaration order, with null shown for any that were never
	 * set.
	 */
	@Override
	public String toString() {
		return "DataInfo [salesAmount=" + salesAmount + ", refundment="
				+ refundment + ", commissionAmount=" + commissionAmount
				+ ", cashAmount=" + cashAmount + ", wechatAmount="
				+ wechatAmount + ", wechatRatio=" + wechatRatio
				+ ", alipayAmount=" + alipayAmount + ", alipayRatio="
				+ alipayRatio + ", accountPeriod=" + accountPeriod
				+ ", accountPeriodRatio=" + accountPeriodRatio
				+ ", offlineAmount=" + offlineAmount + ", offlineRatio="
				+ offlineRatio + ", codAmount=" + codAmount + ", codRatio="
				+ codRatio + "]";
	}

}
