/*
 * Checks the region's role list before a subordinate is added or edited. When the "data" array is
 * empty it asks the user to set up roles first; a non-empty list leads to no action. A failure
 * shows a network error toast.
 */
package com.elbevia.hardware.ui.personalcenter.region;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.RoleCompileActivity;
import com.elbevia.hardware.netapi.ResponseData;
import com.google.gson.JsonObject;

import app.hardware.core.util.AppUtil;

/**
 * 新增/修改下属：区域还没有角色时提示先设置角色
 */
public class AreaRoleCallback extends ResponseData<JsonObject> {

    /**
     * The activity is used only as the context for the message and the toast.
     */
    private final RoleCompileActivity activity;

    public AreaRoleCallback(RoleCompileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(JsonObject areaRoles) {
        // Only an empty array triggers the prompt, and the roles themselves are not used here.
        if (areaRoles.getAsJsonArray("data").size() == 0) {
            AppUtil.showMessage(activity, "请先设置区域角色");
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        // Every failure, including a non-200 ret turned into an error upstream, shows the same
        // network error text.
        AppUtil.showToast(activity, R.string.id_net_error);
    }

    /**
     * Completion needs no work.
     */
    @Override
    public void onComplete() {
    }
}
