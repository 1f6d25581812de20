/*
 * Holds a ready-made Volley listener for the pickup-person list, which unwraps the DataObjectInfo
 * envelope and passes the decoded SinceListInfo to callback. context and callback are public
 * fields that must be set before a response arrives, because the listener reads them only then.
 */
package core.kit.app.http;

import android.content.Context;

import com.android.volley.Response;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.SinceListInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.volley.VolleyUtil;
import com.google.gson.JsonObject;

/**
 * 自提人列表请求：listener 解析返回的 SinceListInfo 交给 callback
 */
public class SinceListRequest {

    public Context context;
    public RequestCallback callback;

    public Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            try {
                DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                // A null parse, a ret other than "200", or missing data all count as errors; the
                // parsed info, possibly null, goes to showErrorToast.
                if (info == null || !"200".equals(info.getRet()) || info.getData() == null) {
                    VolleyUtil.showErrorToast(context, info);
                } else {
                    callback.onSuccess(JsonUtil.json2Obj(info.getData().toString(), SinceListInfo.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(context, R.string.json_error);
            } finally {
                // Runs on success, error and parse exception alike, so any loading dialog is
                // always closed.
                ActivityUtil.dismissDialog();
            }
        }
    };
}
