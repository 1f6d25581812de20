/*
 * Wraps a read-only list of MyListInfo order profit rows.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的利润-列表
 */
public class MyProfitListInfo implements Serializable {
	private List<MyListInfo> list;

	public List<MyListInfo> getList() {
		return list;
	}

}
