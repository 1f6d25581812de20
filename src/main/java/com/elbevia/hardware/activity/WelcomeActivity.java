/*
 * Welcome screen that, on every resume, either starts the update check and an automatic login or,
 * without a network, shows a dialog leading to system settings. Because the check sits in
 * onResume, coming back from settings runs it again.
 */
package com.elbevia.hardware.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.LoginUtil;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.AppUpdateUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.MyAlertDialog;

/**
 * 欢迎页
 *
 */

public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dealActivity();
    }

    /**
     * 登录和版本更新
     */
    private void dealActivity() {
        if(ActivityUtil.checkNetworkState(this)){
            // AppUpdateUtil is created whenever a network is present, before the login check.
            new AppUpdateUtil(this,false);
            // Automatic login needs the saved autologin flag plus a non-empty stored user name and
            // password; a missing flag reads as false and missing strings as empty.
            boolean isLogin=SharedUtil.getBoolean(this,"autologin",false);
            String name=SharedUtil.getString(this,"user_name","");
            String pwd=SharedUtil.getString(this,"password","");
            if(isLogin&&!MatchUtil.isEmpty(name)&&!MatchUtil.isEmpty(pwd)){
                new LoginUtil(this,false,name,pwd);
            }
        }else{
            showNetLessDialog();
        }
    }
    /**
     * 显示没有网络连接的dialog
     */
    private void showNetLessDialog() {
        MyAlertDialog dialog = new MyAlertDialog(this, "网络提醒",
                "网络未连接，请先设置网络",
                "确定", false, new MyAlertDialog.MyAlertDialogUser() {
            @Override
            public void onResult(boolean isCancel, Bundle bundle) {
                // Settings only open when the dialog reports isCancel as true; otherwise nothing
                // happens.
                if (isCancel) {
                    Intent intent;
                    // Above SDK level 10 the general settings screen opens; older versions open
                    // the wireless settings page of the system settings package directly.
                    if (Build.VERSION.SDK_INT > 10) {
                        intent = new Intent(
                                android.provider.Settings.ACTION_SETTINGS);
                    } else {
                        intent = new Intent();
                        intent.setClassName("com.android.settings",
                                "com.android.settings.WirelessSettings");
                    }
                    startActivity(intent);
                }
            }
        });
        dialog.show();
    }
}
