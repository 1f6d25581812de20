/*
 * Read-only store id and name, the same two fields as SearchStoreInfo.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 设置折扣-店铺
 */
public class SetDiscountStoreInfo implements Serializable {
	private String store_id;
	private String store_name;

	public String getStore_id() {
		return store_id;
	}

	public String getStore_name() {
		return store_name;
	}

}
