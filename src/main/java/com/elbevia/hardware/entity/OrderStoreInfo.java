/*
 * Store section of an order detail: name, contact numbers, address and description, kept in public
 * fields that any code can also write directly.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 订单详情-店铺信息
 */
public class OrderStoreInfo implements Serializable {
	public String store_name;
	public String tel;
	public String im_qq;
	public String shouji;
	public String address;
	public String description;

	public String getStore_name() {
		return store_name;
	}

	public String getTel() {
		return tel;
	}

	public String getIm_qq() {
		return im_qq;
	}

	public String getShouji() {
		return shouji;
	}

	public String getAddress() {
		return address;
	}

	public String getDescription() {
		return description;
	}

}
