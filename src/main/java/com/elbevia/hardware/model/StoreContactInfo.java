/*
 * Holds a store's contact numbers: a landline and a mobile number, both read-only strings.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 店铺联系方式
 */
public class StoreContactInfo implements Serializable {
	/**
	 * Neither field has a setter, so either one may stay null when the reply leaves it out.
	 */
	private String tel;
	private String shouji;

	public String getTel() {
		return tel;
	}

	public String getShouji() {
		return shouji;
	}

}
