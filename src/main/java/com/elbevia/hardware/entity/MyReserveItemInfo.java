/*
 * Holds one reserved item as plain String fields. Each field is public and also has a matching
 * getter and setter over the same storage, so either path reads and writes the same value. Nothing
 * is checked or converted: quantity, status and the two time fields stay text, and any field left
 * unset reads as null. Every field is a String and the class implements Serializable, so the whole
 * object can go through Java serialization as is.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

public class MyReserveItemInfo implements Serializable {
	public String id;
	public String create_time;
	public String ok_time;
	public String beizu;
	/**
	 * Kept as text, so any arithmetic needs a parse first; a null or non-numeric value fails at
	 * that parse, not here.
	 */
	public String quantity;
	public String status;
	public String sku;
	public String goods_name;
	public String goods_id;
	public String default_image;

	public String getBeizu() {
		return beizu;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getDefault_image() {
		return default_image;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getId() {
		return id;
	}

	public String getOk_time() {
		return ok_time;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getSku() {
		return sku;
	}

	public String getStatus() {
		return status;
	}

	public void setBeizu(String beizu) {
		this.beizu = beizu;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setDefault_image(String default_image) {
		this.default_image = default_image;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOk_time(String ok_time) {
		this.ok_time = ok_time;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "MyReserveItemInfo [id=" + id + ", create_time=" + create_time
				+ ", ok_time=" + ok_time + "" + beizu + ", quantity=" + quantity
				+ ", status=" + status + "" + sku + ", goods_name="
				+ goods_name + ", goods_id=" + goods_id + ", default_image="
				+ default_image + "";
	}

}
