/*
 * Thin static wrappers over ToastHelper and ActivityUtil; showLoading pairs with the
 * ActivityUtil.dismissDialog calls in the response listeners.
 */
package core.kit.app.util;

import android.content.Context;

import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.ToastHelper;

/**
 * 提示：Toast、加载框（由 ActivityUtil.dismissDialog 关闭）
 */
public class HintUtil {

    public static void showToast(Context context, String msg) {
        ToastHelper.showToast(context, msg);
    }

    public static void showLoading(Context context) {
        ActivityUtil.showDialog(context);
    }
}
