/*
 * Leaf of the region tree below a city: read-only region id and name.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class DistrictInfo implements Serializable {
	//区县
	private String region_id;
	private String region_name;
	public String getRegion_id() {
		return region_id;
	}
	public String getRegion_name() {
		return region_name;
	}
}
