/*
 * Stores strings, booleans, ints and Java-serialized objects in one private SharedPreferences
 * file. Objects go in as Base64 text so they fit a string slot, and getObject reverses the steps.
 * Each write uses commit, so it reaches storage before the method returns.
 */
package com.elbevia.hardware.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences存取工具，对象以序列化后的Base64字符串保存
 */
public class SharedUtil {

	/**
	 * All keys across the app share this one file, so keys must be unique.
	 */
	private static final String FILE_NAME = "hardware_share";

	private static SharedPreferences getShared(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		getShared(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return getShared(context).getString(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getShared(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getShared(context).getBoolean(key, defValue);
	}

	public static void putInteger(Context context, String key, int value) {
		getShared(context).edit().putInt(key, value).commit();
	}

	public static int getInteger(Context context, String key, int defValue) {
		return getShared(context).getInt(key, defValue);
	}

	/**
	 * 保存对象（对象须实现Serializable）
	 */
	public static void putObject(Context context, String key, Object obj) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			// Objects that don't implement Serializable throw NotSerializableException; the catch
			// below swallows it, nothing is written and any previous value stays.
			oos.writeObject(obj);
			oos.close();
			String value = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
			// Base64.DEFAULT adds line breaks, which Base64.decode with the same flag reads back.
			getShared(context).edit().putString(key, value).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取对象，没有保存或读取失败返回null
	 */
	public static Object getObject(Context context, String key) {
		String value = getShared(context).getString(key, null);
		if (value == null) {
			return null;
		}
		// Any failure, such as a class that changed since the object was saved, returns null just
		// like a missing key; the caller must cast the result.
		try {
			ObjectInputStream ois = new ObjectInputStream(
					new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
			Object obj = ois.readObject();
			ois.close();
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 清除保存的对象
	 */
	public static void clearObject(Context context, String key) {
		// Removes any key, not only object entries.
		getShared(context).edit().remove(key).commit();
	}
}
