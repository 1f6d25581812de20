/*
 * Forwards the adapter's load-more request to activity.loadData, which reads activity.page; this
 * listener leaves the page number unchanged and relies on it having been advanced after the
 * previous page arrived.
 */
package com.elbevia.hardware.ui.personalcenter.region;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.personalcenter.region.MySubordinatesActivity;

/**
 * 我的下属：加载下一页（页码在每次加到数据后已前移）
 */
public class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final MySubordinatesActivity activity;

    public LoadMoreListener(MySubordinatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadData();
    }
}
