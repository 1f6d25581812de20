/*
 * Contact for price negotiation: the admin field, a real name and a phone, all read-only.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class BargainInfo implements Serializable {
	//议价联系人
	private String admin;
	private String realName;
	private String phone;
	public String getAdmin() {
		return admin;
	}
	public String getRealName() {
		return realName;
	}
	public String getPhone() {
		return phone;
	}
}
