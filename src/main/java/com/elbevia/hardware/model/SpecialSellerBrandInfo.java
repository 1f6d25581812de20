/*
 * Holds one brand name for a special dealer, as a single read-only string.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 特约经销-品牌
 */
public class SpecialSellerBrandInfo implements Serializable {
	/**
	 * This field is null unless parsing fills it.
	 */
	private String brand;

	public String getBrand() {
		return brand;
	}

}
