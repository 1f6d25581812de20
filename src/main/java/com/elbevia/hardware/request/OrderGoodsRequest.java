/*
 * Fetches the recommended goods for one spec_id from the api server and hands the parsed
 * OrderStockInfo list to the caller's IResponse, showing a dialog until the reply is handled. The
 * method stores context and callback in fields that the listener reads, so the latest call
 * receives the reply.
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
import com.elbevia.hardware.model.OrderStockInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 订货页面相关请求
 */
public class OrderGoodsRequest {

	private final String TAG = OrderGoodsRequest.class.getSimpleName();
	/**
	 * Overwritten per call and read by the listener for toasts.
	 */
	private Context context;
	private IResponse iResponse;

	/**
	 * 获取订货页面推荐商品列表接口
	 */
	public void getOrderGoodsList(Context ctx, String spec_id,
			IResponse iResponse) {
		this.context = ctx;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(context);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("spec_id", spec_id);
		// The map goes through VolleyUtil.params rather than toParams, appended to a URL that
		// already has a query string.
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.example/Public/myapp/index.php?service=Goods.recommendSku"
						+ VolleyUtil.params(map), null, orderGoodsListListener,
						new ErrorListerner(context)));
	}

	Response.Listener<JsonObject> orderGoodsListListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "订货页面推荐商品列表数据返回 : " + response.toString());
			try {
				DataArrayInfo orderGoodsList = (DataArrayInfo) JsonUtil
						.json2Obj(response.toString(), DataArrayInfo.class);
				// Success needs ret "200"; any other value or an empty envelope delivers null,
				// then the error toast.
				if (!MatchUtil.isEmpty(orderGoodsList)
						&& "200"
								.equals(orderGoodsList.getRet())) {
					// getData() is not null-checked here, so a success reply without data throws;
					// the catch then shows the JSON error toast and no callback is made.
					List<OrderStockInfo> orderStockList = JsonUtil
							.jsonArray2List(orderGoodsList.getData().toString(),
									new TypeToken<List<OrderStockInfo>>() {
									});
					Log.d(TAG, "orderStockList : " + orderStockList);
					iResponse.onSuccessResult(orderStockList);
				} else {
					iResponse.onSuccessResult(null);
					VolleyUtil.showErrorToast(context, orderGoodsList);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

}
