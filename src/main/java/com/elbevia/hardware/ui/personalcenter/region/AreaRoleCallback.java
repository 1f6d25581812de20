package com.elbevia.hardware.ui.personalcenter.region;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.RoleCompileActivity;
import com.elbevia.hardware.netapi.ResponseData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.hardware.core.util.AppUtil;

/**
 * 新增/修改下属：区域角色的分成比例作为空白比例框的提示
 */
public class AreaRoleCallback extends ResponseData<JsonObject> {

    private final RoleCompileActivity activity;

    public AreaRoleCallback(RoleCompileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(JsonObject areaRoles) {
        for (JsonElement e : areaRoles.getAsJsonArray("data")) {
            JsonObject role = e.getAsJsonObject();
            if (role.get("role_name").getAsString().equals(activity.clerkCheck.getText().toString())) {
                activity.customerFyInput.setHint(role.get("role_fy_ratio").getAsString());
                activity.customerFrInput.setHint(role.get("role_fr_ratio").getAsString());
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        AppUtil.showToast(activity, R.string.id_net_error);
    }

    @Override
    public void onComplete() {
    }
}
