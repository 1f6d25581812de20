/*
 * Login form. The login tap checks that account and password are non-empty, shows the progress
 * dialog and passes the credentials to LoginUtil with fromLogin set. LoginUtil sends the request,
 * dismisses the dialog and, after a successful login, finishes this activity with result 1. Two
 * links open registration and password recovery.
 */
package com.elbevia.hardware.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.view.ClearableEditText;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = LoginActivity.class.getSimpleName();

	private ClearableEditText et_name;
	private ClearableEditText et_pwd;
	private Button btn_login;
	private TextView tv_register;
	private TextView tv_forget_pwd;

	private String mobile;
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login, 2);
		loadView();
	}

	private void loadView() {
		setTitle("会员登录");
		showTitleBackButton();

		et_name = (ClearableEditText) findView(R.id.et_name);
		et_pwd = (ClearableEditText) findView(R.id.et_pwd);
		btn_login = (Button) findView(R.id.btn_login);
		tv_register = (TextView) findView(R.id.tv_register);
		tv_forget_pwd = (TextView) findView(R.id.tv_forget_pwd);

		btn_login.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		tv_forget_pwd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:// 登录
			mobile = et_name.getText().toString().trim();
			password = et_pwd.getText().toString().trim();

			// Trimmed text is compared with "", so an entry of only spaces is rejected and only
			// non-empty pairs reach the network.
			if ("".equals(mobile)) {
				ActivityUtil.showShortToast(this, "请输入登录账号");
			} else if ("".equals(password)) {
				ActivityUtil.showShortToast(this, "请输入密码");
			} else {
				ActivityUtil.showDialog(this);
				// The new object is not stored: its constructor queues the request, and its
				// listeners use this activity as context to show toasts and to finish it.
				new LoginUtil(this, true, mobile, password);
			}
			break;
		case R.id.tv_register:// 注册
			Intent intent = new Intent();
			intent.setClass(LoginActivity.this, RegisterActivity.class);
			// CLEAR_TOP clears activities above an existing RegisterActivity rather than stacking
			// over them.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.tv_forget_pwd:// 忘記密碼
			Intent intent2 = new Intent();
			intent2.setClass(LoginActivity.this, ForgetPwdActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
			break;
		}
	}

}
