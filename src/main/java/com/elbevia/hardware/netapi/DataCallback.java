/*
 * Extends ResponseData for replies already parsed as DataObjectInfo. Success and failure both
 * close the loading indicator. The success path passes data to onData only when ret is "200" and
 * the data is not empty; otherwise it shows the server's error. Subclasses implement just onData.
 */
package com.elbevia.hardware.netapi;

import android.content.Context;

import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.volley.VolleyUtil;
import com.google.gson.JsonObject;

import app.hardware.core.util.AppUtil;

/**
 * 接口回调：关闭加载框；ret 为 200 且有数据时把 data 交给 onData，否则提示接口的错误
 */
public abstract class DataCallback extends ResponseData<DataObjectInfo> {

    /**
     * The context is used only to show the error toast, so it must still be valid when the reply
     * arrives.
     */
    private final Context context;

    public DataCallback(Context context) {
        this.context = context;
    }

    /**
     * This receives only checked data, so an implementation does not need to test ret or look for
     * empty data again.
     */
    public abstract void onData(JsonObject data);

    @Override
    public void onSuccees(DataObjectInfo info) {
        // Loading is closed first, so it closes even on the error paths below.
        AppUtil.dismissLoading();
        if (info == null || !"200".equals(info.getRet()) || info.isEmptyData()) {
            // info may be null here; showErrorToast receives it as it is.
            VolleyUtil.showErrorToast(context, info);
            return;
        }
        // onData is reached only when ret is exactly "200" and isEmptyData is false.
        onData(info.getData());
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        // A network failure shows no message; it only closes the loading indicator.
        AppUtil.dismissLoading();
    }

    /**
     * Nothing needs to happen on completion, because each branch has already finished its work.
     */
    @Override
    public void onComplete() {
    }
}
