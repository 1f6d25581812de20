package com.elbevia.hardware.volley.upload;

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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片上传请求 multipart/form-data，图片为FormImage列表
 */
public class PostUploadRequest extends Request<JsonObject> {
    /**
     * TAG
     */
    private final String TAG = PostUploadRequest.class.getSimpleName();

    private static final String BOUNDARY = "----VolleyUploadBoundary" + System.currentTimeMillis();
    private static final String LINE_END = "\r\n";

    /**
     * 回调监听
     */
    private Response.Listener<JsonObject> mListener;
    /**
     * 普通参数
     */
    private Map<String, String> mMap;
    /**
     * 上传的图片
     */
    private List<FormImage> mListItem;

    public PostUploadRequest(String url, Map<String, String> map, List<FormImage> listItem,
                             Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mMap = map;
        mListItem = listItem;
        Log.d(TAG, "请求地址：" +url +"\n 请求参数 ："+mMap);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (mMap != null) {
                for (Map.Entry<String, String> entry : mMap.entrySet()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("--").append(BOUNDARY).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END);
                    sb.append(LINE_END);
                    sb.append(entry.getValue() == null ? "" : entry.getValue()).append(LINE_END);
                    bos.write(sb.toString().getBytes("UTF-8"));
                }
            }
            if (mListItem != null) {
                for (FormImage formImage : mListItem) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("--").append(BOUNDARY).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(formImage.getNameKey())
                            .append("\"; filename=\"").append(formImage.getFileName()).append("\"").append(LINE_END);
                    sb.append("Content-Type: ").append(formImage.getMime()).append(LINE_END);
                    sb.append(LINE_END);
                    bos.write(sb.toString().getBytes("UTF-8"));
                    bos.write(formImage.getValue());
                    bos.write(LINE_END.getBytes("UTF-8"));
                }
            }
            bos.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "上传图片写入失败", e);
        }
        return bos.toByteArray();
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
