/*
 * Holds a goods name, specification text and their two ids as public text fields with getters and
 * setters, and prints all four through toString.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

public class GoodListCarInfo implements Serializable {

	/**
	 * good_id and spec_id are independent strings; nothing here checks that a spec_id belongs to
	 * the good_id beside it.
	 */
	public String good_name;
	public String specification;
	public String good_id;
	public String spec_id;

	public String getGood_id() {
		return good_id;
	}

	public String getGood_name() {
		return good_name;
	}

	public String getSpec_id() {
		return spec_id;
	}

	public String getSpecification() {
		return specification;
	}

	public void setGood_id(String good_id) {
		this.good_id = good_id;
	}

	public void setGood_name(String good_name) {
		this.good_name = good_name;
	}

	public void setSpec_id(String spec_id) {
		this.spec_id = spec_id;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	@Override
	public String toString() {
		// Fields are appended in a fixed order and null values print as null; the trailing empty
		// append adds nothing.
		return new StringBuilder()
				.append("GoodListCarInfo [good_name=").append(good_name)
				.append(", specification=").append(specification)
				.append(", good_id=").append(good_id).append(", spec_id=")
				.append(spec_id).append("").toString();
	}

}
