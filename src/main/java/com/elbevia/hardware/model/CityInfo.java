/*
 * Carries one city with region id, name, parent id and a sign string, plus its list of districts.
 * Every string field has a setter, but the district list has only a getter, so it can be filled
 * only outside these setters.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class CityInfo implements Serializable {
	//城市
	private String region_id;
	private String region_name;
	private String parent_id;
	private String sign;
	private List<DistrictInfo> child;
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
	public String getParent_id() {
		return parent_id;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public List<DistrictInfo> getChild() {
		return child;
	}
}
