/*
 * Shows a one-field edit page whose title and hint depend on the integer extra "modifyType": 1 for
 * nickname, 2 for real name, 3 for ID card number and 4 for phone number.
 */
package com.elbevia.hardware.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.view.ClearableEditText;

/**
 * 通用修改信息页面
 * 姓名，昵称，身份证，手机号
 */

public class CommonModifyActivity extends BaseActivity implements View.OnClickListener {
    private ClearableEditText et_name;
    private TextView tv_warming;
    private Button btn_save;
    private int flag = 1;
    private String title = "修改昵称";
    private String warming = "注：此昵称非登录会员名";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_modify, 2);
        showTitleBackButton();
        noShowTitleRightButton();
        et_name = (ClearableEditText) findView(R.id.et_name);
        tv_warming = (TextView) findView(R.id.tv_warming);
        btn_save = (Button) findView(R.id.btn_save);

        // A missing extra, or any value outside 1 to 4, keeps the nickname title and hint set in
        // the field initializers.
        flag = getIntent().getExtras().getInt("modifyType", 1);
        if (flag==1){
            title = "修改昵称";
            warming = "注：此昵称非登录会员名";
        }else if (flag==2){
            title = "姓名";
            warming = "注：填写真实姓名";
        }else if (flag==3){
            title = "身份证";
            warming = "注：填写真实身份证号码";
        }else if (flag==4){
            title = "更换手机";
            warming = "注：更换绑定手机号码";

        }
        setTitle(title);
        tv_warming.setText(warming);

        btn_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
                return;
        }
    }
}
