/*
 * Wraps a read-only list of UserInfo members for the area.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的区域-会员列表
 */
public class MyMemberInfo implements Serializable {
	private List<UserInfo> list;

	public List<UserInfo> getList() {
		return list;
	}

}
