/*
 * Keeps the viewer's currentIndex and savedIndex in step with the selected page and redraws the
 * counter text.
 */
package app.hardware.core.ui.goods;

import androidx.viewpager.widget.ViewPager;

import com.elbevia.hardware.activity.goods.ImgPagerActivity;

import lib.text.builder.support.CounterUtils;

/**
 * 图片预览翻页：更新页码“2 / 5”和要下载的图片
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private ImgPagerActivity activity;

    public PageChangeListener(ImgPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        activity.savedIndex = position;
        // Position is zero-based, so the first page gives the prefix "1 / ", and the rest is left
        // to CounterUtils with the image list.
        CounterUtils.showCount(activity.imgPagerInfos, new StringBuilder().append(position + 1).append(" / "), activity.indexText);
    }
}
