/*
 * Click handler that calls finishWithResult on the given ImgPagerActivity, so the back button ends
 * the viewer the same way that method does.
 */
package app.hardware.core.ui.goods;

import android.view.View;

import com.elbevia.hardware.activity.goods.ImgPagerActivity;

/**
 * 图片预览的返回按钮：带着当前页码返回
 */
public class BackClickListener implements View.OnClickListener {

    private ImgPagerActivity activity;

    public BackClickListener(ImgPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
