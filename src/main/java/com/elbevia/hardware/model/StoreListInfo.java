package com.elbevia.hardware.model;

import java.util.List;

/**
 * Extends StoreInfo with a region name and recommended goods, so one list item carries the
 * inherited id, name and logo as well.
 */
public class StoreListInfo extends StoreInfo {
	//店铺列表的一项：店铺和它的地区、推荐商品
	private String region_name;
	/**
	 * This list has no setter and is null when the reply has no recommendations.
	 */
	private List<GoodsListInfo> recommendgoods;
	public String getRegion_name() {
		return region_name;
	}
	public List<GoodsListInfo> getRecommendgoods() {
		return recommendgoods;
	}
}
