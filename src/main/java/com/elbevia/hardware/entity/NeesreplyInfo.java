/*
 * Has the same shape as NeedsInfo, a code and a msg String around one need detail, but here the
 * detail is a NeedsDetailInfo, whose good_list is a single GoodListInfo rather than a list.
 * toString prints the nested detail through that object's own toString.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

public class NeesreplyInfo implements Serializable {
	public String code;
	public String msg;
	public NeedsDetailInfo needs_detail;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public NeedsDetailInfo getNeeds_detail() {
		return needs_detail;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNeeds_detail(NeedsDetailInfo needs_detail) {
		this.needs_detail = needs_detail;
	}

	@Override
	public String toString() {
		return "NeesreplyInfo [code=" + code + ", msg=" + msg
				+ ", needs_detail=" + needs_detail + "]";
	}

}
