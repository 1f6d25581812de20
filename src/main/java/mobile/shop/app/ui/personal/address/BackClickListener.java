/*
 * Click listener that closes the activity given at construction, so any view can act as a back
 * button.
 */
package mobile.shop.app.ui.personal.address;

import android.app.Activity;
import android.view.View;

/**
 * 标题栏返回：关闭页面
 */
public class BackClickListener implements View.OnClickListener {

    private Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
