/*
 * Closes the activity's region picker dialog when its cancel button is tapped; nothing from the
 * wheels is written back.
 */
package common.kit.app.ui.personal.region;

import android.view.View;

import com.elbevia.hardware.activity.personalcenter.region.ApplyMessageActivity;

/**
 * 地区选择框的取消：关闭选择框
 */
public class CancelPickListener implements View.OnClickListener {

    private final ApplyMessageActivity activity;

    public CancelPickListener(ApplyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
