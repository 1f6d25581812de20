/*
 * Sets a view's height from its width after each layout pass.
 */
package core.app.main.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 布局完成后按宽度定高度：高 = 宽 × ratio
 */
public class AspectRatioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;
    private final float ratio;

    public AspectRatioLayoutListener(View view, float ratio) {
        this.view = view;
        this.ratio = ratio;
    }

    @Override
    public void onGlobalLayout() {
        // A width of 600 with a ratio of 0.5 gives 300, and the cast drops any fraction.
        int height = (int) (view.getWidth() * ratio);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Skipping a zero width avoids a zero height before the view is measured. Skipping an
        // unchanged height stops the layout request from triggering itself again.
        if (view.getWidth() > 0 && params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
