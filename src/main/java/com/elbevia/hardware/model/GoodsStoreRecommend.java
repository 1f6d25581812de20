/*
 * Read-only goods id, name, price and default image for one goods item recommended by a store, the
 * same field set as HistoryInfo.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class GoodsStoreRecommend implements Serializable {
	//店铺推荐商品
	private String goods_id;
	private String goods_name;
	private String price;
	private String default_image;
	public String getGoods_id() {
		return goods_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public String getPrice() {
		return price;
	}
	public String getDefault_image() {
		return default_image;
	}
}
