package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 店铺
 */
public class StoreInfo implements Serializable {
	private String store_id;
	private String store_name;
	private String store_logo;
	private String isProprietary;

	public String getStore_id() {
		return store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public String getStore_logo() {
		return store_logo;
	}

	public String getIsProprietary() {
		return isProprietary;
	}

}
