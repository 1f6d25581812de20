/*
 * Helpers for inflating layouts, reading strings, and measuring the screen height, the status bar
 * and dp values.
 */
package com.elbevia.hardware.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 资源工具
 */
public class ResourcesUtil {

	/**
	 * 加载布局
	 */
	public static View getView(Context context, int layoutId) {
		// With no parent, the root's layout_ attributes are not applied until the view is added
		// somewhere with its own params.
		return LayoutInflater.from(context).inflate(layoutId, null);
	}

	/**
	 * 获取字符串资源
	 */
	public static String getResourceString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * 屏幕高度（像素）
	 */
	public static int getHeight(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.heightPixels;
	}

	/**
	 * 状态栏高度（像素），取不到时为0
	 */
	public static int getStatusHeight(Activity activity) {
		// Looks up the system's status_bar_height dimension; an id of 0 means it was not found,
		// which gives 0.
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * dip转px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
		// and adding 0.5 gives 28.
		return (int) (dpValue * scale + 0.5f);
	}
}
