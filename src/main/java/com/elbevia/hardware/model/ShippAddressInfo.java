/*
 * One delivery address under invoice details, with consignee, phone_mob, region name and address
 * as read-only strings; it has fewer fields than ShippingAddressInfo.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 发票详情-收件地址
 */
public class ShippAddressInfo implements Serializable {
	private String consignee;
	private String phone_mob;
	private String region_name;
	private String address;

	public String getConsignee() {
		return consignee;
	}

	public String getPhone_mob() {
		return phone_mob;
	}

	public String getRegion_name() {
		return region_name;
	}

	public String getAddress() {
		return address;
	}

}
