/*
 * Logs in with a mobile number and password and, on success, saves the credentials and fetches the
 * member profile. The constructor starts the chain: login posts the credentials, and
 * registerListener checks for ret 200 and then reply code 1. It then saves user_name, password and
 * autologin and calls getUserInfo, whose listener stores the parsed AccountInfo under
 * account_user. fromLogin decides whether login failures are toasted and whether the context is
 * finished as an Activity with result 1.
 */
package com.elbevia.hardware.activity.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.BaseReplyInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.JsonObjectMapPostRequestLogin;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;

/*
 * 登录工具类
 */
public class LoginUtil {

	/**
	 * Static, so each new instance replaces the context that pending listeners of earlier
	 * instances use.
	 */
	private static Context context;
	private static final String TAG = LoginUtil.class.getSimpleName();
	/**
	 * When false, failures that come back with ret 200 stay silent; toasts from VolleyUtil and the
	 * catch block still appear.
	 */
	private boolean fromLogin = false;
	private String name;
	private String pwd;

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param fromLogin
	 *            是否来源于登录界面
	 * @param name
	 *            用户名
	 * @param pwd
	 *            用户密码
	 */
	public LoginUtil(Context context, boolean fromLogin, String name,
			String pwd) {
		LoginUtil.context = context;
		this.fromLogin = fromLogin;
		this.name = name;
		this.pwd = pwd;
		// Creating the object is what queues the login request.
		login();
	}

	private void login() {
		HashMap<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("mobile", name);
		requestMap.put("password", pwd);
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapPostRequestLogin("http://api.shop.example/Public/myapp/index.php?service=Member.login",
						requestMap, registerListener, new ErrorListerner(
								context)));
	}

	/**
	 * 登录响应判断
	 */
	Response.Listener<JsonObject> registerListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "登录返回response : " + response.toString());
			try {
				DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(
						response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
					// A ret of 200 with empty data still counts as a failed login.
					if (!info.isEmptyData()) {
						BaseReplyInfo replyInfo = (BaseReplyInfo) JsonUtil
								.json2Obj(info.getData().toString(),
										BaseReplyInfo.class);
						if (!MatchUtil.isEmpty(replyInfo) && 1 == replyInfo.getCode()) {
							// 成功，则记录登录信息
							SharedUtil.putString(context,
									"user_name", name);
							SharedUtil.putString(context,
									"password", pwd);
							SharedUtil.putBoolean(context,
									"autologin", true);
							getUserInfo();
						} else if (fromLogin) {
							// Reached for a missing reply or a code other than 1; for a missing
							// reply, getMsg throws and the catch shows the generic failure toast.
							ActivityUtil.showShortToast(context,
									replyInfo.getMsg());
						}
					} else {
						if (fromLogin) {
							ActivityUtil.showShortToast(context, "登录失败");
						}
					}
				} else {
					VolleyUtil.showErrorToast(context, info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, "登录失败");
			} finally {
				// Dismisses the dialog opened by LoginActivity; on success, the profile listener
				// dismisses again when its reply arrives.
				ActivityUtil.dismissDialog();
			}
		}
	};

	private void getUserInfo() {
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Member.index", null,
						getUserInfoListener, new ErrorListerner(context)));
	}

	/**
	 * 获取用户信息响应返回
	 */
	Response.Listener<JsonObject> getUserInfoListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "用户信息response : " + response.toString());
			try {
				DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(
						response.toString(), DataObjectInfo.class);
				if ((!MatchUtil.isEmpty(info)) && ("200".equals(info.getRet()))) {
					AccountInfo accountInfo = (AccountInfo) JsonUtil.json2Obj(
							info.getData().toString(), AccountInfo.class);
					// This stored object is what MyMemberActivity reads to build its page address.
					SharedUtil.putObject(context, "account_user",
							accountInfo);

					// With fromLogin true, context must be an Activity because it is cast here;
					// result 1 tells the caller the login completed.
					if (fromLogin) {
						((Activity) context).setResult(1);
						((Activity) context).finish();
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
}
