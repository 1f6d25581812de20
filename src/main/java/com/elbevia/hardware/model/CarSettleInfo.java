/*
 * Gathers what a cart settlement screen shows: subtotal, item count and shipping fee as strings, a
 * delivery address, a pickup address and the cart rows as a raw Gson JsonArray.
 */
package com.elbevia.hardware.model;

import com.google.gson.JsonArray;

import java.io.Serializable;

public class CarSettleInfo implements Serializable {
	//转换数据-购物车结算界面
	private static final long serialVersionUID = 928560369565667856L;
	private String subtotal;
	/**
	 * Here the count is a String, unlike the int in CarJsonObjectInfo, so moving a value between
	 * the two needs a parse.
	 */
	private String cartGoodsNumber;
	private String shipFee;
	/**
	 * address and pickupAddress are independent fields; nothing here requires exactly one of them,
	 * so both may be null or both set.
	 */
	private ShippingAddressInfo address;
	/**
	 * Kept as raw Gson elements and printed as JSON text by toString.
	 */
	private JsonArray cartList;
	private SinceListsInfo pickupAddress;
	
	public String getSubtotal() {
		return subtotal;
	}
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}
	public String getCartGoodsNumber() {
		return cartGoodsNumber;
	}
	public void setCartGoodsNumber(String cartGoodsNumber) {
		this.cartGoodsNumber = cartGoodsNumber;
	}
	public String getShipFee() {
		return shipFee;
	}
	public void setShipFee(String shipFee) {
		this.shipFee = shipFee;
	}
	public ShippingAddressInfo getAddress() {
		return address;
	}
	public void setAddress(ShippingAddressInfo address) {
		this.address = address;
	}
	public JsonArray getCartList() {
		return cartList;
	}
	public void setCartList(JsonArray cartList) {
		this.cartList = cartList;
	}
	public SinceListsInfo getPickupAddress() {
		return pickupAddress;
	}
	public void setPickupAddress(SinceListsInfo pickupAddress) {
		this.pickupAddress = pickupAddress;
	}
	@Override
	public String toString() {
		return "CarSettleInfo [subtotal=" + subtotal + ", cartGoodsNumber="
				+ cartGoodsNumber + ", shipFee=" + shipFee + ", address="
				+ address + ", cartList=" + cartList + ", pickupAddress="
				+ pickupAddress + "]";
	}


}
