package com.elbevia.hardware.utils;

import android.app.Activity;
import android.content.Intent;

import com.elbevia.hardware.activity.MainFragmentActivity;

/**
 * 切换主题util
 *
 */
public class ThemeChangeUtil {
	private static int theme = 1;

	public static void changeTheme(Activity activity,int selectTheme){
		// Saves the theme that activitySetTheme reads, finishes this screen, then opens
		// MainFragmentActivity. CLEAR_TOP removes any activities above an existing instance.
		SharedUtil.putInteger(activity, "THEME", selectTheme);
		activity.finish();
		Intent intent = new Intent(activity,MainFragmentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	public static void activitySetTheme(Activity activity){
		// The theme is read from the "THEME" key, defaulting to 1, and kept in the static field.
		theme = SharedUtil.getInteger(activity, "THEME",1);
		switch (theme) {
			default:
				return;
		}
	}

}
