/*
 * Keeps the manager and clerk check boxes mutually exclusive; one class serves both boxes, and the
 * clerk flag chooses which box is "the other" and whether the driver ratio field shows.
 */
package com.elbevia.hardware.ui.personalcenter.region;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elbevia.hardware.activity.personalcenter.region.RoleCompileActivity;

/**
 * 选经理：取消业务员，只填基础比例（业务员另填司机比例）；选中的一项不能再点掉
 */
public class ManagerCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final RoleCompileActivity activity;
    private final boolean clerk;

    public ManagerCheckedListener(RoleCompileActivity activity) {
        this(activity, false);
    }

    ManagerCheckedListener(RoleCompileActivity activity, boolean clerk) {
        this.activity = activity;
        this.clerk = clerk;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the newly checked box acts; unchecking the other box below calls its listener with
        // false, which returns at once, so the two listeners don't loop.
        if (isChecked) {
            CheckBox other = clerk ? activity.managerCheck : activity.clerkCheck;
            activity.roleName = button.getText().toString();
            // Disabling the checked box stops it being unchecked by hand, so once a role is picked
            // one stays chosen; enabling the other box lets the user switch back. Example:
            // checking clerk sets roleName to the clerk box's label, unchecks and enables manager,
            // and shows both ratio fields.
            button.setEnabled(false);
            other.setEnabled(true);
            other.setChecked(false);
            activity.basePriceLayout.setVisibility(View.VISIBLE);
            activity.driverPriceLayout.setVisibility(clerk ? View.VISIBLE : View.GONE);
        }
    }
}
