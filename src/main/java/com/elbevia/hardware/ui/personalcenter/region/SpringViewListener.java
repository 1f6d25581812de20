/*
 * Pull-to-refresh for the subordinate list: it resets the page to 1 and reloads, and the footer
 * load-more callback does nothing.
 */
package com.elbevia.hardware.ui.personalcenter.region;

import com.elbevia.hardware.activity.personalcenter.region.MySubordinatesActivity;
import com.elbevia.hardware.widget.springview.widget.SpringView;

/**
 * 我的下属：下拉从第一页重新加载
 */
public class SpringViewListener implements SpringView.OnFreshListener {

    private final MySubordinatesActivity activity;

    public SpringViewListener(MySubordinatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // This must come before loadData, which reads activity.page to choose the page to fetch.
        activity.page = 1;
        activity.loadData();
    }

    @Override
    public void onLoadmore() {
    }
}
