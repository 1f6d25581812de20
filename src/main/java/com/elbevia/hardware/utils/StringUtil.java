/*
 * Null-tolerant string helpers: a null or zero-length string counts as empty, and a null object
 * converts to an empty string.
 */
package com.elbevia.hardware.utils;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * 字符串是否为空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 对象转字符串，null返回""
	 */
	public static String toString(Object obj) {
		return obj == null ? "" : String.valueOf(obj);
	}
}
