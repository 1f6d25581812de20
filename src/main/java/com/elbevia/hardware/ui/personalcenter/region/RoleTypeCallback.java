/*
 * Receives the role type list for the add/edit subordinate page and stores it in activity.roles; a
 * network failure only shows a toast and leaves activity.roles as it was, and completion does
 * nothing.
 */
package com.elbevia.hardware.ui.personalcenter.region;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.RoleCompileActivity;
import com.elbevia.hardware.entity.AreaRoleRoleListInfo;
import com.elbevia.hardware.netapi.ResponseData;

import app.hardware.core.util.AppUtil;

/**
 * 新增/修改下属：记下角色类型，保存时按所选角色名找角色类型
 */
public class RoleTypeCallback extends ResponseData<AreaRoleRoleListInfo.DataBeanX> {

    private final RoleCompileActivity activity;

    public RoleTypeCallback(RoleCompileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(AreaRoleRoleListInfo.DataBeanX roles) {
        // Replaces the whole list each time; until this runs, activity.roles holds whatever the
        // activity set before.
        activity.roles = roles.getData();
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        AppUtil.showToast(activity, R.string.id_net_error);
    }

    @Override
    public void onComplete() {
    }
}
