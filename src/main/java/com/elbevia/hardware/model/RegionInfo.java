/*
 * Holds one region's id, name and count as strings plus a boolean isonClick flag, with accessors
 * and a toString.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class RegionInfo implements Serializable{

	
	private String region_id;
	private String region_name;
	private String count;
	/**
	 * Starts false, the same as Java's default, and in this class only setIsonClick changes it.
	 */
	private boolean isonClick=false;
	
	public String getRegion_id() {
		return region_id;
	}
	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}
	public String getRegion_name() {
		return region_name;
	}
	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	
	/**
	 * Bean introspection reads isIsonClick and setIsonClick as a boolean property named isonClick,
	 * not onClick.
	 */
	public boolean isIsonClick() {
		return isonClick;
	}
	public void setIsonClick(boolean isonClick) {
		this.isonClick = isonClick;
	}
	@Override
	public String toString() {
		return "RegionInfo [region_id=" + region_id + ", region_name="
				+ region_name + ", count=" + count + ", isonClick=" + isonClick
				+ "]";
	}
	
	
	
}
