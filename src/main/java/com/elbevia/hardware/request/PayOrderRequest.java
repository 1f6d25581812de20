/*
 * Sends order and payment calls to a shop API through the application's Volley request queue and
 * hands the decoded results to a caller-supplied IResponse. Each public method stores its callback
 * in the shared iResponse field, builds its parameters and queues a GET, POST or multipart request
 * that is bound to one of four listeners. A listener decodes the JSON envelope: a ret of "200"
 * passes data on, any other ret shows an error toast, and a parse exception shows a JSON error
 * toast. Every listener dismisses the progress dialog in its finally block.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.entity.OrderDetailInfo;
import com.elbevia.hardware.model.PayOrderInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.JsonObjectMapPostRequestLogin;
import com.elbevia.hardware.volley.MultipartRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayOrderRequest {

	private final String TAG = PayOrderRequest.class.getSimpleName();

	private Context context;

	/**
	 * Replaced by every public call and read only when a response arrives. If a second call is
	 * made before the first response comes back, the first response goes to the second caller's
	 * callback.
	 */
	private IResponse iResponse;

	public PayOrderRequest(Context context) {
		this.context = context;
	}

	/**
	 * The order list arrives as an array under data and is converted to List<PayOrderInfo>. If
	 * data is null or the list is empty, the caller gets neither a callback nor a toast; only the
	 * dialog is dismissed.
	 */
	Response.Listener<JsonObject> payorderListListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject url) {
			Log.d(TAG, "获取订单列表数据接口 : " + url.toString());
			try {
				DataArrayInfo info = (DataArrayInfo) JsonUtil.json2Obj(
						url.toString(), DataArrayInfo.class);
				if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
					if (info.getData() != null) {
						// 解析
						List<PayOrderInfo> beanList = JsonUtil
								.jsonArray2List(info.getData().toString(),
										new TypeToken<List<PayOrderInfo>>() {
										});
						if (!MatchUtil.isEmpty(beanList))
							iResponse.onSuccessResult(beanList);
					}
				} else {
					VolleyUtil.showErrorToast(context, info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * On success the whole DataObjectInfo envelope is passed on, not only its data, so the caller
	 * reads the result fields itself.
	 */
	Response.Listener<JsonObject> payOfflineListrener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject url) {
			Log.d(TAG, "线下支付返回 : " + url.toString());
			try {
				DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(
						url.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
					iResponse.onSuccessResult(info);
				} else {
					VolleyUtil.showErrorToast(context, info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * Works the same as the offline-pay listener: the full envelope goes to the callback on ret
	 * "200".
	 */
	Response.Listener<JsonObject> payListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject url) {
			Log.d(TAG, "付款返回 : " + url.toString());
			try {
				DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(
						url.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
					iResponse.onSuccessResult(info);
				} else {
					VolleyUtil.showErrorToast(context, info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * Unlike the two pay listeners, this one decodes data as a single OrderDetailInfo object. The
	 * callback fires only when data is present and the decoded bean is not empty.
	 */
	Response.Listener<JsonObject> orderDetailListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject url) {
			Log.d(TAG, "获取订单详情数据接口 : " + url.toString());
			try {
				DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(
						url.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
					if (info.getData() != null) {
						// 解析
						OrderDetailInfo bean = (OrderDetailInfo) JsonUtil
								.json2Obj(info.getData().toString(),
										OrderDetailInfo.class);
						if (!MatchUtil.isEmpty(bean))
							iResponse.onSuccessResult(bean);
					}
				} else {
					VolleyUtil.showErrorToast(context, info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * order_ids is sent as one query value appended to the service URL by VolleyUtil.params. This
	 * method does not call showDialog, yet its listener still dismisses the dialog when the
	 * response arrives.
	 */
	public void getPayOrderList(String order_ids, IResponse iResponse) {
		this.iResponse = iResponse;
		// GET
		HashMap<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("order_ids", order_ids);

		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Order.getOrderListByids"
						+ VolleyUtil.params(requestMap), null,
						payorderListListener, new ErrorListerner(context)));

	}

	/**
	 * 线下支付
	 * 
	 * @param order_id
	 *            订单ID
	 * @param path
	 *            图片绝对路径
	 * @param iResponse
	 *            回调
	 */
	public void offLinePay(String order_id, String path, IResponse iResponse) {
		this.iResponse = iResponse;
		Map<String, String> params = new HashMap<String, String>();
		params.put("order_id", order_id);
		// Both checks return before anything is queued, so no listener runs. The iResponse field
		// has already been replaced at this point.
		if (MatchUtil.isEmpty(path)) {
			ActivityUtil.showShortToast(context, "请先选择图片");
			return;
		}
		File file = new File(path);
		if (file == null || !file.exists()) {
			ActivityUtil.showShortToast(context, "请先选择图片");
			return;
		}
		// The dialog is shown only after both checks pass, so an early return never leaves a
		// dialog open.
		ActivityUtil.showDialog(context);
		// The image goes up as the multipart part "pay_img", with order_id as a text field. The
		// URL is also passed as the second argument to addToRequestQueue.
		MyApplication.getInstance().addToRequestQueue(
				new MultipartRequest("http://api.shop.example/Public/myapp/index.php?service=pay.payOffline",
						new ErrorListerner(context), payOfflineListrener,
						"pay_img", file, params),
				"http://api.shop.example/Public/myapp/index.php?service=pay.payOffline");
	}

	/**
	 * 付款
	 * 
	 * @param order_id
	 *            订单ID
	 * @param iResponse
	 *            回调
	 */
	public void payOrder(String order_id, String url, IResponse iResponse) {
		// The endpoint comes from the caller rather than a fixed service URL, and order_id is
		// posted as a form parameter. No dialog is shown here.
		this.iResponse = iResponse;
		// POST
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("order_id", order_id);

		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapPostRequestLogin(url, params, payListener,
						new ErrorListerner(context)));
	}

	/**
	 * 获取订单详情
	 * 
	 * @param order_id
	 *            订单ID
	 * @param iResponse
	 *            回调
	 */
	public void getOrderDetail(String order_id, IResponse iResponse) {
		// The response goes through orderDetailListener, which hands the caller an OrderDetailInfo
		// rather than the raw envelope.
		this.iResponse = iResponse;

		// GET
		HashMap<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("order_id", order_id);

		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=order.getOrderDetail"
						+ VolleyUtil.params(requestMap), null,
						orderDetailListener, new ErrorListerner(context)));
	}
}
