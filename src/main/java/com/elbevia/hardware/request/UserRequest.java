/*
 * Wraps the member-account endpoints (password change, message list, browsing history and its
 * deletion, profile read and update) as Volley requests whose JSON replies reach a caller-supplied
 * IResponse. Each public method stores its Context and IResponse in the shared fields, builds a
 * parameter map and queues a request that names one listener field. Each listener parses the reply
 * into a wrapper and proceeds only when its ret is "200". It then parses the data part into a
 * model and hands it to the callback. Because the fields are overwritten per call, a listener uses
 * the context and callback from the most recent call made on this instance.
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
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.model.MessageListInfo;
import com.elbevia.hardware.model.ShowUserInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.JsonObjectMapPostRequestLogin;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;

public class UserRequest {
	/**
	 * Read by every listener when its response arrives, not when the request was queued, so it
	 * holds whatever the latest public method stored.
	 */
	private Context context;
	private IResponse iResponse;

	private final String TAG = UserRequest.class.getSimpleName();

	/**
	 * The three password fields go as a parameter map to the POST request, with replies routed to
	 * modifyPwdListener and transport errors to an ErrorListerner built on the same context.
	 */
	public void modifyPwd(Context context,String oldpassword,String password,String confirmpassword,IResponse iResponse) {
		this.context = context;
		this.iResponse = iResponse;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("oldpassword", oldpassword);
		params.put("password", password);
		params.put("confirmpassword", confirmpassword);
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequestLogin("http://api.shop.example/Public/myapp/index.php?service=Member.setPassword", params, modifyPwdListener, new ErrorListerner(this.context)));
	}

	Response.Listener<JsonObject> modifyPwdListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "修改密码返回 : " +  response.toString());
			try {
				DataObjectInfo checkWWWH = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				// An empty wrapper or any ret other than "200" ends handling here; the finally
				// block still dismisses the dialog.
				if (MatchUtil.isEmpty(checkWWWH) || !"200".equals(checkWWWH.getRet())) {
					VolleyUtil.showErrorToast(context,checkWWWH);
					return;
				}
				// The outcome comes from data.code; if that field is absent, the resulting
				// exception falls into the catch and shows the json_error toast.
				String code = checkWWWH.getData().get("code").getAsString();
				// For example, ret "200" with code "1" toasts success and passes the whole wrapper
				// to the callback, while code "0" only toasts failure and never calls back.
				if("1".equals(code)){
					ActivityUtil.showShortToast(context,"修改密码成功");
					iResponse.onSuccessResult(checkWWWH);
				}else{
					ActivityUtil.showShortToast(context,"修改密码失败");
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
	 * The parameters are appended to the URL through VolleyUtil.params for a GET, so the body
	 * argument is null.
	 */
	public void messagelist(Context context,String user_id,String type,String page,IResponse iResponse) {
		this.context = context;
		this.iResponse = iResponse;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", user_id);
		params.put("type", type);
		params.put("page", page);
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Message.getList" + VolleyUtil.params(params), null, messageListListener, new ErrorListerner(this.context)));
	}

	Response.Listener<JsonObject> messageListListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "消息列表返回 : " +  response.toString());
			try {
				DataObjectInfo checkWWWH = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (MatchUtil.isEmpty(checkWWWH) || !"200".equals(checkWWWH.getRet())) {
					VolleyUtil.showErrorToast(context,checkWWWH);
					return;
				}
				// The data part is turned back into a JSON string and parsed a second time, this
				// time into MessageListInfo.
				MessageListInfo messageListInfo = (MessageListInfo) JsonUtil.json2Obj(checkWWWH.getData().toString(), MessageListInfo.class);
				iResponse.onSuccessResult(messageListInfo);
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * Sends no parameters, and the request is queued together with the endpoint URL as a second
	 * argument.
	 */
	public void historyGoods(Context context,IResponse iResponse) {
		this.context = context;
		this.iResponse = iResponse;
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Goods.getHistoryGoods", null, historyGoodsListener, new ErrorListerner(this.context)), "http://api.shop.example/Public/myapp/index.php?service=Goods.getHistoryGoods");
	}

	Response.Listener<JsonObject> historyGoodsListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "我的足迹返回 : " +  response.toString());
			try {
				// This reply is parsed as DataArrayInfo because its data part is read as a JSON
				// array, not an object.
				DataArrayInfo checkWWWH = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				if (MatchUtil.isEmpty(checkWWWH) || !"200".equals(checkWWWH.getRet())) {
					VolleyUtil.showErrorToast(context,checkWWWH);
					return;
				}
				// An anonymous TypeToken subclass keeps the List<GoodsListInfo> element type,
				// which Gson needs at runtime to build the right element objects.
				List<GoodsListInfo> goodsList = JsonUtil.jsonArray2List(checkWWWH.getData().toString(), new TypeToken<List<GoodsListInfo>>() {});
				iResponse.onSuccessResult(goodsList);
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};
	/**
	 * The single goods_id goes in the query string; the response is handled by
	 * delHistoryGoodsListener.
	 */
	public void delHistoryGoods(Context context,String goods_id,IResponse iResponse) {
		this.context = context;
		this.iResponse = iResponse;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("goods_id", goods_id);

		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Goods.delHistoryGoods" + VolleyUtil.params(params), null, delHistoryGoodsListener, new ErrorListerner(this.context)), "http://api.shop.example/Public/myapp/index.php?service=Goods.delHistoryGoods");
	}

	Response.Listener<JsonObject> delHistoryGoodsListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "删除我的足迹返回 : " +  response.toString());
			try {
				DataObjectInfo checkWWWH = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (MatchUtil.isEmpty(checkWWWH) || !"200".equals(checkWWWH.getRet())) {
					VolleyUtil.showErrorToast(context,checkWWWH);
					return;
				}
				DataMsgInfo dataMsgInfo = (DataMsgInfo) JsonUtil.json2Obj(checkWWWH.getData().toString(), DataMsgInfo.class);
				// If the data part cannot be parsed into a DataMsgInfo, the user sees a
				// delete-failed toast and no callback fires.
				if( MatchUtil.isEmpty(dataMsgInfo)){
					ActivityUtil.showShortToast(context,"删除失败");
					return;
				}
				// Only code "1" fires the callback, and it passes an empty string because the
				// caller needs the signal, not a payload; the server message is toasted in every
				// case, so code "0" shows only that message.
				if ("1".equals(dataMsgInfo.getCode())) {
					iResponse.onSuccessResult("");
				}
				ActivityUtil.showShortToast(context,dataMsgInfo.getMsg());
			} catch (Exception e) {
				e.printStackTrace();
				// Failures here show request_error, whereas the first three listeners show
				// json_error.
				ActivityUtil.showShortToast(context, R.string.request_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};
	/**
	 * Issues a GET with no parameters, and its reply goes to showUserListener.
	 */
	public void showUser(Context context,IResponse iResponse) {
		this.context = context;
		this.iResponse = iResponse;
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Member.showuser", null, showUserListener, new ErrorListerner(this.context)), "http://api.shop.example/Public/myapp/index.php?service=Goods.delHistoryGoods");
	}

	Response.Listener<JsonObject> showUserListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "查询个人信息: " + response.toString());
			try {
				DataObjectInfo checkWWWH = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (MatchUtil.isEmpty(checkWWWH) || !"200".equals(checkWWWH.getRet())) {
					// Here the wrapper's own msg is toasted directly instead of going through
					// VolleyUtil.showErrorToast.
					ActivityUtil.showShortToast(context,checkWWWH.getMsg());
					return;
				}
				ShowUserInfo showuserInfo= (ShowUserInfo) JsonUtil.json2Obj(checkWWWH.getData().toString(), ShowUserInfo.class);
				// The callback always fires after a "200" reply, with null when the profile data
				// parses as empty, so callers must handle a null result.
				if( !MatchUtil.isEmpty(showuserInfo)){
					iResponse.onSuccessResult(showuserInfo);
				}else{
					iResponse.onSuccessResult(null);
				}

			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.request_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};
	
	/**
	 * showuserInfo must be non-null, since every getter is called before the request is built; the
	 * eight profile fields become POST parameters.
	 */
	public void updateUser(Context context,ShowUserInfo showuserInfo,IResponse iResponse) {
		this.context = context;
		this.iResponse = iResponse;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("real_name", showuserInfo.getReal_name());
		params.put("email", showuserInfo.getEmail());
		params.put("gender", showuserInfo.getGender());
		params.put("birthday", showuserInfo.getBirthday());
		params.put("im_qq", showuserInfo.getIm_qq());
		params.put("dianhua", showuserInfo.getDianhua());
		params.put("guding", showuserInfo.getGuding());
		params.put("dizhi", showuserInfo.getDizhi());
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequestLogin("http://api.shop.example/Public/myapp/index.php?service=Member.setRealname", params, updateUserListener, new ErrorListerner(this.context)));
	}

	Response.Listener<JsonObject> updateUserListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "设置个人信息返回: " + response.toString());
			try {
				DataObjectInfo checkWWWH = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (MatchUtil.isEmpty(checkWWWH) || !"200".equals(checkWWWH.getRet())) {
					VolleyUtil.showErrorToast(context,checkWWWH);
					return;
				}
				DataMsgInfo dataMsgInfo = (DataMsgInfo) JsonUtil.json2Obj(checkWWWH.getData().toString(), DataMsgInfo.class);
				if( MatchUtil.isEmpty(dataMsgInfo)){
					ActivityUtil.showShortToast(context,"修改失败");
					return;
				}
				// As in the delete listener, code "1" triggers the callback with an empty string,
				// and the message toast follows regardless of the code.
				if ("1".equals(dataMsgInfo.getCode())) {
					iResponse.onSuccessResult("");
				}
				ActivityUtil.showShortToast(context,dataMsgInfo.getMsg());
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.request_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};
}
