/*
 * Carries one page of purchase orders: a status code and message, the list of orders, and the
 * pagination details. All of them are stored as given with no checks, and toString prints them for
 * logging.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

/**
 * 采购订单管理
 */
public class ShopListInfo implements Serializable{

	private String code;
	private String msg;
	private List<PurchaseInfo> shop_list;
	/**
	 * Paging details for shop_list. Nothing in this class keeps the two in step.
	 */
	private PaginationsInfo pagination;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<PurchaseInfo> getShop_list() {
		return shop_list;
	}

	public void setShop_list(List<PurchaseInfo> shop_list) {
		this.shop_list = shop_list;
	}

	public PaginationsInfo getPagination() {
		return pagination;
	}

	public void setPagination(PaginationsInfo pagination) {
		this.pagination = pagination;
	}

	@Override
	public String toString() {
		return "ShopListInfo [code=" + code + ", msg=" + msg + ", shop_list="
				+ shop_list + ", pagination=" + pagination + "]";
	}

}
