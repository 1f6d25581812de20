/*
 * Holds one settled cart line: goods name, specification text and the goods and spec ids, all as
 * strings.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class GoodListCarInfo implements Serializable {
	//转换数据-购物车结算界面
	private String good_name;
	private String specification;
	/**
	 * The two ids are independent strings and neither is checked, so an unset one stays null and
	 * toString prints it as null.
	 */
	private String good_id;
	private String spec_id;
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
	public String getGood_id() {
		return good_id;
	}
	public void setGood_id(String good_id) {
		this.good_id = good_id;
	}
	public String getSpec_id() {
		return spec_id;
	}
	public void setSpec_id(String spec_id) {
		this.spec_id = spec_id;
	}
	@Override
	public String toString() {
		return "GoodListCarInfo [good_name=" + good_name + ", specification="
				+ specification + ", good_id=" + good_id + ", spec_id="
				+ spec_id + "]";
	}

}
