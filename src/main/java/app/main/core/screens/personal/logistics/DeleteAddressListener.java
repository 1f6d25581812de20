/*
 * Delete button handler on the logistics point details screen. It deletes nothing itself; it asks
 * the activity to show its delete confirmation first.
 */
package app.main.core.screens.personal.logistics;

import android.view.View;

import com.elbevia.hardware.activity.personalcenter.LogisticsPoint.LogisticsPointDetailsActivity;

/**
 * 删除物流点：先确认
 */
public class DeleteAddressListener implements View.OnClickListener {

    private LogisticsPointDetailsActivity activity;

    public DeleteAddressListener(LogisticsPointDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogisticsPointDetailsActivity.showDeleteConfirm(activity);
    }
}
