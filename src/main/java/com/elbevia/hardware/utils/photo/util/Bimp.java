/*
 * Holds the image selection shared between screens and decodes an image file scaled so that
 * neither side exceeds 800 pixels.
 */
package com.elbevia.hardware.utils.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

/**
 * 已选图片（全局共用，相册页和各申报页都读写这一个列表）
 */
public class Bimp {
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

	/**
	 * 按路径读取图片，长宽缩小到不超过 800
	 */
	public static Bitmap revitionImageSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int i = 0;
		// Halves the size until both sides fit: 3000x2000 needs i=2, giving 750x500 and an
		// inSampleSize of 4.
		while ((options.outWidth >> i) > 800 || (options.outHeight >> i) > 800) {
			i += 1;
		}
		options.inSampleSize = (int) Math.pow(2.0D, i);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
