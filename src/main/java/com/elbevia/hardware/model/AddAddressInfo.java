/*
 * Reply to adding an address; code here is a string, unlike the int code in BaseReplyInfo, and
 * addr_id identifies the new address.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class AddAddressInfo implements Serializable {
	//新增地址返回
	private String code;
	private String msg;
	private String addr_id;
	public String getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public String getAddr_id() {
		return addr_id;
	}
}
