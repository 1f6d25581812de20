/*
 * Android logging under the single tag "hardware", with errors logged along with their stack
 * trace.
 */
package app.hardware.core.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "hardware";

    public static void log(String message) {
        // String.valueOf turns a null message into "null".
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void printException(Exception e) {
        error(e);
    }
}
