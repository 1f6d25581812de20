/*
 * First step of password recovery: the user requests an SMS code for a phone number, submits it
 * for checking, and on acceptance moves on to ResetPwdActivity. The get-code tap validates the
 * number, stores it in phone and posts it. getCodeListener shows the server message and starts the
 * 60-second TimeCount only when the reply code is 1. The next tap posts the stored phone with the
 * entered code, and checkCodeListener opens the reset screen and finishes this one on code 1.
 * While TimeCount runs, it controls the get-code button's text, background and clickability.
 */
package com.elbevia.hardware.activity.personalcenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.BaseReplyInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.JsonObjectMapPostRequestLogin;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;

/**
 * 找回密码
 * 
 */

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
	private String TAG = ForgetPwdActivity.class.getSimpleName();

	private Button btn_getCode;
	private EditText et_phone;
	private EditText et_code;
	private Button btn_next;

	/**
	 * phone is written only by the get-code tap and reused by the next tap, so the number checked
	 * is the one the code was requested for.
	 */
	private String code;
	private String phone;

	private TimeCount time;// 计时器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd, 2);
		loadView();
		// Runs for 60000 ms with a tick every 1000 ms; only a successful code request starts it.
		time = new TimeCount(60000, 1000);
	}

	private void loadView() {
		setTitle("找回密码");
		showTitleBackButton();

		btn_getCode = (Button) findView(R.id.btn_getCode);
		et_phone = (EditText) findView(R.id.et_phone);
		et_code = (EditText) findView(R.id.et_code);
		btn_next = (Button) findView(R.id.btn_next);

		btn_getCode.setOnClickListener(this);
		btn_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_getCode:
			phone = et_phone.getText().toString().trim();

			// Empty and malformed numbers get separate toasts; only a number that passes
			// checkphone is sent.
			if (MatchUtil.isEmpty(phone)) {
				ActivityUtil.showShortToast(this, "请输入手机号码");
			} else {
				if (MatchUtil.checkphone(phone)) {
					// Dismissed in the finally block of getCodeListener.
					ActivityUtil.showDialog(this);
					HashMap<String, String> requestMap = new HashMap<String, String>();
					requestMap.put("mobile", phone);
					MyApplication.getInstance().addToRequestQueue(
							new JsonObjectMapPostRequestLogin(
									"http://api.shop.example/Public/myapp/index.php?service=Member.sendfindCode", requestMap,
									getCodeListener, new ErrorListerner(this)));
				} else {
					ActivityUtil.showShortToast(this, "请输入正确的手机号码");
				}
			}
			break;
		case R.id.btn_next:
			code = et_code.getText().toString().trim();

			if (MatchUtil.isEmpty(code)) {
				ActivityUtil.showShortToast(this, "请输入验证码");
			} else {
				HashMap<String, String> requestMap = new HashMap<String, String>();
				// Sends the phone saved at the last get-code tap, not the field's current text; if
				// no code was requested, phone has not been assigned yet.
				requestMap.put("mobile", phone);
				requestMap.put("code", code);
				MyApplication.getInstance().addToRequestQueue(
						new JsonObjectMapPostRequest(
								"http://api.shop.example/Public/myapp/index.php?service=Member.checkfindCode", requestMap,
								checkCodeListener, new ErrorListerner(this)));
			}

			break;
		}
	}

	/*
	 * 获取验证码的响应
	 */
	Response.Listener<JsonObject> getCodeListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "验证码===>>" + response.toString());
			try {
				DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(
						response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
					BaseReplyInfo replyInfo = (BaseReplyInfo) JsonUtil
							.json2Obj(info.getData().toString(),
									BaseReplyInfo.class);
					// The data part is parsed again into BaseReplyInfo, whose code and msg carry
					// the business result under the ret of 200.
					int code = replyInfo.getCode();
					String msg = replyInfo.getMsg();

					// The server's message is shown for success and failure alike, so no local
					// success or error text is needed.
					ActivityUtil.showShortToast(ForgetPwdActivity.this, msg);
					if (code == 1) {
						// Only code 1 locks the button; with any other code it stays tappable for
						// another try.
						time.start();
					}
				} else {
					VolleyUtil.showErrorToast(ForgetPwdActivity.this, info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(ForgetPwdActivity.this,
						R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/*
	 * 验证码验证的响应
	 */
	Response.Listener<JsonObject> checkCodeListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "验证码验证===>>" + response.toString());
			try {
				DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(
						response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
					BaseReplyInfo replyInfo = (BaseReplyInfo) JsonUtil
							.json2Obj(info.getData().toString(),
									BaseReplyInfo.class);
					int code = replyInfo.getCode();
					String msg = replyInfo.getMsg();

					ActivityUtil.showShortToast(ForgetPwdActivity.this, msg);

					if (code == 1) {
						Intent intent = new Intent();
						intent.setClass(ForgetPwdActivity.this,
								ResetPwdActivity.class);
						// CLEAR_TOP clears activities above an existing ResetPwdActivity, and
						// finish removes this screen so Back does not return to the code step.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				} else {
					VolleyUtil.showErrorToast(ForgetPwdActivity.this, info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(ForgetPwdActivity.this,
						R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/*
	 * 计时器
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the text, clickability and red background are restored so a
			// new code can be requested.
			btn_getCode.setText("重新获取验证码");
			btn_getCode.setClickable(true);
			btn_getCode.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.red_button));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick disables the button and shows whole seconds left, found by integer
			// division: 42500 ms shows 42.
			btn_getCode.setBackgroundColor(Color.parseColor("#B6B6D8"));
			btn_getCode.setClickable(false);
			btn_getCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
		}
	}
}
