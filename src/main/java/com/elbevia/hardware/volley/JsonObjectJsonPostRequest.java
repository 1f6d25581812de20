/*
 * Sends the request parameters as a JSON object in the body instead of form fields. It reuses the
 * parent's constructor and getParams and overrides only the content type and the body. The
 * protected constructor lets subclasses choose another HTTP method while keeping the same JSON
 * body.
 */
package com.elbevia.hardware.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * POST请求 请求参数是map类型，以json格式放在请求体中发送
 */

public class JsonObjectJsonPostRequest extends JsonObjectMapPostRequest {

    private static final String PROTOCOL_CONTENT_TYPE = "application/json; charset=utf-8";

    public JsonObjectJsonPostRequest(String url, Map<String, String> map, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, map, listener, errorListener);
    }

    protected JsonObjectJsonPostRequest(int method, String url, Map<String, String> map, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(method, url, map, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // map转成json字符串作为请求体
        try {
            // Gson turns the parameter map into a JSON object such as {"a":"1"}, which is sent as
            // UTF-8 bytes to match the declared charset.
            return new Gson().toJson(getParams()).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
