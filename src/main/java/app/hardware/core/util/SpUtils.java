/*
 * Static pass-throughs to SharedUtil that read a stored object and save a string by key, given a
 * context.
 */
package app.hardware.core.util;

import android.content.Context;

import com.elbevia.hardware.utils.SharedUtil;

/**
 * 本地保存的对象
 */
public class SpUtils {

    public static Object getObject(Context context, String key) {
        return SharedUtil.getObject(context, key);
    }

    public static void putString(Context context, String key, String value) {
        SharedUtil.putString(context, key, value);
    }
}
