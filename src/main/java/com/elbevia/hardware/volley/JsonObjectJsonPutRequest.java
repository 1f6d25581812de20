/*
 * Sends the same JSON body as the POST variant but with the PUT method, through the parent's
 * protected method-taking constructor.
 */
package com.elbevia.hardware.volley;

import com.google.gson.JsonObject;

import com.android.volley.Response;

import java.util.Map;

/**
 * PUT请求 请求参数是map类型，以json格式放在请求体中发送
 */

public class JsonObjectJsonPutRequest extends JsonObjectJsonPostRequest {

    public JsonObjectJsonPutRequest(String url, Map<String, String> map, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(Method.PUT, url, map, listener, errorListener);
    }
}
