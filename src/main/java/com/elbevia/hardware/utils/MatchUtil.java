/*
 * Offers null-and-blank checks and regex checks for phone numbers, email addresses and allowed
 * character sets. Every check treats null as empty, or as no match or no forbidden character.
 */
package com.elbevia.hardware.utils;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 判空及格式校验工具
 */
public class MatchUtil {

	/** 手机号码：1开头的11位数字 */
	private static final String PHONE_REGEX = "^1[3-9]\\d{9}$";
	/** 邮箱 */
	private static final String EMAIL_REGEX = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

	/**
	 * 字符串是否为空（null或去掉首尾空格后长度为0）
	 */
	public static boolean isEmpty(String str) {
		// Trimming makes a string of only spaces count as empty.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 对象是否为空，字符串、集合、Map、数组按内容判断
	 * （只用Object一个重载接收这些类型，findViewById等泛型返回值传入时不会被推断成集合而强转）
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof String) {
			return isEmpty((String) obj);
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		// Only object arrays are checked for length; a primitive array such as int[] is not an
		// Object[] and falls through to false.
		if (obj instanceof Object[]) {
			return ((Object[]) obj).length == 0;
		}
		return false;
	}

	/**
	 * 是否为手机号码
	 */
	public static boolean isPhone(String phone) {
		// Pattern.matches must match the whole string: 11 digits, starting with 1, with a second
		// digit from 3 to 9.
		return phone != null && Pattern.matches(PHONE_REGEX, phone);
	}

	/**
	 * 校验手机号码
	 */
	public static boolean checkphone(String phone) {
		return isPhone(phone);
	}

	/**
	 * 是否为手机号码（拨打电话前校验）
	 */
	public static boolean isTelPhone(String phone) {
		return isPhone(phone);
	}

	/**
	 * 是否为邮箱
	 */
	public static boolean isEmail(String email) {
		return email != null && Pattern.matches(EMAIL_REGEX, email);
	}

	/**
	 * 是否含有中文和小括号以外的字符，含有返回true
	 */
	public static boolean compileExChar(String str) {
		// Flags any character outside the CJK range U+4E00 to U+9FA5 and both ASCII and full-width
		// parentheses.
		return str != null && Pattern.compile("[^\\u4e00-\\u9fa5()（）]").matcher(str).find();
	}

	/**
	 * 是否含有中文、字母、数字以外的特殊字符，含有返回true
	 */
	public static boolean compileExString(String str) {
		return str != null && Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5]").matcher(str).find();
	}

	/**
	 * 是否含有中文，含有返回true
	 */
	public static boolean checkNameChese(String str) {
		return str != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
	}

	/**
	 * 支付宝账号（手机号或邮箱）是否含有非法字符，含有返回true
	 */
	public static boolean AlipayExString(String str) {
		// Allows letters, digits, @, dot, underscore and hyphen; any other character returns true.
		return str != null && Pattern.compile("[^a-zA-Z0-9@._-]").matcher(str).find();
	}
}
