/*
 * Read-only store id, name and logo for one collected store; the logo is kept as the string
 * received.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 收藏店铺
 */
public class ShopInfo implements Serializable {
	private String store_id;
	private String store_name;
	private String store_logo;

	public String getStore_id() {
		return store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public String getStore_logo() {
		return store_logo;
	}

}
