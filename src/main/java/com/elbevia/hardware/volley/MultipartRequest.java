/*
 * Builds a multipart/form-data body in memory. Each entry from getParams becomes a text part,
 * writeFileParts appends the file parts, and a closing boundary ends the body. getBodyContentType
 * announces the same BOUNDARY that the body uses. The public constructors send one file or a list
 * of files under one part name; the protected one passes no files, so subclasses can write their
 * own parts by overriding writeFileParts.
 */
package com.elbevia.hardware.volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件上传请求 multipart/form-data，文件和普通参数一起提交
 */

public class MultipartRequest extends JsonObjectMapPostRequest {
    /**
     * TAG
     */
    private final String TAG = MultipartRequest.class.getSimpleName();

    /**
     * Set once when the class loads, so every request in the process shares it; the header and the
     * body must use this same value.
     */
    protected static final String BOUNDARY = "----VolleyMultipartBoundary" + System.currentTimeMillis();
    protected static final String LINE_END = "\r\n";

    /**
     * 文件参数名
     */
    private String mFilePartName;
    /**
     * 上传的文件
     */
    private List<File> mFileParts;

    /**
     * 只带普通参数，文件部分由子类写入
     */
    protected MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<JsonObject> listener,
                               Map<String, String> mStringPart) {
        // The cast is needed because a bare null matches both the File and the List<File>
        // constructor.
        this(url, errorListener, listener, null, (List<File>) null, mStringPart);
    }

    /**
     * 单个文件上传
     */
    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<JsonObject> listener,
                            String filePartName, File file, Map<String, String> mStringPart) {
        super(url, mStringPart, listener, errorListener);
        mFilePartName = filePartName;
        mFileParts = new ArrayList<File>();
        // A null file leaves the list empty, so only text parts are sent.
        if (file != null) {
            mFileParts.add(file);
        }
    }

    /**
     * 多个文件上传，使用同一个参数名
     */
    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<JsonObject> listener,
                            String filePartName, List<File> files, Map<String, String> mStringPart) {
        super(url, mStringPart, listener, errorListener);
        mFilePartName = filePartName;
        // The list is kept as passed; a null list writes no file parts.
        mFileParts = files;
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
            Map<String, String> mStringPart = getParams();
            if (mStringPart != null) {
                for (Map.Entry<String, String> entry : mStringPart.entrySet()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("--").append(BOUNDARY).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END);
                    sb.append("Content-Type: text/plain; charset=UTF-8").append(LINE_END);
                    sb.append(LINE_END);
                    // Null values are sent as empty text.
                    sb.append(entry.getValue() == null ? "" : entry.getValue()).append(LINE_END);
                    bos.write(sb.toString().getBytes("UTF-8"));
                }
            }
            writeFileParts(bos);
            // The trailing "--" marks the final boundary.
            bos.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "上传文件读取失败", e);
            // getBody may only throw AuthFailureError, so file read errors are wrapped in it.
            throw new AuthFailureError("上传文件读取失败", e);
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
                // Every file uses the same part name, its own file name from File.getName, and a
                // generic binary type.
                sb.append("Content-Disposition: form-data; name=\"").append(mFilePartName)
                        .append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
                sb.append("Content-Type: application/octet-stream").append(LINE_END);
                sb.append(LINE_END);
                bos.write(sb.toString().getBytes("UTF-8"));
                // The file is copied in 4 KB chunks, but the whole of it ends up in the in-memory
                // body; a 2 MB file adds 2 MB to the array.
                InputStream in = new FileInputStream(file);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                in.close();
                // A line break must end the content before the next boundary line.
                bos.write(LINE_END.getBytes("UTF-8"));
            }
        }
    }
}
