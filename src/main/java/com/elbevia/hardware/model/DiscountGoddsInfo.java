/*
 * Wraps a read-only list of goods entries that can take a discount.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class DiscountGoddsInfo implements Serializable {
	//可设置折扣的商品列表
	private List<AddGoodListInfo> list;
	public List<AddGoodListInfo> getList() {
		return list;
	}
}
