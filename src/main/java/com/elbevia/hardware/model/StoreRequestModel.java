/*
 * Sends store POST requests through Volley. The one-id overload wraps storeId in a map and hands
 * it to the map overload. The map overload removes null values and queues a
 * JsonObjectMapPostRequest tagged with the url. On success it parses the reply as DataObjectInfo,
 * calls onSuccees and then onComplete. On error it calls onFailure only.
 */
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
 * 店铺的接口请求：把参数 POST 到 url（带登录会话；值为 null 的参数不发送），返回的 DataObjectInfo 交给 callback
 */
public class StoreRequestModel {

    /**
     * This context is kept for callers only; send goes through the application-wide queue and does
     * not read it.
     */
    public Context context;

    public StoreRequestModel(Context context) {
        this.context = context;
    }

    public void send(String url, String storeId, ResponseData callback) {
        Map<String, String> params = new HashMap<>();
        // If storeId is null, this entry is removed in the map overload, so the request is sent
        // with no parameters.
        params.put("store_id", storeId);
        send(url, params, callback);
    }

    public void send(String url, Map<String, String> params, final ResponseData callback) {
        // The caller's map is changed in place. For example, {store_id=null, page=1} becomes
        // {page=1} both for the caller and in the request.
        params.values().removeIf(value -> value == null);
        // The url serves both as the endpoint and as the queue tag, the second argument of
        // addToRequestQueue.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest(url, params,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        // The whole reply is parsed, with no check on ret here, so the callback
                        // must inspect DataObjectInfo itself.
                        callback.onSuccees(JsonUtil.json2Obj(response.toString(), DataObjectInfo.class));
                        // onComplete is called only after a success; the error branch below never
                        // calls it.
                        callback.onComplete();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // isOnCacheData is always false, because this path makes no use of cached
                        // data.
                        callback.onFailure(error, false);
                    }
                }), url);
    }
}
