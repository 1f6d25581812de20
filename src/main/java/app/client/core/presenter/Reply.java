/*
 * Base callback for gateway calls. It unwraps the response envelope into a DataNewObject and
 * dismisses the loading dialog on each reply or failure. Only successful inner data reaches the
 * subclass's onSuccess.
 */
package app.client.core.presenter;

import android.content.Context;

import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;

/**
 * 报价单接口的返回：code 为 0 时把 data.data 交给 onSuccess，否则关闭加载框并提示返回的 msg
 */
public abstract class Reply extends ResponseData {

    public final Context context;

    public Reply(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(JsonElement data, String msg);

    @Override
    public void onSuccees(Object object) {
        // The object may arrive as a raw JsonObject or already parsed. JSON is converted through
        // JsonUtil; any other type is cast and throws ClassCastException if it is not a
        // DataNewObject.
        DataNewObject reply = object instanceof JsonObject
                ? JsonUtil.json2Obj(object.toString(), DataNewObject.class) : (DataNewObject) object;
        DataNewObject.DataBean data = reply.getData();
        // Dismissed before branching, so neither a success nor a server error leaves the dialog
        // up.
        AppUtil.dismissLoading();
        if (data != null && data.isSuccess()) {
            onSuccess(data.getData(), data.getMsg());
        } else {
            // A missing data block and an unsuccessful one both end here, showing the top-level
            // message rather than data's msg.
            AppUtil.showToast(context, reply.message());
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        LogUtil.error(throwable);
        AppUtil.dismissLoading();
        AppUtil.showToast(context, "网络异常，请稍后再试");
    }

    @Override
    public void onComplete() {
    }
}
