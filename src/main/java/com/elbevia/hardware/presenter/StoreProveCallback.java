/*
 * Extends DataCallback for the store's certification info. Only checked data arrives in onData,
 * where it is parsed as ProveInfo and shown on the presenter's view.
 */
package com.elbevia.hardware.presenter;

import com.elbevia.hardware.model.ProveInfo;
import com.elbevia.hardware.netapi.DataCallback;
import com.elbevia.hardware.utils.JsonUtil;
import com.google.gson.JsonObject;

/**
 * 商家认证信息的回调：ret 为 200 时解析 ProveInfo 交给界面，否则提示错误
 */
public class StoreProveCallback extends DataCallback {

    private final ShopDetailsPresenterImpl presenter;

    public StoreProveCallback(ShopDetailsPresenterImpl presenter) {
        // The presenter's context is taken when this object is built and is used for error toasts.
        super(presenter.context);
        this.presenter = presenter;
    }

    @Override
    public void onData(JsonObject data) {
        // data has already passed DataCallback's ret and empty checks before this call.
        presenter.view.showProveInfo(JsonUtil.json2Obj(data.toString(), ProveInfo.class));
    }
}
