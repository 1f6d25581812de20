/*
 * Listener for the gift lookup reply. It parses the envelope through the static data helper and,
 * only on success, passes the GetGiftInfo to the presenter's view. GiftPresenterImpl uses the same
 * helper for the apply reply, so both share the same error toasts.
 */
package app.hardware.core.presenter;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.GetGiftInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import app.hardware.core.util.AppUtil;

/**
 * 查询礼品接口的响应：把礼品交给页面显示
 */
public class GiftCallback implements Response.Listener<JsonObject> {

    private GiftPresenterImpl presenter;

    public GiftCallback(GiftPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(JsonObject response) {
        GetGiftInfo info = data(presenter.context, response, GetGiftInfo.class);
        if (info != null) {
            presenter.view.onGetGift(info);
        }
    }

    /**
     * 礼品接口返回 {ret, data, msg}：ret 为 200 时把 data 转成 cls，否则提示 msg 并返回 null
     */
    static <T> T data(Context context, JsonObject response, Class<T> cls) {
        Log.d("GiftCallback", "礼品接口返回 : " + response.toString());
        try {
            DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
            // Only ret "200" counts as success. Any other value, or an empty parsed envelope,
            // falls through to the error toast.
            if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
                return JsonUtil.json2Obj(info.getData().toString(), cls);
            }
            // Reached for a non-200 ret or empty info. The method still returns null afterwards,
            // so callers leave the view alone.
            VolleyUtil.showErrorToast(context, info);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including a null data field, shows the JSON error toast and
            // yields null.
            AppUtil.showToast(context, R.string.json_error);
        }
        return null;
    }
}
