/*
 * Pairs a coupon amount with mId, both as unchecked Strings. The getter and setter for mId are
 * named getmId and setmId, keeping the field's lowercase first letter.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

public class OrderCouponInfo implements Serializable {
	public String couponAmount;
	public String mId;
	public String getCouponAmount() {
		return couponAmount;
	}
	public String getmId() {
		return mId;
	}
	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}
	public void setmId(String mId) {
		this.mId = mId;
	}
	@Override
	public String toString() {
		return "OrderCouponInfo [mId=" + mId + ", couponAmount="
				+ couponAmount + "";
	}
}
