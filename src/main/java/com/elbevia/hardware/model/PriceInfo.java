/*
 * One search price range, with min and max as read-only strings and a mutable isonClick flag that
 * defaults to false.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 搜索-价格区间
 */
public class PriceInfo implements Serializable {
	private String min;
	private String max;
	private boolean isonClick;

	public String getMin() {
		return min;
	}

	public String getMax() {
		return max;
	}

	public boolean isIsonClick() {
		return isonClick;
	}

	public void setIsonClick(boolean isonClick) {
		this.isonClick = isonClick;
	}

}
