/*
 * One goods spec with spec id, sku, stock and detail as read-only strings; stock must be parsed
 * before numeric use.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

public class GoodsSpecInfo implements Serializable {
	//商品规格
	private String spec_id;
	private String sku;
	private String stock;
	private String detail;
	public String getSpec_id() {
		return spec_id;
	}
	public String getSku() {
		return sku;
	}
	public String getStock() {
		return stock;
	}
	public String getDetail() {
		return detail;
	}
}
