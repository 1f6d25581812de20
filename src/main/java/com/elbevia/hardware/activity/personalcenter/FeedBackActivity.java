/*
 * Collects a feedback form and posts it to the comment service: name, phone, an optional email,
 * and content with a 300-character counter. A submit tap reads the fields, stops at the first
 * failing check with a toast, then shows a progress dialog and queues the request.
 * feedBackListener parses the reply, shows the outcome and closes the screen only on success. A
 * phone icon in the title bar asks for confirmation before placing a call.
 */
package com.elbevia.hardware.activity.personalcenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ToastHelper;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequestLogin;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	private final String TAG = FeedBackActivity.class.getSimpleName();

	private Button commit_btn;
	private EditText name_et;
	private EditText phone_et;
	private EditText email_et;
	private TextView input_left_tv;
	private EditText content_et;

	private String name;
	private String phone;
	private String email;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback, 2);
		setTitle("意见反馈");
		showTitleBackButton();
		noShowTitleRightButton();
		// The right title button gets a phone icon whose tap goes through callConfirm instead of
		// dialling at once.
		showTitleRightButton(R.drawable.right_phone, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callConfirm();
			}
		});
		setTitleRightButtonWH(this ,25,45);
		loadView();
	}

	/**
	 * 拨打电话弹出层
	 */
	private void callConfirm() {
		new MyAlertDialog(this, "是否拨打五金商城客服热线？", new MyAlertDialog.MyAlertDialogUser() {
			@Override
			public void onResult(boolean confirm, Bundle bundle) {
				if (confirm) {
					// ACTION_CALL places the call directly rather than opening the dialer, so it
					// runs only after the user confirms in the dialog.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:400-000-0000"));
					startActivity(intent);
				}
			}
		}).show();
	}

	private void loadView() {
		name_et = (EditText) findView(R.id.name_et);
		phone_et = (EditText) findView(R.id.phone_et);
		email_et = (EditText) findView(R.id.email_et);
		content_et = (EditText) findView(R.id.content_et);
		input_left_tv = (TextView) findView(R.id.input_left_tv);
		commit_btn = (Button) findView(R.id.commit_btn);
		commit_btn.setOnClickListener(this);
		content_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Reads the field again instead of using s, and trims it, so leading and trailing
				// spaces do not count against the limit.
				String tempContent = content_et.getText().toString().trim();
				// When the trimmed text is empty, the counter label keeps showing its previous
				// value.
				if (!MatchUtil.isEmpty(tempContent)) {
					int length = tempContent.length();
					// Remaining is 300 minus the trimmed length, so 12 characters show 288; text
					// over 300 characters gives a negative number.
					int left = 300 - length;
					input_left_tv.setText("您还可以输入" + left + "字");
				}
			}
		});
	}

	private String getText(EditText et) {
		return et.getText().toString().trim();
	}

	private void showMsg(String msg) {
		ToastHelper.showToast(this, msg);
	}

	@Override
	public void onClick(View v) { switch (v.getId()) {
		case R.id.commit_btn:
			name = getText(name_et);
			phone = getText(phone_et);
			email = getText(email_et);
			content = getText(content_et);
			// Checks run in the order name, phone, email, content, and the first failure returns
			// before any request is built.
			if (MatchUtil.isEmpty(name)) {
				showMsg("请输入您的名字");
				return;
			}
			// Phone is required: unlike email, there is no emptiness test in front of this check.
			if (!MatchUtil.isPhone(phone)) {
				showMsg("请输入正确的手机号");
				return;
			}
			// Email is optional: it is validated only when non-empty, and an empty value is still
			// sent as an empty string.
			if (!MatchUtil.isEmpty(email)) {
				if (!MatchUtil.isEmail(email)) {
					showMsg("请求输入正确的邮箱");
					return;
				}
			}
			if (MatchUtil.isEmpty(content)) {
				showMsg("请简要描述您的问题");
				return;
			}
			ActivityUtil.showDialog(this);
			HashMap<String, String> requestMap = new HashMap<String, String>();
			requestMap.put("name", name);
			requestMap.put("telephone", phone);
			requestMap.put("email", email);
			requestMap.put("content", content);
			MyApplication.getInstance().addToRequestQueue(
					new JsonObjectMapPostRequestLogin("http://api.shop.example/Public/myapp/index.php?service=Comment.addComment",
							requestMap, feedBackListener, new ErrorListerner(this)));
			break;
		default:
			break;
		}
	}

	Response.Listener<JsonObject> feedBackListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "==response : " + response.toString());
			try {
				DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(
						response.toString(), DataObjectInfo.class);
				// Success has two levels: ret must be "200" for the call, then data.code must be
				// "1" for the submission.
				if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
					
					// If data has no code member, get returns null and the call throws, which the
					// catch turns into the JSON-error toast.
					String code = info.getData().get("code").getAsString();
					if("1".equals(code)){
						ToastHelper.showToast(FeedBackActivity.this, "提交成功，我们会努力做得更好");
						FeedBackActivity.this.finish();
					}else{
						ToastHelper.showToast(FeedBackActivity.this, "问题提交失败");
					}
				} else {
					VolleyUtil.showErrorToast(FeedBackActivity.this, info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(FeedBackActivity.this,
						R.string.json_error);
			} finally {
				// Whatever branch was taken, this closes the progress dialog opened by the submit
				// tap.
				ActivityUtil.dismissDialog();
			}
		}
	};
}
