/*
 * Shows a bottom sheet with camera, album and cancel rows for picking a photo, all driven through
 * static state. A constructor must run first to store the Activity, the help image and optionally
 * a Handler, because popAwindow and the listeners read those statics. Flag 0 or 1 wires the rows
 * to operationListener, which hands off to ImageUtil. Flag 4 either starts the system camera with
 * request code TAKE_PICTURE or opens AlbumActivity, and any other flag shows nothing. Every
 * dismissal hides the help image.
 */
package com.elbevia.hardware.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.utils.ImageUtil;
import com.elbevia.hardware.utils.photo.AlbumActivity;

public class PopWindow {
	private static Context context;
	private static TextView confirm_tv;
	private static TextView tv_album;
	private static TextView tv_camera;
	private static TextView tv_cancel;
	private static TextView confirm_check_goods_tv;
	private static TextView cancel_check_goods_tv;
	 /**
	  * Holds the most recent sheet; each listener dismisses whichever window this points to at the
	  * moment it is tapped.
	  */
	 static PopupWindow window = null;
	private static Activity activity;
	private static Handler handler;
	private static ImageView helpImg;
	private static int mainType;
	/**
	 * Request code that photo() passes with the camera intent, so the Activity's result handler
	 * receives this value for that capture.
	 */
	public static final int TAKE_PICTURE = 1;
	public PopWindow(ImageView helpImg, Activity activity, Handler handler) {
		this.helpImg = helpImg;
		this.activity = activity;
		this.handler = handler;
	}
	/**
	 * Leaves the static handler untouched, so a handler stored by an earlier three-argument
	 * construction stays in place.
	 */
	public PopWindow(ImageView helpImg, Activity activity) {
		this.helpImg = helpImg;
		this.activity = activity;
	}
	
	/**
	 * type is only stored in mainType here; flag decides which set of listeners the sheet gets.
	 */
	public static void popAwindow(View parent, int flag,int type) {
		mainType=type;
		// Flags 0 and 1 take the same path.
		if (flag == 0||flag==1) {//直接跳转拍照或者从相册获取
			View v = activity.getLayoutInflater().inflate(R.layout.pop_show_camera, null);
			window = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			window.setFocusable(true);
			window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			window.update();
			int location[] = new int[2];
			parent.getLocationOnScreen(location);
			window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			window.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					hideHelpImg();
				}
			});
			tv_camera = (TextView) v.findViewById(R.id.tv_camera);
			tv_album = (TextView) v.findViewById(R.id.tv_album);
			tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
			tv_camera.setOnClickListener(operationListener);
			tv_album.setOnClickListener(operationListener);
			tv_cancel.setOnClickListener(operationListener);
		}else if(flag==4){
			View v = activity.getLayoutInflater().inflate(R.layout.pop_show_camera, null);
			window = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			window.setFocusable(true);
			window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			window.update();
			int location[] = new int[2];
			parent.getLocationOnScreen(location);
			window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			window.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					hideHelpImg();
				}
			});
			tv_camera = (TextView) v.findViewById(R.id.tv_camera);
			tv_album = (TextView) v.findViewById(R.id.tv_album);
			tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
			tv_camera.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The camera is started before the dismiss, and its result returns to the
					// Activity under TAKE_PICTURE.
					photo();
					window.dismiss();
				}
			});
			tv_album.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(activity, AlbumActivity.class);
					activity.startActivity(intent);
					window.dismiss();
				}
			});
			tv_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					window.dismiss();
				}
			});
		}
		
	}

	private static void hideHelpImg() {
		// The null check lets sheets created with a null helpImg dismiss without error.
		if (helpImg != null) {
			helpImg.setVisibility(View.GONE);
			helpImg.setBackgroundDrawable(null);
		}
	}

	/**
	 * 点击按钮进行的监听处理
	 */
	static OnClickListener operationListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.tv_camera) {
				window.dismiss();
				ImageUtil.camera(activity);
			} else if (id == R.id.tv_album) {
				window.dismiss();
				ImageUtil.photoAlbum(activity);
			} else if (id == R.id.tv_cancel) {
				window.dismiss();
			}
		}
	};
	/**
	 * 拍照
	 */
	public static void photo(){
		//利用系统自带的相机应用:拍照 
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
		// Uses the Activity stored by the constructor, so the result goes to that Activity's
		// onActivityResult with request code TAKE_PICTURE.
		activity.startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

}
