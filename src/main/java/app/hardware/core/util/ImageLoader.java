/*
 * Image loading entry points; loadImage and load both hand the view and url to
 * VolleyUtil.setImage.
 */
package app.hardware.core.util;

import android.content.Context;
import android.widget.ImageView;

import com.elbevia.hardware.volley.VolleyUtil;

/**
 * 网络图片加载
 */
public class ImageLoader {

    public static void load(Context context, ImageView imageView, String url) {
        VolleyUtil.setImage(imageView, url);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        load(context, imageView, url);
    }
}
