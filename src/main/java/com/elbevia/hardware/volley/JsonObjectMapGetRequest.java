/*
 * Issues a GET through the map-based parent request and replaces its headers with a new map that
 * the application object fills.
 */
package com.elbevia.hardware.volley;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * GET请求 请求参数拼接在url中（VolleyUtil.params），map一般传null
 */

public class JsonObjectMapGetRequest extends JsonObjectMapPostRequest {

    public JsonObjectMapGetRequest(String url, Map<String, String> map, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, map, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // 这里加载请求头数据（GET 用 addGetHearders）
        Map<String, String> headers = new HashMap<String, String>();
        // A new map is built on every call, so the headers carry whatever the application adds at
        // the moment Volley asks for them.
        MyApplication.getInstance().addGetHearders(headers);
        return headers;
    }
}
