/*
 * One order profit row with order code, create time, scaleTypeStr and rewardAmount, all read-only
 * strings with no conversion.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 我的利润-订单利润
 */
public class MyListInfo implements Serializable {
	private String orderCode;
	private String createTime;
	private String scaleTypeStr;
	private String rewardAmount;

	public String getOrderCode() {
		return orderCode;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getScaleTypeStr() {
		return scaleTypeStr;
	}

	public String getRewardAmount() {
		return rewardAmount;
	}

}
