/*
 * Gathers what belongs to one order in a single object: shipping address, sender info, goods list,
 * coupons, payment details and store. Each part is a separate object held by reference, with
 * public access plus a getter and setter, and any part left unset is null.
 */
package com.elbevia.hardware.entity;

import com.elbevia.hardware.model.CouponInfo;
import com.elbevia.hardware.model.OrderGoodsInfo;
import com.elbevia.hardware.model.ShippingAddressInfo;
import java.io.Serializable;
import java.util.List;

/**
 * 订单用户详情
 * 
 * 
 */

public class OrderDetailInfo implements Serializable {

	public ShippingAddressInfo address;
	public SenderInfo sender_info;
	public List<OrderGoodsInfo> goodsList;
	/**
	 * setCoupon stores the caller's list itself, not a copy.
	 */
	public List<CouponInfo> coupon;

	public OrderPaymentInfo orderDetail;
	public OrderStoreInfo store;

	public ShippingAddressInfo getAddress() {
		return address;
	}

	public List<CouponInfo> getCoupon() {
		return coupon;
	}

	public List<OrderGoodsInfo> getGoodsList() {
		return goodsList;
	}

	public OrderPaymentInfo getOrderDetail() {
		return orderDetail;
	}

	public SenderInfo getSender_info() {
		return sender_info;
	}

	public OrderStoreInfo getStore() {
		return store;
	}

	public void setAddress(ShippingAddressInfo address) {
		this.address = address;
	}

	public void setCoupon(List<CouponInfo> coupon) {
		this.coupon = coupon;
	}

	public void setGoodsList(List<OrderGoodsInfo> goodsList) {
		this.goodsList = goodsList;
	}

	public void setOrderDetail(OrderPaymentInfo orderDetail) {
		this.orderDetail = orderDetail;
	}

	public void setSender_info(SenderInfo sender_info) {
		this.sender_info = sender_info;
	}

	public void setStore(OrderStoreInfo store) {
		this.store = store;
	}

	/**
	 * Builds the text by concatenation and calls each part's toString, so null parts print as null
	 * and lists print their elements in order.
	 */
	@Override
	public String toString() {
		return "OrderDetailInfo [address=" + address + ", sender_info="
				+ sender_info + ", goodsList=" + goodsList + ", coupon="
				+ coupon + ", orderDetail=" + orderDetail + ", store=" + store
				+ "]";
	}

}
