/*
 * Groups a list of ApplyInfo order rows under one times string, forming one block of a monthly
 * statement.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class ApplyMonthInfo implements Serializable {
	//新转换数据-获取我的信息  我的月结账单
	private String times;
	/**
	 * The getter returns the same list reference that was set, so changes made through it show up
	 * in this object.
	 */
	private List<ApplyInfo> orders;
	public String getTimes() {
		return times;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	public List<ApplyInfo> getOrders() {
		return orders;
	}
	public void setOrders(List<ApplyInfo> orders) {
		this.orders = orders;
	}
	@Override
	public String toString() {
		return "ApplyMonthInfo [times=" + times + ", orders=" + orders + "]";
	}

}
