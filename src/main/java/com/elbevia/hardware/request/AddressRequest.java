/*
 * Fetches the default shipping address with a POST on the application's shared Volley queue and
 * hands the parsed ShippingAddressInfo, or null, to the caller's IResponse. getDefaultAddress
 * stores the context and callback in fields before queueing, and defaultAddressListener reads them
 * when the reply arrives. A second call made before the first reply arrives therefore sends that
 * reply to the newer callback.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.ShippingAddressInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;

public class AddressRequest {

	private final String TAG = AddressRequest.class.getSimpleName();
	private Context context;
	private IResponse iResponse;

	Response.Listener<JsonObject> defaultAddressListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "获取默认收货地址返回 : " + response.toString());
			try {
				DataObjectInfo dataObject = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				// Any failure yields onSuccessResult(null) and shows no toast: an envelope that
				// MatchUtil counts as empty, a ret other than "200", missing data or an exception.
				// The caller must treat null as "no address".
				if (MatchUtil.isEmpty(dataObject) || !"200".equals(dataObject.getRet())) {
					iResponse.onSuccessResult(null);
					return;
				}

				if (dataObject.getData() != null) {
					ShippingAddressInfo address = (ShippingAddressInfo) JsonUtil.json2Obj(dataObject.getData().toString(), ShippingAddressInfo.class);
					iResponse.onSuccessResult(address);
				} else {
					iResponse.onSuccessResult(null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				iResponse.onSuccessResult(null);
			}
		}
	};

	/**
	 * 获取默认收货地址
	 * 
	 * @param context
	 * @param iResponse
	 */
	public void getDefaultAddress(Context context, IResponse iResponse) {
		this.context = context;
		this.iResponse = iResponse;
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("http://api.vendor.example/Public/myapp/index.php?service=Booking.defaultAddress", null, defaultAddressListener, new ErrorListerner(this.context)));
	}

}
