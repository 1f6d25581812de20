/*
 * Brand name plus an isonClick flag that starts false and changes only through its setter.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class BrandInfo implements Serializable {
	//品牌
	private String brand;
	private boolean isonClick;
	public String getBrand() {
		return brand;
	}
	public boolean isIsonClick() {
		return isonClick;
	}
	public void setIsonClick(boolean isonClick) {
		this.isonClick = isonClick;
	}
}
