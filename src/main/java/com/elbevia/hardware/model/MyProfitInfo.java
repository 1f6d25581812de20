/*
 * Holds a profit summary: the number of order log entries, three rebate amounts and their total.
 * Nothing in the class computes totalCount from the three amounts, so the figures are only as
 * consistent as whatever set them.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class MyProfitInfo implements Serializable {

	private String orderCount;		//订单日志条数
	private String yjScale;			//一级夹套购买返利
	private String kjsScale;		//返利金额推荐会员成功订货返利
	private String dzScale;			//返利金额推荐经销商返利
	/**
	 * Stored independently of yjScale, kjsScale and dzScale; summing those will not necessarily
	 * reproduce this value.
	 */
	private String totalCount;		//返利金额总金额
	
	public String getOrderCount() {
		return orderCount;
	}
	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}
	public String getYjScale() {
		return yjScale;
	}
	public void setYjScale(String yjScale) {
		this.yjScale = yjScale;
	}
	public String getKjsScale() {
		return kjsScale;
	}
	public void setKjsScale(String kjsScale) {
		this.kjsScale = kjsScale;
	}
	public String getDzScale() {
		return dzScale;
	}
	public void setDzScale(String dzScale) {
		this.dzScale = dzScale;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	@Override
	public String toString() {
		return "MyProfitInfo [orderCount=" + orderCount + ", yjScale="
				+ yjScale + ", kjsScale=" + kjsScale + ", dzScale=" + dzScale
				+ ", totalCount=" + totalCount + "]";
	}
	
}
