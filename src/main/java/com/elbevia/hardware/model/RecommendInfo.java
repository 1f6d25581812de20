/*
 * Holds four RecommendItemInfo lists side by side, with getters, setters and a toString.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class RecommendInfo implements Serializable {
  /**
   * Declaring the id pins the serialization version, so adding a field leaves older serialized
   * copies readable; changing this number makes them fail to load.
   */
  private static final long serialVersionUID = 678698039709214411L;
	private List<RecommendItemInfo>xp;//new goods
	private List<RecommendItemInfo>cx;//promotion goods
	private List<RecommendItemInfo>tj;//recommended goods
	private List<RecommendItemInfo>jp;//jingpin goods
	
	public List<RecommendItemInfo> getXp() {
		return xp;
	}
	public void setXp(List<RecommendItemInfo> xp) {
		this.xp = xp;
	}
	public List<RecommendItemInfo> getCx() {
		return cx;
	}
	public void setCx(List<RecommendItemInfo> cx) {
		this.cx = cx;
	}
	public List<RecommendItemInfo> getTj() {
		return tj;
	}
	public void setTj(List<RecommendItemInfo> tj) {
		this.tj = tj;
	}
	public List<RecommendItemInfo> getJp() {
		return jp;
	}
	public void setJp(List<RecommendItemInfo> jp) {
		this.jp = jp;
	}
	
	@Override
	public String toString() {
		// Each list prints through its own toString, and an unset list prints as null.
		return "RecommendInfo [xp=" + xp + ", cx=" + cx + ", tj=" + tj
				+ ", jp=" + jp + "]";
	}
	
}
