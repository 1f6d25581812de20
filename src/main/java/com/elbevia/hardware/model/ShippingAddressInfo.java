/*
 * Holds one shipping address with ids, consignee, region, address and phone, plus remarks, type,
 * receiving type, pickup code, shipping fee and shipping method, all as read-only strings. Only
 * the check flag can be changed.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 收货地址
 */
public class ShippingAddressInfo implements Serializable {
	private String addr_id;
	private String user_id;
	private String consignee;
	private String region_id;
	private String region_name;
	private String address;
	private String phone_mob;
	private String remark;
	private String remark_region;
	private String type;
	private String receiving_type;
	private String address_remark;
	private String pickup_code;
	private String shipping_fee;
	private String shipping_method;
	/**
	 * Defaults to false; setCheck changes only this instance, so marking one address does not
	 * clear the others, and callers that need a single checked address must reset the rest
	 * themselves.
	 */
	private boolean check;

	public String getAddr_id() {
		return addr_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getRegion_id() {
		return region_id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone_mob() {
		return phone_mob;
	}

	public String getRemark() {
		return remark;
	}

	public String getRemark_region() {
		return remark_region;
	}

	public String getType() {
		return type;
	}

	public String getReceiving_type() {
		return receiving_type;
	}

	public String getAddress_remark() {
		return address_remark;
	}

	public String getPickup_code() {
		return pickup_code;
	}

	/**
	 * The fee is a string and must be parsed before it is added to a total.
	 */
	public String getShipping_fee() {
		return shipping_fee;
	}

	public String getShipping_method() {
		return shipping_method;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

}
