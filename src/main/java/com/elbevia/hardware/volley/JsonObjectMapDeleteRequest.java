/*
 * Volley DELETE request that carries its string map in the query string and parses the reply into
 * a Gson JsonObject. Volley calls getUrl to build the address and getHeaders to add the app's
 * delete headers from MyApplication. It then calls parseNetworkResponse on a worker thread and
 * deliverResponse to hand the object to the listener. Any parse failure becomes a ParseError,
 * which Volley routes to the error listener.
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
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Delete请求 请求参数是map类型
 */

public class JsonObjectMapDeleteRequest extends Request<JsonObject> {
    /**
     * TAG
     */
    private final String TAG = JsonObjectMapDeleteRequest.class.getSimpleName();

    /**
     * 回调监听
     */
    private Response.Listener<JsonObject> mListener;
    /**
     * 请求参数
     */
    private Map<String, String> mMap;

    public JsonObjectMapDeleteRequest(String url, Map<String, String> map, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        // The base class keeps only the method, raw URL and error listener; the map is kept here
        // for getUrl to use.
        super(Method.DELETE, url, errorListener);
        mListener = listener;
        mMap = map;
        Log.d(TAG, "请求地址：" +url +"\n 请求参数 ："+mMap);

    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mMap;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        // With no params the stored URL is returned unchanged, so no trailing '?' is added.
        if (mMap == null || mMap.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // The first pair starts with '?' unless the URL already has a query, and later pairs use
        // '&'. For example, /items with {id=5, a b=c} gives /items?id=5&a+b=c, in the map's
        // iteration order.
        char separator = url.contains("?") ? '&' : '?';
        try {
            for (Map.Entry<String, String> entry : mMap.entrySet()) {
                builder.append(separator)
                        .append(URLEncoder.encode(entry.getKey(), getParamsEncoding()))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), getParamsEncoding()));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            // Rethrown unchecked because getUrl cannot declare the checked exception.
            throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), e);
        }
        return builder.toString();
    }

    @Override
    protected Response<JsonObject> parseNetworkResponse(NetworkResponse response) {
        Response<JsonObject> result;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JsonParser parser = new JsonParser();
            // getAsJsonObject rejects a top-level array or primitive, and the catch-all below
            // turns that into a ParseError.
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

        // Volley's default header map is an immutable empty map, so it is replaced with a HashMap
        // before MyApplication writes into it.
        if (headers == null
                || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        MyApplication.getInstance().addDeleteHearders(headers);
        return headers;
    }
}
