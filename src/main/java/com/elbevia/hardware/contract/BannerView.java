/*
 * Screen contract for a banner: it exposes the cycling pager and the container for indicator dots.
 */
package com.elbevia.hardware.contract;

import android.widget.LinearLayout;

import com.elbevia.hardware.widget.CycleViewPager;

/**
 * 显示轮播图的界面：轮播控件和指示点容器
 */
public interface BannerView {

    CycleViewPager getCycleViewPager();

    LinearLayout getPointContainer();
}
