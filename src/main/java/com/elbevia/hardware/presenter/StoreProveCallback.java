package com.elbevia.hardware.presenter;

import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.ProveInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import app.hardware.core.util.AppUtil;

/**
 * 商家认证信息的回调：ret 为 200 时解析 ProveInfo 交给界面，否则提示错误
 */
public class StoreProveCallback extends ResponseData<DataObjectInfo> {

    private final ShopDetailsPresenterImpl presenter;

    public StoreProveCallback(ShopDetailsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccees(DataObjectInfo info) {
        AppUtil.dismissLoading();
        if (info == null || !"200".equals(info.getRet()) || info.isEmptyData()) {
            VolleyUtil.showErrorToast(presenter.context, info);
            return;
        }
        presenter.view.showProveInfo(JsonUtil.json2Obj(info.getData().toString(), ProveInfo.class));
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        AppUtil.dismissLoading();
    }

    @Override
    public void onComplete() {
    }
}
