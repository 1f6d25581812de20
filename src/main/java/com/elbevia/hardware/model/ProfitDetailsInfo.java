/*
 * Breaks one order's profit down into order status, payment type, repayment time, penalty flag,
 * cost, amount, three rebates and tax. Every value is a string with no derivation, so any net
 * profit figure must be computed by the caller after parsing each amount.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class ProfitDetailsInfo implements Serializable {

	/**
	 * Codes are text such as "0" to "3"; branch by string comparison.
	 */
	private String orderStatusStr;		//0	表示：未付款，1	表示：已付款	2	表示：已发货，3	表示：已完成
	/**
	 * Value "10" is a two-character string, so checks must compare the full text, not its first
	 * character.
	 */
	private String payTypeStr;			//0	表示：在线支付（货到付款）	1	表示：预存款	10 表示：账期支付
	/**
	 * Only meaningful when payTypeStr is "10"; otherwise it may be null.
	 */
	private String repaymentTime;		//还款时间（账期支付）
	/**
	 * Holds "Y" or "N" as text; treat anything else, including null, as not set.
	 */
	private String isPenalty;			//Y	N	是否入罚单
	/**
	 * Cost, amount, rebates and tax are independent strings; e.g. for a profit you parse
	 * productAmount and subtract commodityCost and the rest yourself.
	 */
	private String commodityCost;		//商品成本
	private String productAmount;		//商品金额
	private String shopScale;			//购物返利
	private String areaScale;			//招商返利
	private String platformScale;		//平台返利
	private String taxation;			//税收
	
	public String getOrderStatusStr() {
		return orderStatusStr;
	}
	public void setOrderStatusStr(String orderStatusStr) {
		this.orderStatusStr = orderStatusStr;
	}
	public String getPayTypeStr() {
		return payTypeStr;
	}
	public void setPayTypeStr(String payTypeStr) {
		this.payTypeStr = payTypeStr;
	}
	public String getRepaymentTime() {
		return repaymentTime;
	}
	public void setRepaymentTime(String repaymentTime) {
		this.repaymentTime = repaymentTime;
	}
	public String getIsPenalty() {
		return isPenalty;
	}
	public void setIsPenalty(String isPenalty) {
		this.isPenalty = isPenalty;
	}
	public String getCommodityCost() {
		return commodityCost;
	}
	public void setCommodityCost(String commodityCost) {
		this.commodityCost = commodityCost;
	}
	public String getProductAmount() {
		return productAmount;
	}
	public void setProductAmount(String productAmount) {
		this.productAmount = productAmount;
	}
	public String getShopScale() {
		return shopScale;
	}
	public void setShopScale(String shopScale) {
		this.shopScale = shopScale;
	}
	public String getAreaScale() {
		return areaScale;
	}
	public void setAreaScale(String areaScale) {
		this.areaScale = areaScale;
	}
	public String getPlatformScale() {
		return platformScale;
	}
	public void setPlatformScale(String platformScale) {
		this.platformScale = platformScale;
	}
	public String getTaxation() {
		return taxation;
	}
	public void setTaxation(String taxation) {
		this.taxation = taxation;
	}
	/**
	 * Prints all ten fields in declaration order.
	 */
	@Override
	public String toString() {
		return "ProfitDetailsInfo [orderStatusStr=" + orderStatusStr
				+ ", payTypeStr=" + payTypeStr + ", repaymentTime="
				+ repaymentTime + ", isPenalty=" + isPenalty
				+ ", commodityCost=" + commodityCost + ", productAmount="
				+ productAmount + ", shopScale=" + shopScale + ", areaScale="
				+ areaScale + ", platformScale=" + platformScale
				+ ", taxation=" + taxation + "]";
	}
	
}
