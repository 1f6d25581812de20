/*
 * Static helpers for the Volley layer: error toasts for the app's reply models, image loading into
 * views, and form-style encoding of string maps. Images are read from local storage through
 * ImageUtil when the path names an existing file. Otherwise a new ImageLoader fetches them over
 * the application's shared request queue. The toast helpers fall back to the data_error string
 * whenever the reply or its message is empty by MatchUtil.isEmpty.
 */
package com.elbevia.hardware.volley;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.JsonArrayInfo;
import com.elbevia.hardware.model.JsonMsgInfo;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.ImageUtil;
import com.elbevia.hardware.utils.MatchUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 *volley网络请求工具
 * 
 * 
 */
public class VolleyUtil {

	private static final String TAG = VolleyUtil.class.getSimpleName();

	/**
	 * 返回获取的数为DataArrayInfo
	 * @param context
	 * @param info
	 */
	public static void showErrorToast(Context context, DataArrayInfo info) {
		// DataArrayInfo and DataObjectInfo expose their text through getMsg, and the JSON info
		// types through getMessage; each overload calls the matching getter.
		if (MatchUtil.isEmpty(info) || MatchUtil.isEmpty(info.getMsg())) {
			ActivityUtil.showShortToast(context, R.string.data_error);
		} else {
			ActivityUtil.showShortToast(context,
					info.getMsg());
		}
	}

	public static void showErrorToast(Context context,JsonArrayInfo info) {
		if (MatchUtil.isEmpty(info) || MatchUtil.isEmpty(info.getMessage())) {
			ActivityUtil.showShortToast(context, R.string.data_error);
		}else {
			ActivityUtil.showShortToast(context,
					info.getMessage());
		}
	}

	public static void showErrorToast(Context context,JsonMsgInfo info) {
		if (MatchUtil.isEmpty(info) || MatchUtil.isEmpty(info.getMessage())) {
			ActivityUtil.showShortToast(context, R.string.data_error);
		}else {
			ActivityUtil.showShortToast(context,
					info.getMessage());
		}
	}
	public static void showErrorToast(Context context,JsonObjectInfo info) {
		if (MatchUtil.isEmpty(info) || MatchUtil.isEmpty(info.getMessage())) {
			ActivityUtil.showShortToast(context, R.string.data_error);
		} else {
			ActivityUtil.showShortToast(context,
					info.getMessage());
		}
	}
	public static void showErrorToast(Context context,DataObjectInfo info) {
		if (MatchUtil.isEmpty(info) || MatchUtil.isEmpty(info.getMsg())) {
			ActivityUtil.showShortToast(context, R.string.data_error);
		} else {
			ActivityUtil.showShortToast(context,
					info.getMsg());
		}
	}

