/*
 * Feeds a list of date strings to a wheel picker: items by index, their count, and the longest
 * string's length for sizing.
 */
package com.elbevia.hardware.adapter;

import com.elbevia.hardware.view.wheel.WheelAdapter;

import java.util.List;

/**
 * 日期滚轮数据
 */
public class DateListAdapter implements WheelAdapter {

	private List<String> dateList;
	public DateListAdapter(List<String> dateList) {
		this.dateList = dateList;
	}
	@Override
	public String getItem(int index) {
		// Out-of-range indexes return null instead of throwing.
		if (index >= 0 && index < dateList.size()) {
			return dateList.get(index);
		}
		return null;
	}
	@Override
	public int getItemsCount() {
		return dateList.size();
	}
	@Override
	public int getMaximumLength() {
		// Null entries are skipped, and an empty list gives 0.
		int maxLength = 0;
		for (String date : dateList) {
			if (date != null && date.length() > maxLength) {
				maxLength = date.length();
			}
		}
		return maxLength;
	}

}
