/*
 * Carries one ordered goods line: record id, goods name, specification, quantity and needs_time as
 * strings, plus a list of ImageInfo images.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class GoodsInformationInfo implements Serializable {
	// 商家订单详情商品规格数量及采购时间和时间
	private String rec_id;
	private String good_name;
	private String specification;
	/**
	 * The quantity is text, so it must be parsed before any count or total is computed from it.
	 */
	private String quantity;
	private String needs_time;
	/**
	 * Stored and returned by reference without copying; null means no list was set, which differs
	 * from an empty list.
	 */
	private List<ImageInfo> img;

	public String getRec_id() {
		return rec_id;
	}

	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}

	public String getGood_name() {
		return good_name;
	}

	public void setGood_name(String good_name) {
		this.good_name = good_name;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getNeeds_time() {
		return needs_time;
	}

	public void setNeeds_time(String needs_time) {
		this.needs_time = needs_time;
	}

	public List<ImageInfo> getImg() {
		return img;
	}

	public void setImg(List<ImageInfo> img) {
		this.img = img;
	}

	@Override
	public String toString() {
		return "GoodsInformationInfo [rec_id=" + rec_id + ", good_name="
				+ good_name + ", specification=" + specification
				+ ", quantity=" + quantity + ", needs_time=" + needs_time
				+ ", img=" + img + "]";
	}

}
