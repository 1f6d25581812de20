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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件上传请求 multipart/form-data，文件和普通参数一起提交
 */

public class MultipartRequest extends Request<JsonObject> {
    /**
     * TAG
     */
    private final String TAG = MultipartRequest.class.getSimpleName();

    protected static final String BOUNDARY = "----VolleyMultipartBoundary" + System.currentTimeMillis();
    protected static final String LINE_END = "\r\n";

    /**
     * 回调监听
     */
    private Response.Listener<JsonObject> mListener;
    /**
     * 文件参数名
     */
    private String mFilePartName;
    /**
     * 上传的文件
     */
    private List<File> mFileParts;
    /**
     * 普通参数
     */
    private Map<String, String> mStringPart;

    /**
     * 只带普通参数，文件部分由子类写入
     */
    protected MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<JsonObject> listener,
                               Map<String, String> mStringPart) {
        this(url, errorListener, listener, null, (List<File>) null, mStringPart);
    }

    /**
     * 单个文件上传
     */
    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<JsonObject> listener,
                            String filePartName, File file, Map<String, String> mStringPart) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mFilePartName = filePartName;
        mFileParts = new ArrayList<File>();
        if (file != null) {
            mFileParts.add(file);
        }
        this.mStringPart = mStringPart;
        Log.d(TAG, "请求地址：" +url +"\n 请求参数 ："+mStringPart);
    }

    /**
     * 多个文件上传，使用同一个参数名
     */
    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<JsonObject> listener,
                            String filePartName, List<File> files, Map<String, String> mStringPart) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mFilePartName = filePartName;
        mFileParts = files;
        this.mStringPart = mStringPart;
        Log.d(TAG, "请求地址：" +url +"\n 请求参数 ："+mStringPart);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // 普通参数
            if (mStringPart != null) {
                for (Map.Entry<String, String> entry : mStringPart.entrySet()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("--").append(BOUNDARY).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END);
                    sb.append("Content-Type: text/plain; charset=UTF-8").append(LINE_END);
                    sb.append(LINE_END);
                    sb.append(entry.getValue() == null ? "" : entry.getValue()).append(LINE_END);
                    bos.write(sb.toString().getBytes("UTF-8"));
                }
            }
            writeFileParts(bos);
            bos.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "上传文件读取失败", e);
        }
        return bos.toByteArray();
    }

    /**
     * 文件参数
     */
    protected void writeFileParts(ByteArrayOutputStream bos) throws IOException {
        if (mFileParts != null) {
            for (File file : mFileParts) {
                StringBuilder sb = new StringBuilder();
                sb.append("--").append(BOUNDARY).append(LINE_END);
                sb.append("Content-Disposition: form-data; name=\"").append(mFilePartName)
                        .append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
                sb.append("Content-Type: application/octet-stream").append(LINE_END);
                sb.append(LINE_END);
                bos.write(sb.toString().getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                in.close();
                bos.write(LINE_END.getBytes("UTF-8"));
            }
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
