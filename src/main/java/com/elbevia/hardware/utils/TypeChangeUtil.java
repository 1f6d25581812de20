package com.elbevia.hardware.utils;

/**
 * 类型转换工具类
 *
 */
public class TypeChangeUtil {


	/**
	 * string 转 int
	 *
	 * @Method_Name: stringToInt
	 */
	public static int stringToInt(String intstr) {
		// Returns 0 for null, unparsable or out-of-range input, so a result of 0 does not prove
		// the text was "0".
		int i = 0;
		try {
			i = Integer.valueOf(intstr);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * string 转 float
	 *
	 * @Method_Name: stringToFloat
	 */
	public static float stringToFloat(String floatstr) {
		Float floatee = 0.0f;
		try {
			// Unlike Integer.valueOf, this accepts surrounding spaces, so " 1.5 " parses.
			floatee = Float.valueOf(floatstr);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return floatee;
	}

	/**
	 * string 转 double
	 *
	 * @Method_Name: stringToDouble
	 */
	public static double stringToDouble(String doublestr) {
		double d = 0.0;
		try {
			d = Double.valueOf(doublestr);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}
}
