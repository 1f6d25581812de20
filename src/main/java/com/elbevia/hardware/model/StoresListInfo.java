/*
 * Holds one store in a quotation: the store name and the list of goods quoted from it.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

/**
 * 报价单-店铺
 */
public class StoresListInfo implements Serializable {
	private String store_name;
	/**
	 * This list is read-only and null when the reply leaves it out.
	 */
	private List<MyGoodsListInfo> goodsList;

	public String getStore_name() {
		return store_name;
	}

	public List<MyGoodsListInfo> getGoodsList() {
		return goodsList;
	}

}
