/*
 * Settings screen whose rows open the bind-mobile, change-password, payment-password and feedback
 * screens, start an update check, or log out. onCreate finds the rows, sets this activity as their
 * shared click listener and shows the installed version. onClick dispatches on the view id.
 * Logging out asks for confirmation and then queues a GET request through the application's
 * request queue. It clears the saved "account_user" object and finishes the activity without
 * waiting for the reply. The reply is handled later by loginOutListener, which shows a toast only
 * when the server reports success.
 */
package com.elbevia.hardware.activity.personalcenter.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.personalcenter.FeedBackActivity;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.AppUpdateUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;

/**
 * 设置：绑定手机、修改密码、支付密码、意见反馈、版本更新、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag used for the logout response.
     */
    private final String TAG = SettingActivity.class.getSimpleName();

    private RelativeLayout mobile_rl; // 绑定手机
    private RelativeLayout rl_pwd; // 修改密码
    private RelativeLayout payment_pwd_rl; // 支付密码
    private RelativeLayout feedback_rl; // 意见反馈
    private RelativeLayout version_rl; // 版本更新
    private TextView version_tv; // 当前版本号
    private RelativeLayout rl_logout; // 退出登录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting, 2);
        setTitle("设置");
        showTitleBackButton();
        noShowTitleRightButton();

        mobile_rl = (RelativeLayout) findView(R.id.mobile_rl);
        rl_pwd = (RelativeLayout) findView(R.id.rl_pwd);
        payment_pwd_rl = (RelativeLayout) findView(R.id.payment_pwd_rl);
        feedback_rl = (RelativeLayout) findView(R.id.feedback_rl);
        version_rl = (RelativeLayout) findView(R.id.version_rl);
        version_tv = (TextView) findView(R.id.version_tv);
        rl_logout = (RelativeLayout) findView(R.id.rl_logout);

        mobile_rl.setOnClickListener(this);
        rl_pwd.setOnClickListener(this);
        payment_pwd_rl.setOnClickListener(this);
        feedback_rl.setOnClickListener(this);
        version_rl.setOnClickListener(this);
        rl_logout.setOnClickListener(this);

        try {
            // The installed versionName is shown with a leading "V", so a versionName of x is
            // shown as Vx.
            version_tv.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mobile_rl:// 绑定手机
                // Bind mobile and payment password open through their own static start helpers,
                // while the other two rows build their Intent here.
                BindMobileActivity.start(this);
                break;
            case R.id.rl_pwd:// 修改密码
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            case R.id.payment_pwd_rl:// 支付密码
                PaymentPasswordActivity.start(this);
                break;
            case R.id.feedback_rl:// 意见反馈
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.version_rl:// 检查更新
                // The AppUpdateUtil object is created only for the work its constructor does; no
                // reference to it is kept.
                new AppUpdateUtil(this, true);
                break;
            case R.id.rl_logout:// 退出登录
                // Nothing is sent or cleared until the user confirms; a cancel does nothing.
                new MyAlertDialog(this, "确认要退出登录？", new MyAlertDialog.MyAlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if (confirmed) {
                            // The same address is passed both to the request and as the second
                            // argument of addToRequestQueue; errors go to ErrorListerner with this
                            // activity as context.
                            MyApplication.getInstance().addToRequestQueue(
                                    new JsonObjectMapGetRequest("http://api.hardware.example/Public/myapp/index.php?service=Member.Loginout",
                                            null, loginOutListener, new ErrorListerner(SettingActivity.this)),
                                    "http://api.hardware.example/Public/myapp/index.php?service=Member.Loginout");
                            // The local login is cleared and the screen closed right after the
                            // request is queued, so the user is logged out on the device whatever
                            // the server answers.
                            SharedUtil.clearObject(SettingActivity.this, "account_user");
                            finish();
                        }
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    Response.Listener<JsonObject> loginOutListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "退出登录response : " + response.toString());
            try {
                DataObjectInfo objectInfo = (DataObjectInfo) JsonUtil.json2Obj(
                        response.toString(), DataObjectInfo.class);
                if (!objectInfo.isEmptyData()) {
                    DataMsgInfo msgInfo = (DataMsgInfo) JsonUtil.json2Obj(
                            objectInfo.getData().toString(), DataMsgInfo.class);
                    if (!MatchUtil.isEmpty(msgInfo) && "1".equals(msgInfo.getCode())) {
                        ActivityUtil.showShortToast(SettingActivity.this, "退出登录成功！");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
