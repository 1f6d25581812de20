/*
 * Wraps a read-only list of SearchDiscountInfo goods entries.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

/**
 * 设置折扣-商品列表
 */
public class SetDiscountsInfo implements Serializable {
	private List<SearchDiscountInfo> list;

	public List<SearchDiscountInfo> getList() {
		return list;
	}

}
