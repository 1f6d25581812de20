/*
 * Reuses ManagerCheckedListener with the clerk flag set, so checking the clerk box unchecks the
 * manager box and also shows the driver ratio field.
 */
package com.elbevia.hardware.ui.personalcenter.region;

import com.elbevia.hardware.activity.personalcenter.region.RoleCompileActivity;

/**
 * 选业务员：取消经理，填基础比例和司机比例
 */
public class ClerkCheckedListener extends ManagerCheckedListener {

    public ClerkCheckedListener(RoleCompileActivity activity) {
        super(activity, true);
    }
}
