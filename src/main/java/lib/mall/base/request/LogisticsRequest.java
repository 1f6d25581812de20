/*
 * Pairs a Volley listener with a callback for logistics replies. The listener checks the envelope
 * through DataReplyListener, turns data.list into OrderLogisticsInfo objects and passes that list
 * to callback.
 */
package lib.mall.base.request;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.entity.OrderLogisticsInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.JsonUtil;

import java.util.List;

/**
 * 物流信息请求：data.list 为物流记录，交给 callback
 */
public class LogisticsRequest {

    /**
     * Must be set before a reply arrives; it is used for error toasts.
     */
    public Context context;

    /**
     * Must be set before a success reply, or onData fails.
     */
    public IResponse callback;

    /**
     * Pass this field as the listener of the request; it reads context and callback when the reply
     * comes, not when it is created.
     */
    public Response.Listener<JsonObject> responseListener = new DataReplyListener() {
        @Override
        protected Context context() {
            return context;
        }

        @Override
        protected void onData(JsonObject data) {
            // The anonymous TypeToken keeps the element type, so the list holds OrderLogisticsInfo
            // objects.
            List<OrderLogisticsInfo> list = JsonUtil.jsonArray2List(data.get("list").toString(),
                    new TypeToken<List<OrderLogisticsInfo>>() {
                    });
            // Gets a List<OrderLogisticsInfo>, which LogisticsResponseHandler casts back.
            callback.onSuccessResult(list);
        }
    };
}
