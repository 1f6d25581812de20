/*
 * Runs the action only when ActivityUtil.isLogin returns true; otherwise the action is skipped.
 */
package core.common.api.app.action;

import android.app.Activity;

import com.elbevia.hardware.utils.ActivityUtil;

/**
 * 店铺的操作只对已登录的用户执行；未登录时打开登录页面
 */
public class StoreActionHelper {

    public static void run(Activity activity, Runnable action) {
        if (ActivityUtil.isLogin(activity)) {
            action.run();
        }
    }
}
