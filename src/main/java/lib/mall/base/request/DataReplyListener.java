/*
 * Handles replies whose data lives under a ret/data envelope. It is a template: a subclass
 * supplies the context for error toasts and onData for the payload.
 */
package lib.mall.base.request;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import app.hardware.core.util.AppUtil;

/**
 * 返回数据的接口的响应：ret 为 200 时把 data 交给 onData，否则提示错误；最后关闭加载框
 */
public abstract class DataReplyListener implements Response.Listener<JsonObject> {

    /**
     * Read only on the error path, for the toast.
     */
    protected abstract Context context();

    /**
     * Called only when ret is "200"; data may still be null if the reply had none.
     */
    protected abstract void onData(JsonObject data);

    @Override
    public void onResponse(JsonObject response) {
        try {
            DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
            // A reply that doesn't parse, or any ret other than "200", goes to the error toast.
            if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                // info may be null here when the reply couldn't be parsed.
                VolleyUtil.showErrorToast(context(), info);
                return;
            }
            onData(info.getData());
        } finally {
            // In finally, so the loading dialog closes on every path, including an exception
            // thrown from onData.
            AppUtil.dismissLoading();
        }
    }
}
