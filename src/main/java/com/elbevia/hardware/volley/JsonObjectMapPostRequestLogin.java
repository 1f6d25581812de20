/*
 * POST login request that sends a string map as form parameters and hands the reply headers to
 * MyApplication.checkSessionCookie. It parses the body into a Gson JsonObject for the listener.
 * Outgoing headers come from the same MyApplication.addHearders call as the other POST requests.
 * Decoding or JSON failures become a ParseError delivered to the error listener.
 */
package com.elbevia.hardware.volley;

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

public class JsonObjectMapPostRequestLogin extends Request<JsonObject> {

	private Response.Listener<JsonObject> mListener;
	private Map<String, String> mMap;

	public JsonObjectMapPostRequestLogin(String url,
                                         Map<String, String> map,
                                         Response.Listener<JsonObject> listener,
                                         Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		mListener = listener;
		mMap = map;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return mMap;
	}

	@Override
	protected Response<JsonObject> parseNetworkResponse(
			NetworkResponse response) {
		Response<JsonObject> result;
		// only header names are printed, values may carry the session cookie
		System.out.println("headers===>>"+response.headers.keySet().toString());
		try {
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));

			// This runs after the body is decoded but before JSON parsing, so the cookie check
			// still happens when the body is not valid JSON.
			MyApplication.getInstance().checkSessionCookie(response.headers);
			// 将返回的Json字符串转换成JsonObject对象
			JsonParser parser = new JsonParser();

			// A non-object top level throws here and ends in the catch-all as a ParseError.
			JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();

			result = Response.success(jsonObject,
					HttpHeaderParser.parseCacheHeaders(response));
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
		// Replaces Volley's immutable empty default so addHearders can put entries into it.
		if (headers == null || headers.equals(Collections.emptyMap())) {
			headers = new HashMap<String, String>();
		}
		MyApplication.getInstance().addHearders(headers);
		return headers;
	}

}
