/*
 * Holds one pickup point: its id, region name, street address and telephone. All four are
 * read-only strings with no setters.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 自提点
 */
public class SinceSomeInfo implements Serializable {
	/**
	 * These fields have no setter or constructor, so only reflective parsing can give them values;
	 * until then each getter returns null.
	 */
	private String pickup_id;
	private String region_name;
	private String address;
	private String phone_tel;

	public String getPickup_id() {
		return pickup_id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone_tel() {
		return phone_tel;
	}

}
