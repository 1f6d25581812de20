/*
 * Pairs a RecommendItemInfo list with a HistoryInfo list in one serializable object with plain
 * accessors and a toString.
 */
package com.elbevia.hardware.model;

import java.io.Serializable;
import java.util.List;

public class RecommendGoodsInfo implements Serializable {

	private List<RecommendItemInfo> recommend;
	private List<HistoryInfo> history;
	
	/**
	 * Getters return the stored lists themselves, null until set, so callers must check before
	 * iterating.
	 */
	public List<RecommendItemInfo> getRecommend() {
		return recommend;
	}
	public void setRecommend(List<RecommendItemInfo> recommend) {
		this.recommend = recommend;
	}
	public List<HistoryInfo> getHistory() {
		return history;
	}
	public void setHistory(List<HistoryInfo> history) {
		this.history = history;
	}
	
	@Override
	public String toString() {
		return "RecommendGoodsInfo [recommend=" + recommend + ", history="
				+ history + "]";
	}
}
