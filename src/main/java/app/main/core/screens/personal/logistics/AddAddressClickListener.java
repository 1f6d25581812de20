/*
 * Click listener that opens the logistics point details screen with no point to edit, which starts
 * the creation of a new one.
 */
package app.main.core.screens.personal.logistics;

import android.app.Activity;
import android.view.View;

import com.elbevia.hardware.activity.personalcenter.LogisticsPoint.LogisticsPointDetailsActivity;

/**
 * 新建物流点
 */
public class AddAddressClickListener implements View.OnClickListener {

    private Activity activity;

    public AddAddressClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null is passed where LogisticsItemClickListener passes the tapped point.
        LogisticsPointDetailsActivity.start(activity, null, null);
    }
}
