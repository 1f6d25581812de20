/*
 * Pairs a bank name with a returnPath string in a Serializable bean; the accessors just store and
 * return the two values, and toString prints both.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class BankNameInfo implements Serializable {
	private String bankName;
	private String returnPath;
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getReturnPath() {
		return returnPath;
	}
	public void setReturnPath(String returnPath) {
		this.returnPath = returnPath;
	}
	@Override
	public String toString() {
		return "BankNameInfo [bankName=" + bankName + ", returnPath="
				+ returnPath + "]";
	}
	
}
