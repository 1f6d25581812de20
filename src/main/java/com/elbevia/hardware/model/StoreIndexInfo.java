/*
 * Holds a store's home page: the store's own info together with its list of goods.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺首页
 */
public class StoreIndexInfo implements Serializable {
	/**
	 * Both fields are read-only and may be null when the reply leaves them out, so callers should
	 * check before iterating over goods.
	 */
	private StoreInfo info;
	private List<GoodsListInfo> goods;

	public StoreInfo getInfo() {
		return info;
	}

	public List<GoodsListInfo> getGoods() {
		return goods;
	}

}
