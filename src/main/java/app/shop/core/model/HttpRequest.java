/*
 * Sends a GET to the given URL through the getGcategory endpoint and passes the reply to the
 * callback.
 */
package app.shop.core.model;

import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;

/**
 * 旧接口的 GET 请求：返回 {ret, data: [...]}（DataArrayInfo）
 */
public class HttpRequest {

    public void request(String url, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().getGcategory(url), callback);
    }
}
