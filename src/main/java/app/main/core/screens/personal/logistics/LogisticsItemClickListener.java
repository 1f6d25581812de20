/*
 * Item click handler for the logistics point list. It opens the details screen to edit the tapped
 * point.
 */
package app.main.core.screens.personal.logistics;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.personalcenter.LogisticsPoint.LogisticsPointDetailsActivity;
import com.elbevia.hardware.entity.LogisticsInfo;

/**
 * 点物流点打开编辑
 */
public class LogisticsItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private Activity activity;

    public LogisticsItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's ListBean is passed as the point to edit, unlike the null that
        // AddAddressClickListener passes.
        LogisticsPointDetailsActivity.start(activity, (LogisticsInfo.ListBean) adapter.getData().get(position), null);
    }
}
