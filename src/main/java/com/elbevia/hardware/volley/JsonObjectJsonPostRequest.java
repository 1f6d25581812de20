package com.elbevia.hardware.volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elbevia.hardware.MyApplication;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * POST请求 请求参数是map类型，以json格式放在请求体中发送
 */

public class JsonObjectJsonPostRequest extends Request<JsonObject> {
    /**
     * TAG
     */
    private final String TAG = getClass().getSimpleName();

    private static final String PROTOCOL_CONTENT_TYPE = "application/json; charset=utf-8";

    /**
     * 回调监听
     */
    private Response.Listener<JsonObject> mListener;
    /**
     * 请求参数
     */
    private Map<String, String> mMap;

    public JsonObjectJsonPostRequest(String url, Map<String, String> map, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, map, listener, errorListener);
    }

    protected JsonObjectJsonPostRequest(int method, String url, Map<String, String> map, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mMap = map;
        Log.d(TAG, "请求地址：" +url +"\n 请求参数 ："+mMap);

    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // map转成json字符串作为请求体
        try {
            return new Gson().toJson(mMap).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response<JsonObject> parseNetworkResponse(NetworkResponse response) {
        Response<JsonObject> result;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();

            result = Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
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

        if (headers == null
                || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        MyApplication.getInstance().addHearders(headers);
        return headers;
    }
}
