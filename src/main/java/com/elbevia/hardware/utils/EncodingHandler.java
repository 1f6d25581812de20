/*
 * Draws a QR code into a square ARGB bitmap: ZXing encodes the text into a bit matrix of the
 * requested size, and each set module becomes a black pixel while the rest take the caller's
 * background colour.
 */
package com.elbevia.hardware.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class EncodingHandler {

	/**
	 * 生成二维码图片
	 *
	 * @param context
	 * @param str 二维码内容
	 * @param widthAndHeight 图片宽高（像素）
	 * @param backgroundColor 背景颜色，码点为黑色
	 * @return 二维码图片
	 * @throws WriterException
	 */
	public static Bitmap createQRCode(Context context, String str, int widthAndHeight, int backgroundColor)
			throws WriterException {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		// UTF-8 lets non-ASCII text such as Chinese be encoded; margin 1 keeps a one-module quiet
		// zone instead of ZXing's wider default.
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix = new MultiFormatWriter().encode(str,
				BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
		// The writer scales the code to fill the requested size, so width and height normally both
		// equal widthAndHeight.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// The index is row-major: pixel (x, y) lands at y*width+x, the layout setPixels
				// expects with a stride of width.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : backgroundColor;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
