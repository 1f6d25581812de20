/*
 * Top of the region tree: a province with id, name and parent id, plus its cities, each of which
 * holds its districts in turn; every field is read-only here.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

/**
 * 地区-省
 */
public class ProvinceInfo implements Serializable {
	private String region_id;
	private String region_name;
	private String parent_id;
	private List<CityInfo> child;

	public String getRegion_id() {
		return region_id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public String getParent_id() {
		return parent_id;
	}

	public List<CityInfo> getChild() {
		return child;
	}

}
