/*
 * Holds one pickup person: an address id, a consignee name and a mobile number. All three are
 * read-only strings.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 自提人
 */
public class SinceListsInfo implements Serializable {
	/**
	 * There are no setters, so these three fields stay null unless deserialization fills them.
	 */
	private String addr_id;
	private String consignee;
	private String phone_mob;

	public String getAddr_id() {
		return addr_id;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getPhone_mob() {
		return phone_mob;
	}

}
