/*
 * Holds one profit record's order code, creation time, scale type and two profit amounts as plain
 * strings, with JavaBean accessors and a toString.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class ProfitInfo implements Serializable {

	/* “scale_type”:利润或亏损
	 * "order_code":订单编号
	 * "create_time":生成时间	
	 * "shop_scale":平台利润
	 * "area_scale" :区域代理利润
	 * */
	
	private String orderCode;
	private String createTime;
	private String scaleTypeStr;
	/**
	 * shopScale and areaScale are kept as text, so summing or comparing them needs parsing first;
	 * any field never set stays null.
	 */
	private String shopScale;
	private String areaScale;

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}


	public String getScaleTypeStr() {
		return scaleTypeStr;
	}

	public void setScaleTypeStr(String scaleTypeStr) {
		this.scaleTypeStr = scaleTypeStr;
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

	@Override
	public String toString() {
		// Fields print in declaration order, and a null one appears as the word null.
		return "ProfitInfo [orderCode=" + orderCode + ", createTime="
				+ createTime  + ", scaleTypeStr=" + scaleTypeStr + ", shopScale=" + shopScale + ", areaScale="
				+ areaScale + "]";
	}
}
