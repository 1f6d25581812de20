/*
 * Pull-to-refresh handler for the add-subordinate screen that restarts member loading from the
 * first page.
 */
package common.kit.app.ui.personal.region;

import com.elbevia.hardware.activity.personalcenter.region.AddSubordinateActivity;
import com.elbevia.hardware.widget.springview.widget.SpringView;

/**
 * 添加下属：下拉从第一页重新加载
 */
public class SpringListener implements SpringView.OnFreshListener {

    private final AddSubordinateActivity activity;

    public SpringListener(AddSubordinateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The page index is reset before loading so that loadMembers asks for page 1 rather than
        // the next page.
        activity.pageIndex = 1;
        activity.loadMembers();
    }

    @Override
    public void onLoadmore() {
    }
}
