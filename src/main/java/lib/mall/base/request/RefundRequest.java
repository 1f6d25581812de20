/*
 * Sends a refund application through ApiClient's shared post.
 */
package lib.mall.base.request;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 退款申请请求
 */
public class RefundRequest extends ApiClient {

    public RefundRequest(Context context) {
        super(context);
    }

    /**
     * reason 为退款原因序号（从 1 起），type 为退款类型
     */
    public void refund(String url, String orderSn, int reason, int type, String goodsIds, String price,
                       String content, String remark, Response.Listener<JsonObject> listener) {
        // All eight fields go as form strings; reason and type are turned to decimal text, so 3
        // becomes "3".
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("reason", String.valueOf(reason));
        map.put("type", String.valueOf(type));
        map.put("goods_ids", goodsIds);
        map.put("price", price);
        map.put("content", content);
        map.put("remark", remark);
        post(url, map, listener);
    }
}
