/*
 * Requests two brand data sets over GET on the application's Volley queue: one recommended-brand
 * object and the list of brands for the display area. Because each getter keeps its callback in a
 * separate field, a recommend call and a display call can be pending together without disturbing
 * each other. The listeners unwrap the ret/data envelope, pass the parsed BrandListInfo, the list,
 * or null, and dismiss the progress dialog in finally. The getters themselves open no dialog.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.BrandListInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

/**
 * context is fixed at construction. iResponse is replaced on each getRecommendBrand call and read by the
 * recommend listener; displayResponse is replaced on each getDisplayBrand call and read by the display listener.
 */
public class BrandRequest {

	private final String TAG = BrandRequest.class.getSimpleName();
	private Context context;
	private IResponse iResponse;
	private IResponse displayResponse;

	/**
	 * 处理推荐品牌返回
	 */
	Response.Listener<JsonObject> recommendBrandListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "推荐品牌返回 : " + response.toString());
			try {
				DataObjectInfo dataObject = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				// A null envelope or a ret other than "200" shows an error toast and returns
				// without calling iResponse. The finally block still dismisses the dialog, since
				// it runs after the return.
				if (MatchUtil.isEmpty(dataObject) || !"200".equals(dataObject.getRet())) {
					VolleyUtil.showErrorToast(context, dataObject);
					return;
				}

				// Non-null data is parsed as one BrandListInfo. A result that MatchUtil treats as
				// empty reaches the callback as null, and so does missing data.
				if (dataObject.getData() != null) {
					BrandListInfo brand = (BrandListInfo) JsonUtil.json2Obj(dataObject.getData().toString(), BrandListInfo.class);
					if (!MatchUtil.isEmpty(brand)) {
						iResponse.onSuccessResult(brand);
					} else {
						iResponse.onSuccessResult(null);
					}
				} else {
					iResponse.onSuccessResult(null);
				}
			} catch (Exception e) {
				// Parse errors show the JSON error toast and leave the callback uncalled.
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * 处理品牌展区列表返回
	 */
	Response.Listener<JsonObject> displaybrandListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "品牌展区列表返回 : " + response.toString());
			try {
				DataArrayInfo dataArray = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				if (MatchUtil.isEmpty(dataArray) || !"200".equals(dataArray.getRet())) {
					VolleyUtil.showErrorToast(context, dataArray);
					return;
				}
				
				// Unlike the recommend listener, this one checks for an empty data array before
				// parsing, so [] goes straight to the callback as null.
				if(dataArray.getData()!=null&&dataArray.getData().size()>0){
				List<BrandListInfo> brands = JsonUtil.jsonArray2List(dataArray.getData().toString(), new TypeToken<List<BrandListInfo>>() {
				});
				if (!MatchUtil.isEmpty(brands)) {
					displayResponse.onSuccessResult(brands);
				} else {
					displayResponse.onSuccessResult(null);
				}
				}else{
					displayResponse.onSuccessResult(null);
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
	 * Sends nothing. The stored context serves the error listener and the toasts of every later
	 * request.
	 */
	public BrandRequest(Context context) {
		this.context = context;
	}

	/**
	 * 获取推荐品牌
	 * 
	 * @param iResponse
	 */
	public void getRecommendBrand(IResponse iResponse) {
		// Only the recommend listener reads this field; getDisplayBrand uses displayResponse.
		this.iResponse = iResponse;
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.vendor.example/Public/myapp/index.php?service=Brand.getListrecmond", null, recommendBrandListener, new ErrorListerner(this.context)));
	}

	/**
	 * 获取品牌展区列表
	 * 
	 * @param iResponse
	 */
	public void getDisplayBrand(IResponse iResponse) {
		// The field is replaced before queueing, so if an earlier getDisplayBrand reply is still
		// pending, it goes to this newer callback.
		this.displayResponse = iResponse;
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.vendor.example/Public/myapp/index.php?service=Brand.getList", null, displaybrandListener, new ErrorListerner(this.context)));
	}

}
