/*
 * Holds a store's id, name, logo and an isProprietary string. Setters exist for id, name and logo
 * so an instance can be built locally, while isProprietary can only come from parsing.
 * StoreListInfo extends this class.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 店铺
 */
public class StoreInfo implements Serializable {
	private String store_id;
	private String store_name;
	private String store_logo;
	/**
	 * This field has no setter, so a locally built StoreInfo always returns null here.
	 */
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

	/**
	 * With the three setters below, a store can be assembled without parsing; region and goods
	 * data still come only from subclasses.
	 */
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public void setStore_logo(String store_logo) {
		this.store_logo = store_logo;
	}
}
