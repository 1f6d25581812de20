/*
 * Converts an int to Chinese numerals by splitting it into four-digit sections from the low end.
 * Each section is spelled with digit and unit words, the section unit is appended, and a single
 * zero word is inserted where a gap needs one.
 */
package com.elbevia.hardware.utils;

/**
 * 整数转小写中文数字，如 1 -> 一，12 -> 十二，105 -> 一百零五
 */
public class IntToSmallChineseNumberUtil {

	private static final String[] NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
	private static final String[] UNITS = {"", "十", "百", "千"};
	private static final String[] SECTIONS = {"", "万", "亿"};

	public static String ToCH(int number) {
		if (number == 0) {
			return NUMBERS[0];
		}
		StringBuilder result = new StringBuilder();
		if (number < 0) {
			result.append("负");
			number = -number;
		}
		StringBuilder sb = new StringBuilder();
		int sectionIndex = 0;
		// This is set when the lower section just handled was 1 to 999, so the next, higher
		// section gets a zero between them. Example: 10005 gives 五, then 零, then 一万, making 一万零五.
		boolean needZero = false;
		while (number > 0) {
			int section = number % 10000;
			if (needZero) {
				sb.insert(0, NUMBERS[0]);
			}
			if (section != 0) {
				sb.insert(0, sectionToCH(section) + SECTIONS[sectionIndex]);
			}
			// 本节不足千位且前面还有数字时补零
			needZero = section < 1000 && section > 0;
			number = number / 10000;
			sectionIndex++;
		}
		String str = sb.toString();
		// 十几的读法：一十二 -> 十二
		if (str.startsWith("一十")) {
			str = str.substring(1);
		}
		return result.append(str).toString();
	}

	/**
	 * 四位以内的数字转中文
	 */
	private static String sectionToCH(int section) {
		StringBuilder sb = new StringBuilder();
		// Starting as true drops trailing zeros and collapses a run of inner zeros to one.
		// Example: 105 gives 五, then one 零, then 一百, so 一百零五; 10 gives just 一十.
		boolean zero = true;
		for (int unit = 0; section > 0; unit++) {
			int digit = section % 10;
			if (digit == 0) {
				if (!zero) {
					zero = true;
					sb.insert(0, NUMBERS[0]);
				}
			} else {
				zero = false;
				sb.insert(0, NUMBERS[digit] + UNITS[unit]);
			}
			section = section / 10;
		}
		return sb.toString();
	}
}
