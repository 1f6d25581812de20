/*
 * Collects image helpers: launching the camera or gallery with fixed request codes for
 * onActivityResult, resolving a picked Uri to a file path, shrinking images to a pixel or size
 * limit, and small decode, encode and display helpers. camera writes to the fixed FILE_FULL_PATH,
 * which the caller reads after REQUEST_CAMERA returns. zoomImage writes a new time-named JPEG
 * under the same photo directory.
 */
package com.elbevia.hardware.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.hardware.core.util.ImageLoader;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具：拍照、相册选择、压缩、读取本地图片
 */
public class ImageUtil {

	/** 相册选择的请求码 */
	public static final int REQUEST_PHOTO = 0;
	/** 拍照的请求码 */
	public static final int REQUEST_CAMERA = 1;

	/** 拍照图片保存的完整路径 */
	public static final String FILE_FULL_PATH = Constants.DIR_PHOTO_PATH + "camera_temp.jpg";

	/**
	 * 打开相机拍照，图片保存到FILE_FULL_PATH，结果请求码为1
	 */
	public static void camera(Activity activity) {
		// mkdirs makes sure the photo directory exists before the camera app is asked to write
		// into it.
		File file = new File(FILE_FULL_PATH);
		file.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// From Android 7 another app may only get the file through the manifest's FileProvider.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT < 24 ? Uri.fromFile(file)
				: FileProvider.getUriForFile(activity, activity.getPackageName() + ".hardware.provider", file));
		// With EXTRA_OUTPUT set, the photo is read from FILE_FULL_PATH rather than from the result
		// Intent.
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	/**
	 * 打开相册选择图片，结果请求码为0
	 */
	public static void photoAlbum(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_PHOTO);
	}

	/**
	 * 拍照（context须为Activity）
	 */
	public static void fromCamera(Context context) {
		// A Context that is not an Activity makes this cast throw ClassCastException.
		camera((Activity) context);
	}

	/**
	 * 相册选择（context须为Activity）
	 */
	public static void fromPhoto(Context context) {
		photoAlbum((Activity) context);
	}

	/**
	 * 根据相册返回的Uri取得图片路径
	 */
	public static String getImagePath(Context context, Uri uri) {
		// A file Uri already carries the path. Any other Uri is looked up in the media store's
		// DATA column, and the result is null when the query gives no cursor or no rows.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		String[] projection = {MediaStore.Images.Media.DATA};
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			// The cursor is closed on both the found and not-found paths.
			cursor.close();
		}
		return path;
	}

	/**
	 * 将图片缩放到最长边不超过maxSize像素，另存到照片目录
	 *
	 * @return 缩放后图片的路径
	 */
	public static String zoomImage(String path, int maxSize) throws Exception {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The loop picks the largest power-of-two sample that still leaves the longer side at or
		// above maxSize. Example: for 3000x2000 with maxSize 1000, 3000/2=1500 keeps 2 and
		// 3000/4=750 stops, so decoding gives 1500x1000.
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
		// That 1500x1000 bitmap is then scaled by 1000/1500 to 1000x667; a decoded size already
		// within maxSize skips this step.
		if (max > maxSize) {
			float scale = (float) maxSize / max;
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
			// createScaledBitmap can return the same bitmap when no change is needed, so the old
			// one is recycled only when a new one was made.
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			bitmap = scaled;
		}
		File dir = new File(Constants.DIR_PHOTO_PATH);
		dir.mkdirs();
		// Each file is named by the current milliseconds, so the source file is not overwritten.
		File out = new File(dir, System.currentTimeMillis() + ".jpg");
		FileOutputStream fos = new FileOutputStream(out);
		// Writes JPEG at quality 90; the bitmap is recycled after writing, so only the returned
		// path stays usable.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
		fos.close();
		bitmap.recycle();
		return out.getAbsolutePath();
	}

	/**
	 * 读取本地图片，失败返回null
	 */
	public static Bitmap getLoacalBitmap(String path) {
		try {
			return BitmapFactory.decodeFile(path);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 压缩图片到maxSize(KB)以内，按面积等比缩小
	 */
	public static Bitmap imageZoom(Bitmap bitmap, double maxSize) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Measures the size in KB as a quality-100 JPEG.
		double size = baos.toByteArray().length / 1024.0;
		if (size > maxSize) {
			// Scaling both sides by 1/sqrt(size/maxSize) shrinks the area by size/maxSize.
			// Example: 400 KB against 100 gives ratio 2, which halves width and height to a
			// quarter of the pixels; the scaled result is returned without measuring it again.
			double ratio = Math.sqrt(size / maxSize);
			Matrix matrix = new Matrix();
			matrix.postScale((float) (1 / ratio), (float) (1 / ratio));
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		return bitmap;
	}

	/**
	 * Bitmap转字节数组（PNG）
	 *
	 * @param needRecycle 转换后是否回收bitmap
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// The bitmap is compressed before the optional recycle, since a recycled bitmap can no
		// longer be read.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}

	/**
	 * path是否为存在的本地文件
	 */
	public static boolean isFileExist(String path, Context context) {
		// True only for an existing regular file; null and directories give false.
		return path != null && new File(path).isFile();
	}

	/**
	 * 读取本地图片文件
	 */
	public static Bitmap getBitmap(String path, Context context) {
		// decodeFile returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 按地址显示图片
	 */
	public static void display(Context context, ImageView imageView, String url) {
		ImageLoader.load(context, imageView, url);
	}
}
