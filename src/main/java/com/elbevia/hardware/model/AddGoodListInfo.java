/*
 * Pairs a goods id and name with the id and name of its shop, all read-only strings.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class AddGoodListInfo implements Serializable {
	//商品、店铺
	private String goodId;
	private String goodName;
	private String shopId;
	private String shopName;
	public String getGoodId() {
		return goodId;
	}
	public String getGoodName() {
		return goodName;
	}
	public String getShopId() {
		return shopId;
	}
	public String getShopName() {
		return shopName;
	}
}
