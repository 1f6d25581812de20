/*
 * Uploads one file to the given URL and maps the raw JSON reply to DataObjectInfo before the
 * callback sees it.
 */
package app.model;

import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;
import com.elbevia.hardware.utils.JsonUtil;

import java.io.File;

/**
 * 上传一张图片，回调收到解析好的 DataObjectInfo
 */
public class UploadRequest {

    public void uploadFile(String url, File file, ResponseData callback) {
        // The mapping runs inside the stream, so the callback receives the parsed object instead
        // of the JSON.
        RetrofitClient.call(RetrofitClient.upload(url, file)
                .map(json -> JsonUtil.json2Obj(json.toString(), DataObjectInfo.class)), callback);
    }
}
