/*
 * A Runnable that finishes the given activity when leave is true and does nothing otherwise, so
 * one callback type covers both outcomes.
 */
package core.kit.app.ui.personal.store;

import android.app.Activity;

/**
 * 我的店铺的操作：leave 为 true 时（点“关闭”）离开我的店铺，为 false 时（打开页面）留在页面
 */
public class StoreActionCallback implements Runnable {

    private final Activity activity;
    private final boolean leave;

    public StoreActionCallback(Activity activity, boolean leave) {
        this.activity = activity;
        this.leave = leave;
    }

    @Override
    public void run() {
        if (leave) {
            activity.finish();
        }
    }
}
