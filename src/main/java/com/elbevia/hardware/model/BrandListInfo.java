/*
 * A brand display area: its name and the BrandItemInfo entries it contains.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class BrandListInfo implements Serializable {
	//品牌展区：展区名称和其中的品牌
	private String name;
	private List<BrandItemInfo> list;
	public String getName() {
		return name;
	}
	public List<BrandItemInfo> getList() {
		return list;
	}
}
