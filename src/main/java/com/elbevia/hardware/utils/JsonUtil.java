/*
 * Thin wrappers over one shared Gson instance for converting JSON to and from objects.
 */
package com.elbevia.hardware.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * json与对象互转（Gson）
 */
public class JsonUtil {

	private static final Gson gson = new Gson();

	/**
	 * json字符串转对象
	 */
	public static <T> T json2Obj(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	/**
	 * json数组字符串转List
	 */
	@SuppressWarnings("rawtypes")
	public static List jsonArray2List(String json, TypeToken<?> typeToken) {
		// The TypeToken carries the full generic type, such as a List of a given class, so
		// elements are built as that class rather than as generic maps.
		return gson.fromJson(json, typeToken.getType());
	}

	/**
	 * 对象转json字符串
	 */
	public static String obj2Json(Object obj) {
		return gson.toJson(obj);
	}
}
