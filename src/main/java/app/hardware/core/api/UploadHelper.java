/*
 * Sends one file to the given url as an upload request through RetrofitClient and hands the reply
 * to the callback unchanged.
 */
package app.hardware.core.api;

import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;

import java.io.File;

/**
 * 上传一张图片，回调收到接口返回的原始 JSON
 */
public class UploadHelper {

    public void upload(String url, File file, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.upload(url, file), callback);
    }
}
