/*
 * Holds a store's detail, reduced to the store id as a read-only string.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 店铺详情
 */
public class StoreDetailInfo implements Serializable {
	/**
	 * This field stays null unless deserialization sets it.
	 */
	private String store_id;

	public String getStore_id() {
		return store_id;
	}

}
