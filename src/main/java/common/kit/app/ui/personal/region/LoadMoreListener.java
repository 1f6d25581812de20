/*
 * Loads the next page of members when the list reaches its end, first advancing the activity's
 * shared pageIndex by one and then calling loadMembers.
 */
package common.kit.app.ui.personal.region;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.personalcenter.region.AddSubordinateActivity;

/**
 * 添加下属：加载下一页会员
 */
public class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final AddSubordinateActivity activity;

    public LoadMoreListener(AddSubordinateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.pageIndex++;
        activity.loadMembers();
    }
}
