/*
 * Supplies the consecutive integers minValue through maxValue to a wheel, one item per value,
 * optionally formatted with a String.format pattern.
 */
package com.elbevia.hardware.adapter;

import com.elbevia.hardware.view.wheel.WheelAdapter;

/**
 * 数字滚轮数据（年、月、日）
 */
public class NumericWheelAdapter implements WheelAdapter {

	private int minValue;
	private int maxValue;
	// 显示格式，例如"%02d"
	private String format;

	/**
	 * @param minValue 最小值
	 * @param maxValue 最大值
	 */
	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	/**
	 * @param minValue 最小值
	 * @param maxValue 最大值
	 * @param format 显示格式
	 */
	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public String getItem(int index) {
		// An index maps to minValue + index; for example, min 1, max 12 and format "%02d" give 12
		// items, with index 0 shown as "01". An out-of-range index returns null.
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaximumLength() {
		// The width counts the digits of the larger absolute bound, plus one for a minus sign when
		// minValue is negative; for example, -5..10 gives 2 + 1 = 3. The formatted text can be
		// wider than this width.
		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
		int maxLen = Integer.toString(max).length();
		if (minValue < 0) {
			maxLen++;
		}
		return maxLen;
	}
}
