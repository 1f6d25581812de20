/*
 * Wraps a list of ManagementListInfo records; getList returns null if never set.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class CashListInfo implements Serializable {
	//收银记录列表
	private List<ManagementListInfo> list;
	public List<ManagementListInfo> getList() {
		return list;
	}
}
