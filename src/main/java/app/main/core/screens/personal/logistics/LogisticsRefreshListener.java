/*
 * Pull-to-refresh handler that reloads the whole logistics point list through the activity. The
 * load-more hook does nothing.
 */
package app.main.core.screens.personal.logistics;

import com.elbevia.hardware.activity.personalcenter.LogisticsPoint.LogisticsPointListActivity;
import com.elbevia.hardware.widget.springview.widget.SpringView;

/**
 * 下拉刷新物流点列表
 */
public class LogisticsRefreshListener implements SpringView.OnFreshListener {

    private LogisticsPointListActivity activity;

    public LogisticsRefreshListener(LogisticsPointListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        LogisticsPointListActivity.loadList(activity);
    }

    @Override
    public void onLoadmore() {
    }
}
