/*
 * Ties the refund page's submit button to the agreement checkbox.
 */
package lib.mall.base.ui.personal.order;

import android.widget.CompoundButton;

import com.elbevia.hardware.activity.personalcenter.order.ArefundActivity;

/**
 * 同意退款须知后才能提交
 */
public class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final ArefundActivity activity;

    public AgreeCheckedListener(ArefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking disables the button again, so its state always matches the box.
        activity.submitButton.setEnabled(isChecked);
    }
}
