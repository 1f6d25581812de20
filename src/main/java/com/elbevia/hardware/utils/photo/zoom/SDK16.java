package com.elbevia.hardware.utils.photo.zoom;

import android.annotation.TargetApi;
import android.view.View;

/**
 * Requires API 16 or later; callers must check the device version before calling.
 */
@TargetApi(16)
public class SDK16 {
	/*
	 * This is the 16+(JellyBean), so when we using this function, the SDK must
	 * be bigger than 16.
	 */
	public static void postOnAnimation(View view, Runnable runnable) {
		// Runs the runnable on the next animation frame, not right away.
		view.postOnAnimation(runnable);
	}
}