	/**
	 * Makes the same local-file-or-network choice as the other image helpers, but through
	 * NetworkImageView, which shows image_loading while fetching and on failure.
	 */
	public static void setImageNet(NetworkImageView networkImageView,String path){
       if(ImageUtil.isFileExist(path,MyApplication.getInstance())){
		   networkImageView.setImageBitmap(ImageUtil.getBitmap(path,MyApplication.getInstance()));
	   }else{
		   ImageLoader mImageLoader = new ImageLoader(MyApplication.getInstance().getRequestQueue(), new BitmapCache());
		   networkImageView.setDefaultImageResId(R.drawable.image_loading);
		   networkImageView.setErrorImageResId(R.drawable.image_loading);
		   networkImageView.setImageUrl(path,mImageLoader);
	   }
	}
	/**
	 * 图片加载 默认加载图片如果需要改变必须告诉UI一直多大不然会重复加载覆盖的现象
	 *
	 * @param iv
	 *            图片
	 * @param path
	 *            图片
	 * @param maxW
	 *            图片最大宽度
	 * @param maxH
	 *            图片最大高度
	 */
	public static void setBlurImage(ImageView iv, String path, int maxW, int maxH) {
		// Any exception is printed and swallowed, so the view keeps its current image.
		try{
			if (!MatchUtil.isEmpty(path)) {
				if(ImageUtil.isFileExist(path,MyApplication.getInstance())){
					Bitmap blur = ImageUtil.getBitmap(path,MyApplication.getInstance());
					iv.setImageBitmap(blur);
				}else{

					ImageLoader imageLoader = new ImageLoader(MyApplication.getInstance().getRequestQueue(),
							new BitmapCache());
					// Resource id 0 tells Volley's listener to set no placeholder or error image,
					// so the view keeps what it showed until a bitmap arrives.
					ImageLoader.ImageListener listener = ImageLoader.getImageListener(iv,
							0, 0);
					// maxW and maxH bound the decoded bitmap size; Volley treats 0 as no limit on
					// that side.
					imageLoader.get(path, listener, maxW, maxH);
				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * 图片加载 默认加载图片如果需要改变必须告诉UI一直多大不然会重复加载覆盖的现象
	 *
	 * @param iv
	 *            图片
	 * @param picUrl
	 *            图片
	 * @param maxW
	 *            图片最大宽度
	 * @param maxH
	 *            图片最大高度
	 */
	public static void setImage(ImageView iv, String picUrl, int maxW, int maxH) {
		try{
			if (!MatchUtil.isEmpty(picUrl)) {
                if(ImageUtil.isFileExist(picUrl,MyApplication.getInstance())){
					Bitmap blur = ImageUtil.getBitmap(picUrl,MyApplication.getInstance());
					iv.setImageBitmap(blur);
				}else{
					ImageLoader imageLoader = new ImageLoader(MyApplication.getInstance().getRequestQueue(),
							new BitmapCache());
					// Unlike setBlurImage, this shows image_loading while waiting and on error.
					ImageLoader.ImageListener listener = ImageLoader.getImageListener(iv,
							R.drawable.image_loading, R.drawable.image_loading);
					imageLoader.get(picUrl, listener, maxW, maxH);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * 图片加载 网络图片最大300x300
	 */
	@SuppressLint("NewApi")
	public static void setImage(ImageView iv, String picUrl) {
		try{
			if (!MatchUtil.isEmpty(picUrl)) {
                if(ImageUtil.isFileExist(picUrl,MyApplication.getInstance())){
					Bitmap bitmap = ImageUtil.getBitmap(picUrl,MyApplication.getInstance());
					iv.setImageBitmap(bitmap);
				}else{
					ImageLoader imageLoader = new ImageLoader(MyApplication.getInstance().getRequestQueue(),
							new BitmapCache());
					ImageLoader.ImageListener listener = ImageLoader.getImageListener(iv,
							R.drawable.image_loading, R.drawable.image_loading);
					// Network images are decoded to fit within 300x300.
					imageLoader.get(picUrl, listener, 300, 300);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}


	public static String params(Map<String, String> datas) {
		StringBuilder encodedParams = new StringBuilder();
		String params = "";
		try {
			// Every pair, the first included, is prefixed with '&', so {a=1, b=x y} gives
			// &a=1&b=x+y. A null value gives a=, and an empty map gives an empty string.
			for (Map.Entry<String, String> entry : datas.entrySet()) {
				encodedParams.append('&');
				encodedParams.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				encodedParams.append('=');
				if (entry.getValue() == null) {
					encodedParams.append(URLEncoder.encode("", "UTF-8"));
				} else {
					// The logged form uses the platform default charset and serves only the log;
					// the appended value is UTF-8.
					Log.d(TAG, "encode===>>"+URLEncoder.encode(entry.getValue()));
					encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
			}
			params = encodedParams.toString();

		} catch (UnsupportedEncodingException e) {
		}
		// If UTF-8 encoding fails, the exception is dropped and the empty string set before the
		// loop is returned.
		return params;

	}

	/**
	 * Builds the same string as params, entry for entry, including the leading '&'.
	 */
	public static String toParams(Map<String, String> datas) {
		StringBuilder encodedParams = new StringBuilder();
		String params = "";
		try {
			for (Map.Entry<String, String> entry : datas.entrySet()) {
				encodedParams.append('&');
				encodedParams.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				encodedParams.append('=');
				if (entry.getValue() == null) {
					encodedParams.append(URLEncoder.encode("", "UTF-8"));
				} else {
					Log.d(TAG, "encode===>>"+URLEncoder.encode(entry.getValue()));
					encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
			}
			params = encodedParams.toString();

		} catch (UnsupportedEncodingException e) {
		}
		return params;

	}
}
