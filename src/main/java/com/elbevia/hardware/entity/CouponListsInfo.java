/*
 * Holds one page of CouponListInfo entries, with a getter only.
 */
package com.elbevia.hardware.entity;

import com.elbevia.hardware.model.CouponListInfo;

import java.util.List;

/**
 * 按使用状态分页查询的会员优惠券：一页优惠券
 */
public class CouponListsInfo {

	private List<CouponListInfo> list;

	public List<CouponListInfo> getList() {
		return list;
	}
}
