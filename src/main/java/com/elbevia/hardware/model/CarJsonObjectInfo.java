/*
 * Holds a shopping cart snapshot: the cart rows left as an unparsed Gson JsonArray, a subtotal
 * string and an item count.
 */
package com.elbevia.hardware.model;

import com.google.gson.JsonArray;

import java.io.Serializable;

public class CarJsonObjectInfo implements Serializable {
	/**
	 *购物车
	 */
	private static final long serialVersionUID = 2134452740587925728L;
	//当转换购物车列表时
	private JsonArray cartList;
	private String subtotal;
	/**
	 * A primitive int, so an unset count reads as 0 rather than null, unlike CarSettleInfo where
	 * the same name is a String.
	 */
	private int cartGoodsNumber;
	public int getCartGoodsNumber() {
		return cartGoodsNumber;
	}
	public void setCartGoodsNumber(int cartGoodsNumber) {
		this.cartGoodsNumber = cartGoodsNumber;
	}
	@Override
	public String toString() {
		return "CarJsonObjectInfo [cartList=" + cartList + ", subtotal="
				+ subtotal + ", cartGoodsNumber=" + cartGoodsNumber + "]";
	}
	/**
	 * The rows stay as raw JsonArray elements, so callers read each element's members themselves;
	 * toString prints the array as JSON text.
	 */
	public JsonArray getCartList() {
		return cartList;
	}
	public void setCartList(JsonArray cartList) {
		this.cartList = cartList;
	}
	public String getSubtotal() {
		return subtotal;
	}
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}

}
