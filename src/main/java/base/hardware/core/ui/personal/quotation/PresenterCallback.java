/*
 * Shows the accepted and not-accepted counts on the quotation screen's two red dots, hiding a dot
 * when its count is zero.
 */
package base.hardware.core.ui.personal.quotation;

import android.view.View;

import com.elbevia.hardware.activity.personalcenter.purchaseorder.MyQuotationActivity;
import com.elbevia.hardware.widget.YCRedDotView;

/**
 * 报价管理页的红点：已采纳、未采纳的数量，为 0 时不显示
 */
public class PresenterCallback {

    private final MyQuotationActivity activity;

    public PresenterCallback(MyQuotationActivity activity) {
        this.activity = activity;
    }

    public void showCounts(int accepted, int notAccepted) {
        show(activity.redDotAccepted, accepted);
        show(activity.redDotNotAccepted, notAccepted);
    }

    private static void show(YCRedDotView dot, int count) {
        // A dot that is not yet set on the activity is skipped.
        if (dot != null) {
            dot.setText(String.valueOf(count));
            // Example: a count of 3 shows "3", and 0 sets the text to "0" and hides the dot.
            dot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
