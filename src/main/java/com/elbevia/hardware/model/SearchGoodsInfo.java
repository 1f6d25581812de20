/*
 * Read-only goods id and name for one search suggestion entry.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 搜索提示-商品
 */
public class SearchGoodsInfo implements Serializable {
	private String goods_id;
	private String goods_name;

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

}
