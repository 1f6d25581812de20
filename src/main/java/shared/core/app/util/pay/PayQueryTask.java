/*
 * Sends the order number to the common query service as soon as the object is built, and hands the
 * response straight to the caller's ResponseData.
 */
package shared.core.app.util.pay;

import android.app.Activity;

import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;

/**
 * 查询一笔支付的结果（商户订单号 mchnt_order_no），结果交给 callback：code 为 0 时已支付
 */
public class PayQueryTask {

    public static final String QUERY_URL = "http://api.shop.example/Public/myapp/index.php?service=pay.commonQuery";

    public PayQueryTask(Activity activity, String orderId, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().commonQuery(QUERY_URL, orderId), callback);
    }
}
