/*
 * Builds pages and indicator dots for a CycleViewPager from a list of ads. setData puts a copy of
 * the last ad before the ad pages and the first ad after them, gives the pages, dots and play
 * settings to the pager, and starts on the first real ad. autoPlay, intervalMillis and scaleType
 * are read during setData, so set them before calling it.
 */
package app.hardware.core.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbevia.hardware.R;
import com.elbevia.hardware.adapter.BannerPagerAdapter;
import com.elbevia.hardware.model.IndexBannerInfo;
import com.elbevia.hardware.widget.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：每条广告一页（首尾各加一页供循环），每页一个指示点
 */
public class BannerController {

    public Activity activity;
    public CycleViewPager viewPager;
    public LinearLayout dotContainer;
    public boolean showDots;
    /** 自动轮播 */
    public boolean autoPlay;
    /** 轮播间隔 */
    public long intervalMillis;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    public BannerController(Activity activity, CycleViewPager viewPager, LinearLayout dotContainer, boolean showDots) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.dotContainer = dotContainer;
        this.showDots = showDots;
    }

    public void setData(List<IndexBannerInfo> ads) {
        // Clearing the container first stops repeated setData calls from piling up dots.
        dotContainer.removeAllViews();
        List<android.view.View> pages = new ArrayList<>();
        // ads must not be empty, because get(size - 1) is read first. For A, B, C the pages are C,
        // A, B, C, A; a single ad A gives A, A, A.
        pages.add(page(ads.get(ads.size() - 1)));
        for (int i = 0; i < ads.size(); i++) {
            pages.add(page(ads.get(i)));
            if (showDots) {
                ImageView dot = new ImageView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                params.setMargins(5, 0, 5, 0);
                dot.setLayoutParams(params);
                dot.setBackgroundResource(R.drawable.viewpager_point_style);
                // Only the first dot starts disabled, which matches the first real ad shown at
                // index 1.
                dot.setEnabled(i != 0);
                dotContainer.addView(dot);
            }
        }
        pages.add(page(ads.get(0)));
        viewPager.setmPointViewGroup(dotContainer);
        viewPager.setAutoBan(autoPlay);
        viewPager.setDelay(intervalMillis);
        viewPager.setmViewList(pages);
        viewPager.setAdapter(new BannerPagerAdapter(activity, pages, "1"));
        // Index 1 is the first real ad, past the leading copy; false switches to it without an
        // animated scroll.
        viewPager.setCurrentItem(1, false);
    }

    private ImageView page(IndexBannerInfo ad) {
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(scaleType);
        // The ad is kept as the view's tag; no image is set on the view here.
        view.setTag(ad);
        return view;
    }
}
