/*
 * Wraps the AMap SDK's route activity so the screen stays on while it is open: the keep-screen-on
 * window flag is added at creation and cleared on destroy.
 */
package com.elbevia.hardware.activity.store.Navigation;

import android.os.Bundle;
import android.view.WindowManager;

import com.amap.api.navi.AmapRouteActivity;

public class BaseAmapRouteActivity extends AmapRouteActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //实现屏幕常亮功能
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
