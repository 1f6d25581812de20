/*
 * Volley request, POST by default, that sends a string map as form parameters through getParams
 * and parses the reply body into a Gson JsonObject. Headers come from MyApplication.addHearders on
 * top of Volley's defaults. deliverResponse passes parsed objects to the listener, and any
 * decoding or JSON failure becomes a ParseError for the error listener.
 */
package com.elbevia.hardware.volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elbevia.hardware.MyApplication;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * POST请求 请求参数是map类型
 */

public class JsonObjectMapPostRequest extends Request<JsonObject> {
    /**
     * TAG
     */
    private final String TAG = JsonObjectMapPostRequest.class.getSimpleName();

    /**
     * 回调监听
     */
    private Response.Listener<JsonObject> mListener;
    /**
     * 请求参数
     */
    private Map<String, String> mMap;

    public JsonObjectMapPostRequest(String url, Map<String, String> map, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, map, listener, errorListener);
    }

    /** The same request and reply with another method or body (GET, JSON body, multipart). */
    protected JsonObjectMapPostRequest(int method, String url, Map<String, String> map, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        // Subclasses choose the HTTP method here; the public constructor always passes POST.
        super(method, url, errorListener);
        mListener = listener;
        mMap = map;
        Log.d(TAG, "请求地址：" +url +"\n 请求参数 ："+mMap);

    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mMap;
    }

    @Override
    protected Response<JsonObject> parseNetworkResponse(NetworkResponse response) {
        Response<JsonObject> result;
        try {
            // The body is decoded with the charset named in the response headers, or Volley's
            // default charset when none is given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();

            result = Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            // Both catches give the same result: the error listener receives a ParseError wrapping
            // the cause.
            result = Response.error(new ParseError(e));
        }catch (Exception ex){
            result = Response.error(new ParseError(ex));
        }

        return result;
    }

    @Override
    protected void deliverResponse(JsonObject response) {
        mListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // 这里加载请求头数据

        Map<String, String> headers = super.getHeaders();

        // The empty default header map from Volley is immutable, so a mutable map replaces it
        // before the app headers are added.
        if (headers == null
                || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        MyApplication.getInstance().addHearders(headers);
        return headers;
    }
}
