/*
 * Wraps a list of bonus records; getList returns null if never set.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class BonusInfo implements Serializable {
	//奖金列表
	private List<BonusListInfo> list;
	public List<BonusListInfo> getList() {
		return list;
	}
}
