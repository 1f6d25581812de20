/*
 * Wraps a single coupon amount kept as a read-only string.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class CouponInfo implements Serializable {
	//订单使用的优惠券
	private String couponMoney;
	public String getCouponMoney() {
		return couponMoney;
	}
}
