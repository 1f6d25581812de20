/*
 * Shows a message as a short-duration toast on the given context.
 */
package com.elbevia.hardware.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public class ToastHelper {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
