/*
 * Loads region roles into a list and adapter owned by an activity. The "data" array is parsed into
 * AreaRoleListInfo items, the shared list is refilled in place and the adapter is given that list.
 * A failure shows a load-failure toast.
 */
package com.elbevia.hardware.ui.personalcenter.region;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.AreaRoleListInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import android.app.Activity;

import java.util.List;

import app.hardware.core.util.AppUtil;

/**
 * 区域角色列表放进页面的列表和适配器
 */
public class AreaRoleListCallback extends ResponseData<JsonObject> {

    private final Activity activity;
    /**
     * This is the activity's own list instance, so it is changed in place rather than replaced.
     */
    private final List<AreaRoleListInfo> roles;
    private final BaseQuickAdapter adapter;

    public AreaRoleListCallback(com.elbevia.hardware.activity.personalcenter.region.RoleManagementActivity activity) {
        // roles and adapter are read from the activity at construction, so both must already be
        // created by then.
        this(activity, activity.roles, activity.adapter);
    }

    /**
     * This is protected so a subclass can supply any activity, list and adapter together.
     */
    protected AreaRoleListCallback(Activity activity, List<AreaRoleListInfo> roles, BaseQuickAdapter adapter) {
        this.activity = activity;
        this.roles = roles;
        this.adapter = adapter;
    }

    @Override
    public void onSuccees(JsonObject reply) {
        // The array is turned back into JSON text and parsed with a TypeToken, so the elements
        // come out typed as AreaRoleListInfo.
        List<AreaRoleListInfo> list = JsonUtil.jsonArray2List(reply.getAsJsonArray("data").toString(),
                new TypeToken<List<AreaRoleListInfo>>() {
                });
        // Clearing before adding means a reply replaces the old roles rather than appending to
        // them. An empty array leaves the list empty.
        roles.clear();
        roles.addAll(list);
        // The same list instance goes to the adapter, so the activity and adapter keep sharing it.
        adapter.setNewData(roles);
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        // On failure the existing roles are left as they were.
        AppUtil.showToast(activity, R.string.loading_failure);
    }

    /**
     * Completion needs no work, because the list is already updated in onSuccees.
     */
    @Override
    public void onComplete() {
    }
}
