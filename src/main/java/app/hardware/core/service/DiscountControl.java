/*
 * Holds two Volley listeners that parse discount replies and report to the shared ObjectCallback,
 * so context and callback must be set before either reply arrives. Both close the loading dialog
 * first, treat code "100" as success and otherwise show a toast. goodsListener passes a
 * List<SearchDiscountInfo> or null, and discountListener passes true or false.
 */
package app.hardware.core.service;

import android.content.Context;

import com.android.volley.Response;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.JsonArrayInfo;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.model.SearchDiscountInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.volley.VolleyUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 会员商品折扣的返回解析：code 为 100 时把结果交给 callback（规格列表 / 是否设置成功），否则提示
 */
public class DiscountControl {

    public Context context;
    /**
     * Receives a list or null from goodsListener and a Boolean from discountListener.
     */
    public ObjectCallback callback;

    /** 会员某商品各规格的折扣：content 为 [SearchDiscountInfo] */
    public Response.Listener<JsonObject> goodsListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            // Dismissed before parsing, so the dialog closes on every outcome.
            ActivityUtil.dismissDialog();
            JsonArrayInfo info = JsonUtil.json2Obj(response.toString(), JsonArrayInfo.class);
            // Content must also be present, so code 100 without content goes to the error branch.
            if (info != null && "100".equals(info.getCode()) && info.getContent() != null) {
                List<SearchDiscountInfo> list = JsonUtil.jsonArray2List(info.getContent().toString(),
                        new TypeToken<List<SearchDiscountInfo>>() {
                        });
                callback.onResult(list);
            } else {
                VolleyUtil.showErrorToast(context, info);
                // Null tells the caller the lookup failed, after the toast is shown.
                callback.onResult(null);
            }
        }
    };

    /** 批量设置折扣 */
    public Response.Listener<JsonObject> discountListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            ActivityUtil.dismissDialog();
            JsonObjectInfo info = JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
            if (info != null && "100".equals(info.getCode())) {
                callback.onResult(true);
            } else {
                // When the reply cannot be parsed, the generic JSON error string is shown instead
                // of the server message.
                ActivityUtil.showShortToast(context, info == null ? context.getString(R.string.json_error) : info.getMessage());
                callback.onResult(false);
            }
        }
    };
}
