/*
 * Reports whether external storage is currently mounted with read and write access.
 */
package com.elbevia.hardware.utils;

import android.os.Environment;

/**
 * 文件工具
 */
public class FileHelper {

	/**
	 * SD卡是否可用
	 */
	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
