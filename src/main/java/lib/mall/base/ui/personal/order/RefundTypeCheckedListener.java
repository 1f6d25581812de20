/*
 * Keeps the refund screen's refundType field in step with a check box.
 */
package lib.mall.base.ui.personal.order;

import android.widget.CompoundButton;

import com.elbevia.hardware.activity.personalcenter.order.ArefundActivity;

/**
 * 勾选退款类型：勾选为 1（仅退款），未勾选为 0（未选择）
 */
public class RefundTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final ArefundActivity activity;

    public RefundTypeCheckedListener(ArefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The value is written straight into the activity field, so any later read of refundType
        // sees the latest box state.
        activity.refundType = isChecked ? 1 : 0;
    }
}
