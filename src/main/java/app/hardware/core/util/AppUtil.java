/*
 * Static wrappers over ActivityUtil for toasts, the loading dialog, login and network checks, plus
 * an activity liveness check and a login launcher. showToast and showMessage forward to the same
 * call. dismissLoading takes no context, so it closes whichever dialog showLoading opened.
 */
package app.hardware.core.util;

import android.app.Activity;
import android.content.Context;

import com.elbevia.hardware.utils.ActivityUtil;

/**
 * 提示与加载框
 */
public class AppUtil {

    /**
     * 短提示：Integer 按字符串资源 id 显示，其它按文字显示
     */
    public static void showToast(Context context, Object msg) {
        ActivityUtil.showShortToast(context, msg);
    }

    /**
     * 关闭最近一次的提示
     */
    public static void cancelToast() {
        ActivityUtil.cancelToast();
    }

    /**
     * 显示加载框
     */
    public static void showLoading(Context context) {
        ActivityUtil.showDialog(context);
    }

    /**
     * 关闭加载框
     */
    public static void dismissLoading() {
        ActivityUtil.dismissDialog();
    }

    /**
     * 是否已登录；未登录时打开登录页面（context 须为 Activity）
     */
    public static boolean isLogin(Context context) {
        return ActivityUtil.isLogin(context);
    }

    /**
     * 页面还在（未结束、未销毁）
     */
    public static boolean isActivityAlive(Activity activity) {
        // False for a null, finishing or destroyed activity, so check this before touching a page
        // from an async reply.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        return ActivityUtil.checkNetworkState(context);
    }

    /**
     * 提示服务端返回的信息：Integer 按字符串资源 id 显示，其它按文字显示
     */
    public static void showMessage(Context context, Object msg) {
        ActivityUtil.showShortToast(context, msg);
    }

    /** 打开登录页 */
    public static void toLogin(Context context) {
        // Starts LoginActivity with a plain intent and no extras.
        context.startActivity(new android.content.Intent(context, com.elbevia.hardware.activity.personalcenter.LoginActivity.class));
    }
}
