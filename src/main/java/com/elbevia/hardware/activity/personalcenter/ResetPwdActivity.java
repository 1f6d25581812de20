/*
 * Lets the user enter a new password twice and sends both to the modify-password service. The
 * submit button rejects the form when either field is empty or the two differ, then shows a
 * progress dialog and posts the pair; resetPwdListener parses the reply and closes the screen when
 * the reply code is 1.
 */
package com.elbevia.hardware.activity.personalcenter;

import android.os.Bundle;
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
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;

/**
 * 找回密码
 */
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

	private String TAG = ResetPwdActivity.class.getSimpleName();
	
	private EditText et_pwd_one;
	private EditText et_pwd_two;
	private Button btn_commit;		//提交
	private String pwdOne;			//密码一
	private String pwdTwo;			//密码二
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pwd, 2);
		setTitle("找回密码");
		showTitleBackButton();
		et_pwd_one = (EditText)findView(R.id.et_pwd_one);
		et_pwd_two = (EditText)findView(R.id.et_pwd_two);
		btn_commit = (Button)findView(R.id.btn_commit);
		btn_commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:		//提交
			// Both values are trimmed, so leading or trailing spaces are not part of the password
			// sent, and a field of only spaces counts as empty.
			pwdOne = et_pwd_one.getText().toString().trim();
			pwdTwo = et_pwd_two.getText().toString().trim();
			if("".equals(pwdOne) || "".equals(pwdTwo)){
				ActivityUtil.showShortToast(this, "请确认两次密码都已经输入完整");
				return;
			}
			// The comparison is exact and case-sensitive after trimming, e.g. "abc" and "ABC" are
			// rejected as different.
			if(!pwdOne.equals(pwdTwo)){
				ActivityUtil.showShortToast(this, "两次密码输入不一致");
				return;
			}
			ActivityUtil.showDialog(this);
			HashMap<String, String> requestMap = new HashMap<String, String>();
			requestMap.put("password", pwdOne);
			// Both fields are sent even though they are already known to match at this point.
			requestMap.put("confirmpassword", pwdTwo);
			MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("http://api.shop.example/Public/myapp/index.php?service=Member.modifyPassword", requestMap, resetPwdListener, new ErrorListerner(this)));
			break;
		}
	}

	/**重置密码监听*/
	Response.Listener<JsonObject> resetPwdListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "重置密码===>>" + response.toString());
			try {
				// The reply has two layers: the outer ret must be "200" before the data is read as
				// a code and message; otherwise VolleyUtil shows the error for the outer reply.
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if(!MatchUtil.isEmpty(dataObjectInfo) && "200".equals(dataObjectInfo.getRet())){
					BaseReplyInfo replyInfo = (BaseReplyInfo)JsonUtil.json2Obj(dataObjectInfo.getData().toString(), BaseReplyInfo.class);
					int code = replyInfo.getCode();
					String msg = replyInfo.getMsg();
					ActivityUtil.showShortToast(ResetPwdActivity.this, msg);
					if(code == 1){
						finish();
					}
				}else{
					VolleyUtil.showErrorToast(ResetPwdActivity.this, dataObjectInfo);
				}
			}catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(ResetPwdActivity.this, R.string.json_error);
			}finally{
				// Dismisses the dialog opened in onClick whether parsing succeeded or threw.
				ActivityUtil.dismissDialog();
			}
		}
	};
}
