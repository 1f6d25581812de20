/*
 * Renders HTML into a TextView and loads each img source over the network with Volley. Each image
 * starts as an empty placeholder drawable that is filled and resized when its bitmap arrives,
 * after which the text is set again so the TextView lays out the real size.
 */
package com.elbevia.hardware.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.elbevia.hardware.MyApplication;

/**
 * TextView显示html内容，html中的网络图片通过volley加载后刷新显示
 */
public class HtmlTextView {

	/**
	 * 设置html内容
	 *
	 * @param context
	 * @param textView 显示的TextView
	 * @param html html内容，为空时不处理
	 */
	public static void SetHtmlTextView(final Context context, final TextView textView, final String html) {
		if (MatchUtil.isEmpty(html)) {
			return;
		}
		// fromHtml calls the ImageGetter once for each img tag, synchronously, while it parses.
		textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
				final UrlDrawable urlDrawable = new UrlDrawable();
				ImageRequest request = new ImageRequest(source, new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap response) {
						// 图片按TextView宽度等比缩放
						int width = textView.getWidth() > 0 ? textView.getWidth() : response.getWidth();
						// Integer math scales the image to the TextView's width: a 400x300 bitmap
						// in an 800-pixel-wide view becomes 800x600. Before layout the width is 0,
						// so the bitmap's own size is used.
						int height = response.getHeight() * width / response.getWidth();
						urlDrawable.drawable = new BitmapDrawable(context.getResources(), response);
						urlDrawable.drawable.setBounds(0, 0, width, height);
						// The outer bounds set the space the span reserves; the inner bounds set
						// where the real bitmap is drawn.
						urlDrawable.setBounds(0, 0, width, height);
						// 重新设置文字使图片显示
						textView.setText(textView.getText());
					}
				}, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
				MyApplication.getInstance().addToRequestQueue(request);
				// The placeholder is returned with zero bounds, so the image takes no space until
				// onResponse sets them.
				return urlDrawable;
			}
		}, null));
	}

	/**
	 * 网络图片加载完成前为空白的Drawable
	 */
	private static class UrlDrawable extends BitmapDrawable {
		private Drawable drawable;

		@Override
		public void draw(Canvas canvas) {
			if (drawable != null) {
				drawable.draw(canvas);
			}
		}
	}
}
