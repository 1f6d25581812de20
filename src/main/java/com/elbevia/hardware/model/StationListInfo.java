/*
 * Wraps one list of SinceSomeInfo entries, stored under station_list, in a Serializable bean with
 * a getter, a setter and a toString that prints the list.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class StationListInfo implements Serializable {

	private List<SinceSomeInfo> station_list;

	public List<SinceSomeInfo> getStation_list() {
		return station_list;
	}

	public void setStation_list(List<SinceSomeInfo> station_list) {
		this.station_list = station_list;
	}

	@Override
	public String toString() {
		return "StationListInfo [station_list=" + station_list + "]";
	}

}
