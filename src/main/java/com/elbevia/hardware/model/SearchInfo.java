/*
 * Holds one search result: a total count kept as text, the category, brand, region, price and
 * property facet lists that results can be filtered by, the matching goods, and a flag. It is a
 * plain Serializable bean with one getter and one setter per field, and a toString that prints
 * every field.
 */
package com.elbevia.hardware.model;

import com.elbevia.hardware.entity.PropsInfo;
import java.io.Serializable;
import java.util.List;

public class SearchInfo implements Serializable {

	/**
	 * The count is a String, not a number, so callers that need arithmetic must parse it and
	 * handle null themselves.
	 */
	private String total_count;
	private List<CategoryDateInfo> by_category;
	private List<BrandInfo> by_brand;
	private List<RegionInfo> by_region;
	private List<PriceInfo> by_price;
	private List<PropsInfo> by_props;
	private List<GoodsListInfo> goods_list;
	/**
	 * Starts false and changes only through setIsonClick.
	 */
	private boolean isonClick = false;

	public String getTotal_count() {
		return total_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public List<CategoryDateInfo> getBy_category() {
		return by_category;
	}

	public void setBy_category(List<CategoryDateInfo> by_category) {
		this.by_category = by_category;
	}

	public List<BrandInfo> getBy_brand() {
		return by_brand;
	}

	public void setBy_brand(List<BrandInfo> by_brand) {
		this.by_brand = by_brand;
	}

	public List<RegionInfo> getBy_region() {
		return by_region;
	}

	public void setBy_region(List<RegionInfo> by_region) {
		this.by_region = by_region;
	}

	public List<PriceInfo> getBy_price() {
		return by_price;
	}

	public void setBy_price(List<PriceInfo> by_price) {
		this.by_price = by_price;
	}

	public List<PropsInfo> getBy_props() {
		return by_props;
	}

	public void setBy_props(List<PropsInfo> by_props) {
		this.by_props = by_props;
	}

	public List<GoodsListInfo> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(List<GoodsListInfo> goods_list) {
		this.goods_list = goods_list;
	}

	public boolean isIsonClick() {
		return isonClick;
	}

	public void setIsonClick(boolean isonClick) {
		this.isonClick = isonClick;
	}

	@Override
	public String toString() {
		// Each list is printed through its elements' own toString, so the output grows with the
		// size of the result set.
		return "SearchInfo [total_count=" + total_count + ", by_category="
				+ by_category + ", by_brand=" + by_brand + ", by_region="
				+ by_region + ", by_price=" + by_price + ", by_props="
				+ by_props + ", goods_list=" + goods_list + ", isonClick="
				+ isonClick + "]";
	}

}
