/*
 * Closes the given activity when the back button is tapped, with no other cleanup.
 */
package core.app.main.ui.personal.purchase;

import android.app.Activity;
import android.view.View;

/**
 * 商品采购的返回按钮：关闭页面
 */
public class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
