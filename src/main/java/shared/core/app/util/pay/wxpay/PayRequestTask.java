/*
 * Creates a WeChat payment for a quotation on the server, then hands the returned prepay
 * parameters to the WeChat client. The request starts in the constructor. On success, the reply's
 * mchnt_order_no is written to the pay activity's orderId and reported to the callback before any
 * WeChat check, so the order number is kept even when payment cannot be sent. WxPayManager.payReq
 * builds the payment request from that same JSON object.
 */
package shared.core.app.util.pay.wxpay;

import com.elbevia.hardware.activity.personalcenter.purchaseorder.ProcurementPayActivity;
import com.elbevia.hardware.netapi.RetrofitClient;
import com.elbevia.hardware.utils.pay.wxpay.WxPayManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.client.core.presenter.Reply;
import app.hardware.core.util.AppUtil;

/**
 * 报价单的微信支付：向服务器下单（报价单编号、支付来源、支付方式），记下商户订单号，
 * 再把预支付参数组成 PayReq 发给微信；回到支付页时按订单号查询结果
 */
public class PayRequestTask {

    public static final String PAY_URL = "http://api.shop.example/gateway/payGateway/payWeiXinOffer";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /** 下单后得到商户订单号 */
    public interface PayRequestCallback {
        /**
         * Empty default, so a caller can pass a callback that ignores the order number.
         */
        default void onOrderCreated(String orderId) {
        }
    }

    public PayRequestTask(final ProcurementPayActivity activity, String fromPayType, String quotationSn,
                          String payMethod, final PayRequestCallback callback) {
        RetrofitClient.call(RetrofitClient.api().PayWeiXinOffer(PAY_URL, quotationSn, "127.0.0.1", fromPayType, payMethod),
                new Reply(activity) {
                    @Override
                    public void onSuccess(JsonElement data, String msg) {
                        JsonObject params = data.getAsJsonObject();
                        activity.orderId = params.get("mchnt_order_no").getAsString();
                        callback.onOrderCreated(activity.orderId);
                        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, false);
                        api.registerApp(APP_ID);
                        // 没有安装微信时无法支付
                        if (!api.isWXAppInstalled()) {
                            AppUtil.showToast(activity, "请先安装微信客户端");
                            return;
                        }
                        // A false result from sendReq only shows a toast; by this point the order
                        // already exists on the server.
                        if (!api.sendReq(WxPayManager.payReq(params))) {
                            AppUtil.showToast(activity, "微信支付失败");
                        }
                    }
                });
    }
}
