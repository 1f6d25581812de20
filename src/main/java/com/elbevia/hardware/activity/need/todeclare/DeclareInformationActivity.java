/*
 * Collects the company name, contact name and mobile number that start a declaration, and passes
 * them to DeclareGoodsActivity as intent extras. Back just finishes. The exit button asks for
 * confirmation, then opens OnekeyDeclareActivity and finishes this screen.
 */
package com.elbevia.hardware.activity.need.todeclare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lib.text.builder.support.CounterUtils;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import app.hardware.core.widget.ConfirmDialog;

import com.elbevia.hardware.activity.BaseActivity;

import java.util.regex.Pattern;

/**
 * 申报信息-填写信息页
 */
public class DeclareInformationActivity extends BaseActivity implements View.OnClickListener {


    public ImageView exitButton, backButton; // 退出
    public RelativeLayout nextLayout;
    public EditText companyInput, contactInput, phoneInput;
    public String company, contactName, phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492931);
        exitButton = (ImageView) this.findView(2131296648);
        backButton = (ImageView) this.findView(2131296645);
        companyInput = (EditText) this.findView(2131296631);
        contactInput = (EditText) this.findView(2131296616);
        phoneInput = (EditText) this.findView(2131296618);
        nextLayout = (RelativeLayout) this.findView(2131297286);
        nextLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case 2131296645:
                this.finish();
                break;
            case 2131296648:
                ConfirmDialog confirmDialog = new ConfirmDialog(this, "", "信息尚未填写完成，确定跳转？", "取消", "确定", new ConfirmDialog.Listener() {
                    @Override
                    public void onResult(boolean cancelled, Bundle extras) {
                        // Only the confirm choice leaves; cancelling keeps the form and what was
                        // typed.
                        if (!cancelled) {
                            Intent intent = new Intent();
                            intent.setClass(DeclareInformationActivity.this, OnekeyDeclareActivity.class);
                            startActivity(intent);
                            DeclareInformationActivity.this.finish();
                        }
                    }
                });
                confirmDialog.show();
                break;
            // The fields are checked in order, and the first empty one stops with its own toast.
            // The number format is checked only after all three are present.
            case 2131297286:
                company = CounterUtils.textOf(companyInput);
                contactName = CounterUtils.textOf(contactInput);
                phone = CounterUtils.textOf(phoneInput);

                if (StringUtils.isEmpty(company)) {
                    AppUtil.showToast(DeclareInformationActivity.this, "请输入公司名称");
                    return;
                }

                if (StringUtils.isEmpty(contactName)) {
                    AppUtil.showToast(DeclareInformationActivity.this, "请输入联系人姓名");
                    return;
                }

                if (StringUtils.isEmpty(phone)) {
                    AppUtil.showToast(DeclareInformationActivity.this, "请输入联系电话");
                    return;
                }

                // Accepts exactly 11 digits beginning with 13, 14, 15, 17 or 18. For example,
                // 13812345678 passes, while 16812345678 or a 10-digit number is rejected.
                if (!Pattern.compile("^((14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$").matcher(phone)
                        .matches()) {
                    AppUtil.showToast(DeclareInformationActivity.this, "请输入正确的手机号");
                    return;
                }

                // The three values go on to the goods screen, and this activity is not finished, so
                // back returns to the filled form.
                intent.setClass(DeclareInformationActivity.this, DeclareGoodsActivity.class);
                // DeclareGoodsActivity copies all extras of its own intent onto the confirmation
                // intent, so these three keys reach DeclareConfirmActivity unchanged, alongside
                // rec_id.
                intent.putExtra("company", company);
                intent.putExtra("c_name", contactName);
                intent.putExtra("c_telphone", phone);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
