/*
 * Formats a numeric string to exactly two decimal places, rounding half up.
 */
package com.elbevia.hardware.utils;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public class NumberUtil {

	/**
	 * 保留两位小数（四舍五入），如"12.5"返回"12.50"
	 */
	public static String twoDecimaltoString(String number) {
		// "2.345" gives "2.35"; a non-numeric string throws NumberFormatException.
		return new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}
}
