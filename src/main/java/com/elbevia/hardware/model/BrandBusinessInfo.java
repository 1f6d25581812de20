/*
 * A brand maker's name and logo address, both readable and settable, so entries can be built or
 * changed in code.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class BrandBusinessInfo implements Serializable {
	//品牌产商
	private String businessName;
	private String businessLogo;
	public String getBusinessName() {
		return businessName;
	}
	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}
	public String getBusinessLogo() {
		return businessLogo;
	}
	public void setBusinessLogo(String businessLogo) {
		this.businessLogo = businessLogo;
	}
}
