/*
 * Goods name and default image with the list of all its specifications; getSpec returns the stored
 * list itself, or null if unset.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class AllSpecInfo implements Serializable {
	//扫码下单-商品全部规格
	private String goods_name;
	private String default_image;
	private List<SpecInfo> spec;
	public String getGoods_name() {
		return goods_name;
	}
	public String getDefault_image() {
		return default_image;
	}
	public List<SpecInfo> getSpec() {
		return spec;
	}
}
