/*
 * Wraps a single list of SinceListsInfo entries in a Serializable bean with a getter, a setter and
 * a toString that prints the list.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class SinceListInfo implements  Serializable{

	private List<SinceListsInfo> sinceList;

	public List<SinceListsInfo> getSinceList() {
		return sinceList;
	}

	public void setSinceList(List<SinceListsInfo> sinceList) {
		this.sinceList = sinceList;
	}

	@Override
	public String toString() {
		return "SinceListInfo [sinceList=" + sinceList + "]";
	}

}
