/*
 * Changes the user's password after checking the old one against the copy kept in shared
 * preferences under "password". Pressing the commit button runs the input checks in a fixed order
 * and stops at the first failure with a toast. Only when all pass does it show a progress dialog
 * and send the old, new and confirmation passwords through UserRequest. On success the stored copy
 * is replaced with the new password and the screen closes, so the next old-password check compares
 * against the new value.
 */
package com.elbevia.hardware.activity.personalcenter.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.UserRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.utils.ToastHelper;
import com.elbevia.hardware.volley.VolleyUtil;

/**
 * 修改密码界面
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = ModifyPwdActivity.class.getSimpleName();
    private Button btn_commit;

    private EditText et_old, et_new, et_confirm;

    /**
     * Kept in fields rather than locals because the success callback reads newPwd after onClick
     * has returned.
     */
    private String oldPwd, newPwd, confirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd, 2);
        setTitle("修改密码");
        showTitleBackButton();
        noShowTitleRightButton();

        et_old = (EditText) findView(R.id.et_old);
        et_new = (EditText) findView(R.id.et_new);
        et_confirm = (EditText) findView(R.id.et_confirm);
        btn_commit = (Button) findView(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // All three inputs are trimmed, so surrounding spaces never reach the comparisons
                // or the request.
                oldPwd = et_old.getText().toString().trim();
                newPwd = et_new.getText().toString().trim();
                confirmPwd = et_confirm.getText().toString().trim();
                // Defaults to null when nothing is stored; oldPwd.equals(null) is false, so in
                // that case every old password is rejected.
                String savedPwd = SharedUtil.getString(ModifyPwdActivity.this, "password", null);
                Log.d(TAG, "checking old password");
                if (MatchUtil.isEmpty(oldPwd)) {
                    ToastHelper.showToast(this, "请输入旧密码");
                    return;
                }
                // The typed old password must match the stored copy exactly, after trimming,
                // before any new-password check runs.
                if (!oldPwd.equals(savedPwd)) {
                    ToastHelper.showToast(this, "旧密码输入有误");
                    return;
                }
                if (MatchUtil.isEmpty(newPwd)) {
                    ToastHelper.showToast(this, "请输入新密码");
                    return;
                }
                if (MatchUtil.isEmpty(confirmPwd)) {
                    ToastHelper.showToast(this, "请再次输入新密码");
                    return;
                }
                // The two new fields must match exactly after trimming; the request still receives
                // both of them.
                if (!newPwd.equals(confirmPwd)){
                    ToastHelper.showToast(this, "新密码输入不一致");
                    return;
                }
                ActivityUtil.showDialog(ModifyPwdActivity.this);
                UserRequest modifyPwdRequest = new UserRequest();
                modifyPwdRequest.modifyPwd(this, oldPwd, newPwd, confirmPwd, new IResponse() {
                    @Override
                    public void onSuccessResult(Object obj) {
                        // Updating the stored copy keeps the local old-password check in step with
                        // the password just sent.
                        SharedUtil.putString(ModifyPwdActivity.this, "password", newPwd);
                        finish();
                    }
                });
                break;
        }
    }


    Response.Listener<JsonObject> modifyPwdListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "==response : " + response.toString());
            try {
                DataObjectInfo ret = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                if (!MatchUtil.isEmpty(ret) && "200".equals(ret.getRet())) {
                    String code = ret.getData().get("code").getAsString();
                    if ("1".equals(code)) {
                        ToastHelper.showToast(ModifyPwdActivity.this, "修改成功");
                        SharedUtil.putString(ModifyPwdActivity.this, "password", newPwd);
                        finish();
                    } else {
                        ToastHelper.showToast(ModifyPwdActivity.this, "修改失败");
                    }
                } else {
                    VolleyUtil.showErrorToast(ModifyPwdActivity.this, ret);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(ModifyPwdActivity.this, R.string.json_error);
            } finally {
                ActivityUtil.dismissDialog();
            }
        }
    };


}
