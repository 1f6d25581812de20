/*
 * One purchase record row for a goods spec, with id, good id and name, specification, spec id,
 * stock and out_stock as read-only strings.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 采购记录-商品
 */
public class PurchaseInfo implements Serializable {
	private String id;
	private String good_id;
	private String good_name;
	private String specification;
	private String spec_id;
	private String stock;
	private String out_stock;
	/**
	 * Starts false and is the only writable field; setCheck changes it on this instance alone, so
	 * each row keeps its own value.
	 */
	private boolean check;

	public String getId() {
		return id;
	}

	public String getGood_id() {
		return good_id;
	}

	public String getGood_name() {
		return good_name;
	}

	public String getSpecification() {
		return specification;
	}

	public String getSpec_id() {
		return spec_id;
	}

	public String getStock() {
		return stock;
	}

	public String getOut_stock() {
		return out_stock;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

}
