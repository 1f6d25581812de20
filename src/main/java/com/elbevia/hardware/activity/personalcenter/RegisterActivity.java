/*
 * Runs phone-number sign-up in two server round trips: the get-code button validates the number
 * and posts it to the send-code service, and the register button posts the number with the typed
 * code to the registration service. Both replies are parsed the same way: the outer object must
 * carry ret "200", then its data is read as a reply whose msg is toasted and whose code 1 means
 * success. A successful code send starts a 60-second countdown that locks the get-code button, and
 * a successful registration closes the screen. Two text links open the statement screen and the
 * login screen.
 */
package com.elbevia.hardware.activity.personalcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
 * 注册
 */
public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {

	private String TAG = RegisterActivity.class.getSimpleName();
	
	private Button btn_getCode;			//获取验证码
	private EditText et_phone;			//电话号码
	private EditText et_code;			//验证码
	private Button btn_register;		//注册
	private TextView tv_express;		//声明
	private TextView tv_toLogin;		//去登陆
	private String phone;				//号码
	private String code;				//验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register, 2);
		loadView();
		// The timer is built after the views exist because its callbacks write to btn_getCode, and
		// getCodeListener calls time.start() once a code is sent; 60000 ms at 1000 ms steps gives
		// about sixty ticks.
		time = new TimeCount(60000, 1000);
	}
    /**加载控件*/
	private void loadView(){
		setTitle("注册");
		showTitleBackButton();
		btn_getCode = (Button)findView(R.id.btn_getCode);
		et_phone = (EditText)findView(R.id.et_phone);
		et_code = (EditText)findView(R.id.et_code);
		btn_register = (Button)findView(R.id.btn_register);
		tv_express = (TextView)findView(R.id.tv_express);
		tv_toLogin = (TextView)findView(R.id.tv_toLogin);
		
		btn_getCode.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		tv_toLogin.setOnClickListener(this);
		tv_express.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.btn_getCode:			//获取验证码
			// The phone is read again on each click, so the number checked here is the one sent;
			// an empty string is rejected before MatchUtil.checkphone runs.
			phone = et_phone.getText().toString().trim();
			if(phone.equals("")){
				ActivityUtil.showShortToast(this, "请输入手机号码");
				return;
			}
			if(!MatchUtil.checkphone(phone)){
				ActivityUtil.showShortToast(this, "请输入有效的手机号码");
				return;
			}
			// The progress dialog shown here is dismissed in getCodeListener's finally block once
			// a reply arrives.
			ActivityUtil.showDialog(this);
			
			HashMap<String, String> requestMap = new HashMap<String, String>();
			requestMap.put("mobile", phone);
			MyApplication.getInstance().addToRequestQueue(
							new JsonObjectMapPostRequestLogin("https://api.shop.example/Public/myapp/index.php?service=Member.sendCode",
									requestMap,getCodeListener, new ErrorListerner(this)));
			break;

		case R.id.btn_register:
			// Unlike the get-code branch, only the code field is checked before posting; the phone
			// goes exactly as currently typed.
			phone = et_phone.getText().toString().trim();
			code = et_code.getText().toString().trim();
			if("".equals(code)){
				ActivityUtil.showShortToast(this, "请输入验证码");
				return;
			}
			HashMap<String, String> requestMapTwo = new HashMap<String, String>();
			requestMapTwo.put("mobile", phone);
			requestMapTwo.put("code", code);
			MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("https://api.shop.example/Public/myapp/index.php?service=Member.reg", requestMapTwo, registerListener, new ErrorListerner(this)));
			break;
		case R.id.tv_express:	//声明
			Intent intent = new Intent();
			intent.setClass(this, CooperationStatementActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_toLogin:
			Intent toLogin = new Intent();
			toLogin.setClass(this, LoginActivity.class);
			toLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//跳转并关闭登录页之上的界面
			startActivity(toLogin);
			break;
		}
	}
	//验证码倒计时
	private TimeCount time;
	/**
	 * Drives the resend lock: each one-second tick greys out and disables btn_getCode and shows
	 * the whole seconds left, and the finish restores the red button and makes it clickable again.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_getCode.setText("重新获取验证码");
			btn_getCode.setClickable(true);
			btn_getCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_button));
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_getCode.setBackgroundColor(Color.parseColor("#B6B6D8"));
			btn_getCode.setClickable(false);
			// Integer division drops the fraction, e.g. 45300 ms left shows as 45.
			btn_getCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
		}
	}
	//获取验证码监听
	Response.Listener<JsonObject> getCodeListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "验证码===>>" + response.toString());
			try {
				// Any parse failure, or a null data field reached at getData().toString(), lands
				// in the catch and shows the generic json_error toast.
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if(!MatchUtil.isEmpty(dataObjectInfo) && "200".equals(dataObjectInfo.getRet())){
					BaseReplyInfo replyInfo = (BaseReplyInfo)JsonUtil.json2Obj(dataObjectInfo.getData().toString(), BaseReplyInfo.class);
					int code = replyInfo.getCode();
					String msg = replyInfo.getMsg();
					ActivityUtil.showShortToast(RegisterActivity.this, msg);
					if(code == 1){
						// Only reply code 1 starts the countdown; other codes just show the
						// server's message and leave the button usable.
						time.start();
					}
				}else{
					VolleyUtil.showErrorToast(RegisterActivity.this, dataObjectInfo);
				}
			}catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(RegisterActivity.this, R.string.json_error);
			}finally{
				// Runs on every path through onResponse, including the exception path, so the
				// dialog from the get-code click is cleared.
				ActivityUtil.dismissDialog();
			}
		}
	};
	//注册的监听
	Response.Listener<JsonObject> registerListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "注册===>>" + response.toString());
			try {
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if(!MatchUtil.isEmpty(dataObjectInfo) && "200".equals(dataObjectInfo.getRet())){
					BaseReplyInfo replyInfo = (BaseReplyInfo)JsonUtil.json2Obj(dataObjectInfo.getData().toString(), BaseReplyInfo.class);
					int code = replyInfo.getCode();
					String msg = replyInfo.getMsg();
					ActivityUtil.showShortToast(RegisterActivity.this, msg);
					if(code == 1){
						// Code 1 closes the registration screen, returning to the screen below it
						// in the back stack.
						finish();
					}
				}else{
					VolleyUtil.showErrorToast(RegisterActivity.this, dataObjectInfo);
				}
			}catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(RegisterActivity.this, R.string.json_error);
			}finally{
				ActivityUtil.dismissDialog();
			}
		}
	};
}
