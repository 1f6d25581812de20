/*
 * Holds one goods specification for scan-to-order: spec id, SKU, price, stock, quantity and a
 * check flag. Only quantity and check can be changed after parsing, so they carry the client-side
 * selection state.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class SpecInfo implements Serializable {
	//扫码下单-商品规格
	private String spec_id;
	/**
	 * The sku, price and stock fields are strings without setters, so any numeric comparison needs
	 * parsing first.
	 */
	private String sku;
	private String price;
	private String stock;
	/**
	 * Quantity is a string and can be overwritten through setQuantity; it is null until parsed or
	 * set.
	 */
	private String quantity;
	/**
	 * The check flag is a primitive, so it starts as false when the JSON omits it or the object is
	 * newly created.
	 */
	private boolean check;
	public String getSpec_id() {
		return spec_id;
	}
	public String getSku() {
		return sku;
	}
	public String getPrice() {
		return price;
	}
	public String getStock() {
		return stock;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public boolean isCheck() {
		return check;
	}
	public void setCheck(boolean check) {
		this.check = check;
	}
}
