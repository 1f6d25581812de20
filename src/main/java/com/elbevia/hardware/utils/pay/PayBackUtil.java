/*
 * Queries the payment result for the given order ids as soon as it is constructed. The constructor
 * shows a loading dialog and posts order_ids to the query endpoint through the app's request
 * queue. The listener toasts the returned message when ret is "200", then finishes the activity,
 * setting result 1 first when type is "1". Errors go to ErrorListerner.
 */
package com.elbevia.hardware.utils.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.ReturnCodeInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付回调
 *
 */
public class PayBackUtil {
	private final String TAG = PayBackUtil.class.getSimpleName();
	private String type;
	private Context context;

	/**
	 * type 0关闭，1设置结果后关闭
	 *
	 */
	public PayBackUtil(Context context, String type,String order_ids){
		// The listener casts context to Activity, so callers must pass an Activity.
		ActivityUtil.showDialog(context);
		this.context = context;
		this.type = type;
				Map<String, String> params = new HashMap<String, String>();
				params.put("order_ids", order_ids);
		String url = "http://api.hardware-shop.example/Public/myapp/index.php?service=pay.commonQuery";
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapPostRequest(url, params, listener,new ErrorListerner(context)),
				url);
	}
	
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * request is built.
	 */
	Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "支付回调response : " + response.toString());
			try {
				DataObjectInfo obj = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if(!MatchUtil.isEmpty(obj)){
					// Any other ret value, or an empty object, leaves the activity open and only
					// closes the dialog.
					if("200".equals(obj.getRet())){
						ReturnCodeInfo return_code_info = JsonUtil.json2Obj(obj.getData().toString(), ReturnCodeInfo.class);
						ActivityUtil.showLongToast(context, return_code_info.getMsg());
						if("0".equals(type)){
							((Activity) context).finish();
						}else if("1".equals(type)){
							((Activity) context).setResult(1);
							((Activity) context).finish();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				// In finally so the loading dialog closes even when parsing throws.
				ActivityUtil.dismissDialog();
			}
		}
    };
}
