/*
 * Uploads FormImage objects as multipart parts next to the text parameters. It uses the parent's
 * text-only constructor, so the parent's file list stays empty, and overrides writeFileParts to
 * write one part per image with that image's field name, file name and MIME type.
 */
package com.elbevia.hardware.volley.upload;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.volley.MultipartRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 图片上传请求 multipart/form-data，图片为FormImage列表
 */
public class PostUploadRequest extends MultipartRequest {
    /**
     * 上传的图片
     */
    private List<FormImage> mListItem;

    public PostUploadRequest(String url, Map<String, String> map, List<FormImage> listItem,
                             Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(url, errorListener, listener, map);
        mListItem = listItem;
    }

    @Override
    protected void writeFileParts(ByteArrayOutputStream bos) throws IOException {
        // A null list sends only the text parts.
        if (mListItem != null) {
            for (FormImage formImage : mListItem) {
                StringBuilder sb = new StringBuilder();
                sb.append("--").append(BOUNDARY).append(LINE_END);
                sb.append("Content-Disposition: form-data; name=\"").append(formImage.getNameKey())
                        .append("\"; filename=\"").append(formImage.getFileName()).append("\"").append(LINE_END);
                sb.append("Content-Type: ").append(formImage.getMime()).append(LINE_END);
                sb.append(LINE_END);
                bos.write(sb.toString().getBytes("UTF-8"));
                // The PNG bytes are produced here, while the body is being built.
                bos.write(formImage.getValue());
                bos.write(LINE_END.getBytes("UTF-8"));
            }
        }
    }
}
