package com.elbevia.hardware;

import android.app.Activity;
import android.widget.TabHost;

import com.elbevia.hardware.activity.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the launcher under Robolectric against the backend stand-in, with a PNG
 * of each screen it reaches (target/start-*.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainFragmentActivity main = AppRun.launch();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        String[] names = {"home", "category", "cart", "my"};
        for (int i = 0; i < names.length; i++) {
            tabs.setCurrentTab(i);
            AppRun.waitUntil(() -> false);
            AppRun.shot(main, "start-" + (i + 1) + "-" + names[i]);
        }
    }
}
