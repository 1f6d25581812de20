package com.elbevia.hardware.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 以店铺id请求接口：把 store_id POST 到 url，返回的 DataObjectInfo 交给 callback
 */
public class StoreIdModel {

    public Context context;

    public StoreIdModel(Context context) {
        this.context = context;
    }

    public void send(String url, String storeId, final ResponseData callback) {
        Map<String, String> params = new HashMap<>();
        params.put("store_id", storeId);
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest(url, params,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        callback.onSuccees(JsonUtil.json2Obj(response.toString(), DataObjectInfo.class));
                        callback.onComplete();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onFailure(error, false);
                    }
                }), url);
    }
}
