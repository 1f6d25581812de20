/*
 * Keeps the apply button's selected state equal to the agreement checkbox's checked state.
 */
package com.elbevia.hardware.ui.personalcenter.region;

import android.widget.CompoundButton;

import com.elbevia.hardware.activity.personalcenter.region.RegionApplyActivity;

/**
 * 同意协议后申请按钮显示为可申请（选中态）
 */
public class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The activity's applyButton must exist before the first change, because the listener reads it
     * on every change.
     */
    private final RegionApplyActivity activity;

    public AgreeCheckedListener(RegionApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the selected state changes here; the button stays enabled whether or not the box is
        // checked.
        activity.applyButton.setSelected(isChecked);
    }
}
