/*
 * One goods row in a profit detail, with goods and spec names, productAmount, areaScale and scale
 * as read-only strings; the scales stay text and need parsing before any calculation.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 利润详情-商品
 */
public class ProfitDetailsListInfo implements Serializable {
	private String goodsName;
	private String specName;
	private String productAmount;
	private String areaScale;
	private String scale;

	public String getGoodsName() {
		return goodsName;
	}

	public String getSpecName() {
		return specName;
	}

	public String getProductAmount() {
		return productAmount;
	}

	public String getAreaScale() {
		return areaScale;
	}

	public String getScale() {
		return scale;
	}

}
