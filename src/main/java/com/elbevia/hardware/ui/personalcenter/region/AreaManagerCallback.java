/*
 * Handles the area-manager reply by writing the approved region into the status text. It reads
 * "city" and "area_name" from the data object, using an empty string for any missing key. A
 * failure shows a generic error toast.
 */
package com.elbevia.hardware.ui.personalcenter.region;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.RegionApplyActivity;
import com.elbevia.hardware.netapi.ResponseData;
import com.google.gson.JsonObject;

import app.hardware.core.util.AppUtil;

/**
 * 已通过审核的区域经理：显示所管理的区域
 */
public class AreaManagerCallback extends ResponseData<JsonObject> {

    /**
     * The activity's statusText is written on success, so it must exist before the reply arrives.
     */
    private final RegionApplyActivity activity;

    public AreaManagerCallback(RegionApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(JsonObject area) {
        // For example, {city:"C"} shows "...C " with an empty area, and an empty object shows only
        // the prefix and a space.
        activity.statusText.setText("已通过审核，管理区域：" + (area.has("city") ? area.get("city").getAsString() : "")
                + " " + (area.has("area_name") ? area.get("area_name").getAsString() : ""));
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        // No detail from the throwable reaches the user; a server msg carried by an
        // IllegalStateException is dropped as well.
        AppUtil.showToast(activity, R.string.error_ret);
    }

    /**
     * Completion needs no work, because the status text is set in onSuccees.
     */
    @Override
    public void onComplete() {
    }
}
