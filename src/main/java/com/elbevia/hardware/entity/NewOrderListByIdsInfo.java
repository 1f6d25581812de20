/*
 * Groups a list of PayOrderInfo entries with String values that describe the group as a whole,
 * including two amounts kept as text. Unlike the other entities in this package it does not
 * implement Serializable. It also has no toString override, so an instance prints as the default
 * class name and hash code.
 */
package com.elbevia.hardware.entity;

import com.elbevia.hardware.model.PayOrderInfo;

import java.util.List;

public class NewOrderListByIdsInfo {
   public List<PayOrderInfo> list;
   public String order_ids;
	public String totalAmount;
	public String weChatAmount;
	public String unique_sn;
	public List<PayOrderInfo> getList() {
		return list;
	}
	public String getOrder_ids() {
		return order_ids;
	}
	public String getTotalAmount() {
		return totalAmount;
	}
	public String getUnique_sn() {
		return unique_sn;
	}
	public String getWeChatAmount() {
		return weChatAmount;
	}
	public void setList(List<PayOrderInfo> list) {
		this.list = list;
	}
	public void setOrder_ids(String order_ids) {
		this.order_ids = order_ids;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	public void setUnique_sn(String unique_sn) {
		this.unique_sn = unique_sn;
	}
	public void setWeChatAmount(String weChatAmount) {
		this.weChatAmount = weChatAmount;
	}
   

   
}
