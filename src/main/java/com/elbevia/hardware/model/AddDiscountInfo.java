/*
 * Holds one page of a goods list together with its paging data, as a Serializable bean whose
 * accessors only store and return the two references.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class AddDiscountInfo implements Serializable {
	//转换数据-获取商家列表-赠送抵用券-获取商品列表
	private PaginationsInfo pagination;
	/**
	 * May be null until set, and toString prints it through the list's own toString.
	 */
	private List<AddGoodListInfo> goodList;
	public PaginationsInfo getPagination() {
		return pagination;
	}
	public void setPagination(PaginationsInfo pagination) {
		this.pagination = pagination;
	}
	public List<AddGoodListInfo> getGoodList() {
		return goodList;
	}
	public void setGoodList(List<AddGoodListInfo> goodList) {
		this.goodList = goodList;
	}
	@Override
	public String toString() {
		return "AddDiscountInfo [pagination=" + pagination + ", goodList="
				+ goodList + "]";
	}
}
