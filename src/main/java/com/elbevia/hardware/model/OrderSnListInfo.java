/*
 * Pairs one order's header, OrderInfo from the entity package, with its goods list for an
 * order-number lookup result. There are no checks, so either part may be null.
 */
package com.elbevia.hardware.model;

import com.elbevia.hardware.entity.GoodsInfo;
import com.elbevia.hardware.entity.OrderInfo;
import java.io.Serializable;
import java.util.List;

public class OrderSnListInfo implements Serializable{

	/**
	 * Goods of this order, one GoodsInfo per line.
	 */
	private List<GoodsInfo> good_info;
	/**
	 * Single order header shared by every goods entry above.
	 */
	private OrderInfo order_info;
	
	public List<GoodsInfo> getGood_info() {
		return good_info;
	}
	public void setGood_info(List<GoodsInfo> good_info) {
		this.good_info = good_info;
	}
	public OrderInfo getOrder_info() {
		return order_info;
	}
	public void setOrder_info(OrderInfo order_info) {
		this.order_info = order_info;
	}
	
	@Override
	public String toString() {
		return "OrderSnListInfo [good_info=" + good_info + ", order_info="
				+ order_info + "]";
	}
	
}
