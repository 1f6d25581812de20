/*
 * Routes a tap on a role row's child button, the delete button that RoleAdapter registers, to the
 * activity's confirmation dialog.
 */
package com.elbevia.hardware.ui.personalcenter.region;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.personalcenter.region.RoleManagementActivity;

/**
 * 角色管理：删除按钮先确认
 */
public class RoleChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final RoleManagementActivity activity;

    public RoleChildClickListener(RoleManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes activity.roles, which must match the adapter's data; both the index
        // and the role object are handed on.
        activity.showDeleteDialog(position, activity.roles.get(position));
    }
}
