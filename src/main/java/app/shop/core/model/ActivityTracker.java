/*
 * Fetches the anti-harassment levels with a GET to a fixed gateway URL and passes the reply
 * straight to the given listener.
 */
package app.shop.core.model;

import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;

/**
 * 防扰级别
 */
public class ActivityTracker {

    public static final String ANTI_HARASSMENT_URL = "http://api.shop.example/gateway/purchaseGateway/listAntiHarassment";

    /**
     * 加载防扰级别，结果交给 listener
     */
    public void register(ResponseData listener) {
        RetrofitClient.call(RetrofitClient.api().GetNewRequest(ANTI_HARASSMENT_URL), listener);
    }
}
