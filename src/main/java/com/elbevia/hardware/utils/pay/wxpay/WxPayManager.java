/*
 * Starts a WeChat app payment as soon as the manager is constructed. It registers the app with the
 * WeChat API and stops with a toast when WeChat is not installed. Otherwise it shows a progress
 * dialog and posts the pending order ids and amount to the server. The listener turns the server's
 * data object into a PayReq through payReq and hands it to the WeChat API, and the listener's
 * finally block closes the dialog whatever the reply was.
 */
package com.elbevia.hardware.utils.pay.wxpay;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.Data_source;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付：向服务器取得未支付订单（MyApplication.orderIds）的预支付参数，组成PayReq发给微信，
 * 支付结果由WXPayEntryActivity接收
 */
public class WxPayManager {
	private final String TAG = WxPayManager.class.getSimpleName();
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private Context context;
	private IWXAPI api;

	/**
	 * @param context
	 * @param money 支付金额
	 */
	public WxPayManager(Context context, String money) {
		this.context = context;
		api = WXAPIFactory.createWXAPI(context, APP_ID, false);
		api.registerApp(APP_ID);
		// 没有安装微信时无法支付
		if (!api.isWXAppInstalled()) {
			ActivityUtil.showShortToast(context, "请先安装微信客户端");
			return;
		}
		ActivityUtil.showDialog(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("order_ids", MyApplication.getInstance().orderIds);
		params.put("money", money);
		// The listener field is assigned by its initializer before the constructor body runs, so
		// it is already set when this request is built.
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapPostRequest(Data_source.Pay_weixin, params, listener, new ErrorListerner(context)),
				Data_source.Pay_weixin);
	}

	/**
	 * 微信APP支付参数组成的PayReq
	 */
	public static PayReq payReq(JsonObject data) {
		PayReq req = new PayReq();
		req.appId = APP_ID;
		// Each of these keys must be present in data; a missing one makes get return null and the
		// chained getAsString throw, which the listener's catch reports as a failed payment.
		req.partnerId = data.get("partnerid").getAsString();
		req.prepayId = data.get("prepayid").getAsString();
		req.nonceStr = data.get("noncestr").getAsString();
		req.timeStamp = data.get("timestamp").getAsString();
		req.packageValue = data.get("package").getAsString();
		req.sign = data.get("sign").getAsString();
		return req;
	}

	/**
	 * 预支付参数返回，data中为微信APP支付参数
	 */
	Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "微信预支付response : " + response.toString());
			try {
				DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
					// A false return from sendReq gets the same failure toast as a reply whose ret
					// is not "200".
					if (!api.sendReq(payReq(info.getData()))) {
						ActivityUtil.showShortToast(context, "微信支付失败");
					}
				} else {
					ActivityUtil.showShortToast(context, "微信支付失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, "微信支付失败");
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};
}
