/*
 * Static helpers shared across screens: network and storage checks, device id lookup, toasts, a
 * spinner dialog, screen-based text scaling, embedding an activity's window as a view, and a login
 * gate. Two pieces of static state tie calls together. lastToast remembers the most recent toast
 * so cancelToast can withdraw it. dialog holds the spinner opened by showDialog until
 * dismissDialog closes it. Every method is static, so no instance is needed.
 */
package com.elbevia.hardware.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.LoginActivity;

import java.io.File;

public class ActivityUtil {

	private static final String TAG = ActivityUtil.class.getSimpleName();

	/**
	 * Holds only the latest spinner from showDialog; a second showDialog replaces the reference,
	 * so each showDialog should be paired with one dismissDialog.
	 */
	private static ProgressDialog dialog;

	/**
	 * 返回当前网络状态
	 * 
	 * @param ctx
	 * @return 网络状态为真返回true，否则返回false
	 */
	public static boolean checkNetworkState(Context ctx) {
		boolean flag = false;
		ConnectivityManager manager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A device with no active network returns null here, which leaves the result false.
		if (manager.getActiveNetworkInfo() != null) {
			flag = manager.getActiveNetworkInfo().isAvailable();
		}
		return flag;
	}

	/**
	 * 获得当前设备唯一标示
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getDeviceId(Context ctx) {
		String deviceId = "";
		Log.d(TAG, "" + ctx);
		// Any exception from the telephony lookup is logged and turned into an empty string;
		// otherwise the result is whatever TelephonyManager returns.
		try {
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			Log.d(TAG, "" + tm);
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			Log.e(TAG, "" + e.getMessage());

			deviceId = "";
		}
		Log.d(TAG, "" + deviceId);
		return deviceId;
	}

	/**
	 * 资源文件String型ID短时间Toast提示
	 * 
	 * @param context
	 * @param strId
	 */
	public static void showShortToast(Context context, Object strId) {
		try {
			// An Integer is treated as a string resource id and resolved through
			// showToast(Context, int, int); any other object is shown as its toString text. A null
			// strId throws inside the try and is only printed.
			if (strId instanceof Integer) {
				ActivityUtil.showToast(context,
						Integer.valueOf(strId.toString()), Toast.LENGTH_SHORT);
			} else {
				ActivityUtil.showToast(context,
						String.valueOf(strId.toString()), Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 资源文件String型ID长时间Toast提示
	 * 
	 * @param context
	 * @param strId
	 */
	public static void showLongToast(Context context, Object strId) {
		try {
			if (strId instanceof Integer) {
				ActivityUtil.showToast(context,
						Integer.valueOf(strId.toString()), Toast.LENGTH_LONG);
			} else {
				ActivityUtil.showToast(context,
						String.valueOf(strId.toString()), Toast.LENGTH_LONG);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 资源文件String型ID提示
	 * 
	 * @param context
	 * @param strId
	 * @param toastType
	 */
	public static void showToast(Context context, int strId, int toastType) {
		try {
			// Stored so cancelToast can hide it later; an unknown resource id throws here and is
			// printed, so no toast appears.
			lastToast = Toast.makeText(context, context.getResources().getString(strId),
					toastType);
			lastToast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 字符串提示
	 * 
	 * @param context
	 * @param str
	 * @param toastType
	 */
	public static void showToast(Context context, String str, int toastType) {
		// Unlike the resource-id overload, this one has no try block, so exceptions reach the
		// caller.
		lastToast = Toast.makeText(context, str, toastType);
		lastToast.show();
	}

	/**
	 * 最近一次的提示
	 */
	private static Toast lastToast;

	/**
	 * 关闭最近一次的提示
	 */
	public static void cancelToast() {
		if (lastToast != null) {
			lastToast.cancel();
		}
	}

	/**
	 * SDCard状态检查
	 * 
	 * @return True存在，False不存在
	 */
	public static boolean checkSDCardExists() {
		// Only MEDIA_MOUNTED counts; read-only or any other state returns false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	public static void showConfirmDialog(Context context, String title,
			String message) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * 获取屏幕尺寸计算字体缩放比例
	 * 
	 * @param activity
	 * @return 比例尺
	 */
	public static float getTextSize(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		// Scales against a 720x1280 reference and takes the smaller ratio, so scaled text fits
		// both dimensions. Example: 1080x1920 gives 1.5 and 1.5, so 1.5; 720x1600 gives 1.0 and
		// 1.25, so 1.0.
		final float ratioWidth = screenWidth / (float) 720;
		final float ratioHeight = screenHeight / (float) 1280;
		final float size = Math.min(ratioWidth, ratioHeight);
		return size;
	}

	/**
	 * 动画显示对话框
	 * 
	 * @param context
	 */
	public static void showDialog(Context context) {

		dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(ResourcesUtil.getResourceString(context,
				R.string.wait));
		dialog.show();
		// Touches outside the spinner do not close it.
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 关闭动画对话框
	 */
	public static void dismissDialog() {
		// Does nothing if no dialog is held or it is already hidden; after cancelling, the
		// reference is cleared so a repeated call is harmless.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
			dialog = null;
		}
	}

	/**
	 * 得到SD卡下载路径
	 * 
	 * @return
	 */
	public static String getSdDownPath() {
		String s = "";
		// When the card is unavailable the empty string is returned and no directory is created;
		// otherwise the directory is created if absent and its path returned.
		if (FileHelper.isSdCardAvailable()) {
			String pathSd = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			s = pathSd + Constants.SD_DOWN_PATH;
			File newFile = new File(s);
			if (!newFile.exists())
				newFile.mkdirs();
		}
		return s;
	}

	/**
	 * 将activity转换为view
	 * 
	 * @param mLocalActivityManager
	 * @param intent
	 * @param tag
	 * @return
	 */
	public static View activityToView(
			LocalActivityManager mLocalActivityManager, Intent intent, String tag) {
		View view;
		// With SINGLE_TOP, starting the same tag again delivers the intent to the running activity
		// instead of recreating it.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		final Window w = mLocalActivityManager.startActivity(tag, intent);
		// The result is null when the manager returns no window, so callers must handle a null
		// view.
		view = w != null ? w.getDecorView() : null;
		if (view != null) {
			view.setVisibility(View.VISIBLE);
			// The cast below assumes the decor view is a ViewGroup; FOCUS_AFTER_DESCENDANTS lets
			// child views take focus before the container.
			view.setFocusableInTouchMode(true);
			((ViewGroup) view).setDescendantFocusability(
					ViewGroup.FOCUS_AFTER_DESCENDANTS);
		}
		return view;
	}

	/**
	 * 是否登录
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isLogin(Context context) {
		// Returns true when the object stored under USERINFO is non-empty. Otherwise it opens
		// LoginActivity for result with REQUEST_TO_LOGIN and returns false. The cast requires
		// context to be an Activity.
		boolean isLogin = true;
		Object loginInfo = SharedUtil.getObject(context,
				Constants.USERINFO);
		if (MatchUtil.isEmpty(loginInfo)) {
			Intent intent = new Intent();
			intent.setClass(context, LoginActivity.class);
			((Activity) context).startActivityForResult(intent,
					Constants.REQUEST_TO_LOGIN);
			isLogin = false;
		}
		return isLogin;
	}
}
