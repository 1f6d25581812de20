package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class StoreListInfo implements Serializable {
	//店铺列表的一项：店铺和它的推荐商品
	private String store_id;
	private String store_name;
	private String store_logo;
	private String region_name;
	private List<GoodsListInfo> recommendgoods;
	public String getStore_id() {
		return store_id;
	}
	public String getStore_name() {
		return store_name;
	}
	public String getStore_logo() {
		return store_logo;
	}
	public String getRegion_name() {
		return region_name;
	}
	public List<GoodsListInfo> getRecommendgoods() {
		return recommendgoods;
	}
}
