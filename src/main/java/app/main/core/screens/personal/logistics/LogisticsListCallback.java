/*
 * Handles the logistics point list reply. It parses LogisticsInfo, replaces the activity's
 * addresses with its list, redraws the adapter and ends the pull-to-refresh. On failure it only
 * ends the refresh.
 */
package app.main.core.screens.personal.logistics;

import com.elbevia.hardware.activity.personalcenter.LogisticsPoint.LogisticsPointListActivity;
import com.elbevia.hardware.entity.LogisticsInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;

/**
 * 物流点列表返回：替换列表内容并结束下拉刷新
 */
public class LogisticsListCallback extends ResponseData {

    private LogisticsPointListActivity activity;

    public LogisticsListCallback(LogisticsPointListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(Object data) {
        LogisticsInfo info = JsonUtil.json2Obj(data.toString(), LogisticsInfo.class);
        // The list is cleared before the null checks, so a reply whose list is null leaves an
        // empty screen.
        activity.addresses.clear();
        if (info != null && info.getList() != null) {
            activity.addresses.addAll(info.getList());
        }
        activity.adapter.notifyDataSetChanged();
        activity.springView.finishRefresh();
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        // The refresh is ended here too, so a failed request does not leave the spring view
        // refreshing; the old rows stay.
        activity.springView.finishRefresh();
    }

    @Override
    public void onComplete() {
    }
}
