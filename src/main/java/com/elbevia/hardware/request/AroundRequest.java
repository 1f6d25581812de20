/*
 * Loads three lists for the goods-around-you screens with GET requests on the application's Volley
 * queue: goods filtered by brand, category and page, the brand list, and recommended goods. Each
 * public method stores its context and callback in shared fields, builds the query from a map and
 * queues the request. The matching listener later unwraps the ret/data envelope and passes the
 * list to whichever callback was stored last. Two of the methods open the progress dialog, and
 * every listener dismisses it when done.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.CarGoodsInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.SpecialSellerBrandInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AroundRequest {

	private final String TAG = AroundRequest.class.getSimpleName();
	/**
	 * Each public method sets these, and the listeners read them when a reply arrives, so they
	 * always hold the latest caller's values.
	 */
	private Context context;
	private IResponse iResponse;

	/**
	 * 处理身边好货返回
	 */
	Response.Listener<JsonObject> getAroundListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "身边好货返回 : " + response.toString());
			try {
				DataArrayInfo dataArray = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				// With ret "200", a non-empty list goes to the callback and an empty one arrives
				// as null. Any other ret shows an error toast and skips the callback, so the
				// caller hears nothing back.
				if (!MatchUtil.isEmpty(dataArray) && "200".equals(dataArray.getRet())) {
					List<CarGoodsInfo> list = JsonUtil.jsonArray2List(dataArray.getData().toString(), new TypeToken<List<CarGoodsInfo>>() {
					});
					if (!MatchUtil.isEmpty(list)) {
						iResponse.onSuccessResult(list);
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					VolleyUtil.showErrorToast(context, dataArray);
				}
			} catch (Exception e) {
				// A parse error shows the JSON error toast and never calls the callback. The
				// finally block dismisses the dialog on every path.
				ActivityUtil.dismissDialog();
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * 处理身边好货品牌列表返回
	 */
	Response.Listener<JsonObject> getAroundGoodsListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "身边好货品牌列表返回 : " + response.toString());
			try {
				DataArrayInfo dataArray = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				// Follows the same envelope rules as getAroundListener, but parses the data as
				// SpecialSellerBrandInfo items.
				if (!MatchUtil.isEmpty(dataArray) && "200".equals(dataArray.getRet())) {
					List<SpecialSellerBrandInfo> newList = JsonUtil.jsonArray2List(dataArray.getData().toString(), new TypeToken<List<SpecialSellerBrandInfo>>() {
					});
					if (!MatchUtil.isEmpty(newList)) {
						iResponse.onSuccessResult(newList);
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					VolleyUtil.showErrorToast(context, dataArray);
				}
			} catch (Exception e) {
				ActivityUtil.dismissDialog();
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * 处理身边好货品牌列表推荐返回
	 */
	Response.Listener<JsonObject> getRecommendGoodsListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "身边好货品牌推荐列表返回 : " + response.toString());
			try {
				DataArrayInfo dataArray = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				// Parses CarGoodsInfo items exactly as getAroundListener does. Only the log text
				// and the request that feeds this listener differ.
				if (!MatchUtil.isEmpty(dataArray) && "200".equals(dataArray.getRet())) {
					List<CarGoodsInfo> list = JsonUtil.jsonArray2List(dataArray.getData().toString(), new TypeToken<List<CarGoodsInfo>>() {
					});
					if (!MatchUtil.isEmpty(list)) {
						iResponse.onSuccessResult(list);
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					VolleyUtil.showErrorToast(context, dataArray);
				}
			} catch (Exception e) {
				ActivityUtil.dismissDialog();
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};
	
	/**
	 * 身边好货首页数据
	 * 
	 * @param context
	 * @param brand
	 * @param cate_id
	 * @param page
	 * @param iResponse
	 */
	public void getAround(Context context,String brand, String cate_id, String page, IResponse iResponse) {
		this.context = context;
		this.iResponse = iResponse;
		// All three keys are put even when a value is null. Their order in the query follows
		// HashMap iteration, not insertion.
		Map<String, String> params = new HashMap<String, String>();
		params.put("brand", brand);
		params.put("cate_id", cate_id);
		params.put("page", page);
		Log.d(TAG, "身边好货数据 : " + params.toString());
		// Unlike the other two methods, this one opens no progress dialog before queueing.
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.vendor.example/Public/myapp/index.php?service=goods.sbhhGoods" + VolleyUtil.params(params), null, getAroundListener, new ErrorListerner(this.context)));
	}
	
	/**
	 * 身边好货品牌列表
	 * 
	 * @param context
	 * @param iResponse
	 */
	public void getAroundGoods(Context context, IResponse iResponse) {
		this.context = context;
		this.iResponse = iResponse;
		ActivityUtil.showDialog(this.context);
		// The map stays empty, so the log shows {} and the query is whatever VolleyUtil.params
		// builds from no entries.
		Map<String, String> params = new HashMap<String, String>();
		Log.d(TAG, "身边好货品牌列表数据 : " + params.toString());
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.vendor.example/Public/myapp/index.php?service=goods.sbhhBrand" + VolleyUtil.params(params), null, getAroundGoodsListener, new ErrorListerner(this.context)));
	}
	
	/**
	 * 身边好货品牌推荐列表
	 * 
	 * @param context
	 * @param iResponse
	 */
	public void getRecommendGoods(Context context, IResponse iResponse) {
		this.context = context;
		this.iResponse = iResponse;
		// The dialog is opened here. Its listener dismisses it in the finally block.
		ActivityUtil.showDialog(this.context);
		// Also left empty, as in getAroundGoods, so no filter reaches this endpoint.
		Map<String, String> params = new HashMap<String, String>();
		Log.d(TAG, "身边好货品牌列表推荐数据 : " + params.toString());
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.vendor.example/Public/myapp/index.php?service=goods.sbhhRecommendGoods" + VolleyUtil.params(params), null, getRecommendGoodsListener, new ErrorListerner(this.context)));
	}

}
