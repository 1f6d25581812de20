/*
 * One brand in a display area: its name and logo address, both read-only.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class BrandItemInfo implements Serializable {
	//品牌
	private String brand_name;
	private String brand_logo;
	public String getBrand_name() {
		return brand_name;
	}
	public String getBrand_logo() {
		return brand_logo;
	}
}
