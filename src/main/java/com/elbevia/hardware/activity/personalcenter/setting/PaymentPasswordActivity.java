/*
 * Sets the payment password in two steps on one screen: step 0 checks the account's bound phone
 * with an SMS code, and step 1 takes the new password twice. onClick drives the flow through the
 * model and callbacks of the PhonePresenterImpl, and those callbacks reach back through the
 * PaymentPasswordView getters. The step field is the shared state that decides what the next
 * button does, and showPasswordStep moves it from 0 to 1. onCreate fills the phone from the cached
 * account; if no phone is bound, it shows a dialog offering to bind one first.
 */
package com.elbevia.hardware.activity.personalcenter.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.display.text.util.ViewTextUtil;
import core.kit.app.contract.presenter.PhonePresenter;
import core.kit.app.contract.view.PaymentPasswordView;
import core.kit.app.data.AccountManager;
import core.kit.app.presenter.CheckCodeCallback;
import core.kit.app.presenter.PhonePresenterImpl;
import core.kit.app.presenter.SendCodeCallback;
import core.kit.app.presenter.SetPasswordCallback;
import core.kit.app.ui.personal.setting.WarnCancelListener;
import core.kit.app.ui.personal.setting.WarnConfirmListener;
import core.kit.app.util.HintUtil;
import com.elbevia.hardware.utils.StringUtil;
import core.kit.app.widget.WarnDialog;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.AccountInfo;

public class PaymentPasswordActivity extends BaseActivity implements View.OnClickListener, PaymentPasswordView {

    /**
     * 验证手机号：0
     * 设置密码：1
     *
     **/
    public int step=0;

    //手机号码
    public LinearLayout phoneLayout;
    public TextView phoneText;
    //验证码
    public EditText codeInput;
    public Button sendCodeButton;
    //设置密码
    public LinearLayout passwordLayout;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    //下一步
    public Button nextButton;
    public PhonePresenter presenter;

    @Override
    public Button getSendCodeButton(){
        return this.sendCodeButton;
    }
    @Override
    public TextView getPhoneText(){
        return this.phoneText;
    }
    @Override
    public EditText getCodeInput(){
        return this.codeInput;
    }

    /**
     * Returns the step field. It starts at 0, only showPasswordStep sets it to 1, and onClick
     * branches on it.
     */
    @Override
    public int getStep(){
        return this.step;
    }
    /**
     * Hides the phone and code layout, shows the password layout and relabels the next button, so
     * the next tap on that button runs the password branch instead of the code check.
     */
    @Override
    public void showPasswordStep(){
        phoneLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.VISIBLE);
        nextButton.setText("确定");
        step=1;
    }
    @Override
    public EditText getPasswordInput(){
        return this.passwordInput;
    }

    @Override
    public EditText getConfirmPasswordInput(){
        return this.confirmPasswordInput;
    }

    @Override
    public void closeScreen(){
        finish();
    }


    public static void start(Context context){
        context.startActivity(new Intent(context,PaymentPasswordActivity.class));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.button_send_code: {
                // The phone comes from the read-only text that onCreate filled from the account,
                // not from user input. The request goes straight to the presenter's model with a
                // SendCodeCallback wrapping the presenter.
                String phone = ViewTextUtil.getText(phoneText);
                PhonePresenterImpl sendPresenter = (PhonePresenterImpl) presenter;
                sendPresenter.model.requestCode(phone, new SendCodeCallback(sendPresenter));
                break;
            }
            case R.id.button_next: {
                PhonePresenterImpl nextPresenter = (PhonePresenterImpl) presenter;
                if (nextPresenter.view.getStep() == 0) {
                    // In step 0, pressing next stops any running countdown and resets the send
                    // button's label before validating, so the button shows its resend label even
                    // when validation then fails.
                    nextPresenter.stopTimer();
                    nextPresenter.view.getSendCodeButton().setText("重新获取");
                    // Phone is checked first, then code. Both are trimmed, so input of only spaces
                    // counts as empty. Only when both pass is loading shown and checkCode sent,
                    // with CheckCodeCallback handling the result.
                    if (StringUtil.isEmpty(nextPresenter.view.getPhoneText().getText().toString().trim())) {
                        HintUtil.showToast(nextPresenter.context, "手机号码不正确");
                    } else if (StringUtil.isEmpty(nextPresenter.view.getCodeInput().getText().toString().trim())) {
                        HintUtil.showToast(nextPresenter.context, "请输入验证码");
                    } else {
                        String phone = nextPresenter.view.getPhoneText().getText().toString().trim();
                        String code = nextPresenter.view.getCodeInput().getText().toString().trim();
                        HintUtil.showLoading(nextPresenter.context);
                        nextPresenter.model.checkCode(phone, code, new CheckCodeCallback(nextPresenter));
                    }
                } else if (nextPresenter.view.getStep() == 1) {
                    String password = nextPresenter.view.getPasswordInput().getText().toString().trim();
                    String confirmPassword = nextPresenter.view.getConfirmPasswordInput().getText().toString().trim();
                    // A mismatch is reported before the length check. Example: "123456" entered
                    // twice passes both checks; "12345" twice is equal but reaches the last
                    // branch; "123456" and "654321" stop at the mismatch toast.
                    if (!password.equals(confirmPassword)) {
                        HintUtil.showToast(nextPresenter.context, "两次密码不正确");
                    } else if (password.length() >= 6 && confirmPassword.length() >= 6) {
                        HintUtil.showLoading(nextPresenter.context);
                        nextPresenter.model.setPayPassword(password, confirmPassword, new SetPasswordCallback(nextPresenter));
                    } else {
                        HintUtil.showToast(nextPresenter.context, "密码必须为6位数字");
                    }
                }
                break;
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_payment_password);

        setTitle("账期支付密码");
        initTitleBar();
        // The presenter is created before the views are looked up and keeps this activity as its
        // view.
        presenter=new PhonePresenterImpl(this);

        phoneLayout=(LinearLayout)findView(R.id.layout_phone);
        phoneText=(TextView)this.findView(R.id.text_phone);
        codeInput=(EditText)this.findView(R.id.edit_code);
        sendCodeButton=(Button)this.findView(R.id.button_send_code);

        passwordLayout=(LinearLayout)findView(R.id.layout_password);
        passwordInput=(EditText)this.findView(R.id.edit_password);
        confirmPasswordInput=(EditText)this.findView(R.id.edit_confirm_password);

        nextButton=(Button)findView(R.id.button_next);

        // Only the phone step is visible at start, which matches step 0.
        passwordLayout.setVisibility(View.GONE);

        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);


        // Reads the account held by AccountManager. An empty phone means none is bound, so a warn
        // dialog with cancel and confirm listeners is shown instead of filling phoneText.
        AccountInfo accountInfo = AccountManager.getInstance().accountInfo;
        //是否绑定手机号
        if(StringUtil.isEmpty(accountInfo.getDianhua())){
            final WarnDialog warnDialog = new WarnDialog(this, R.style.MyWarnDialog);
            warnDialog.setup(new WarnCancelListener(this, warnDialog), new WarnConfirmListener(this, warnDialog),
                    R.string.confirm, "未绑定手机号，是否先绑定手机号？");
            warnDialog.show();

        }else {

            phoneText.setText(accountInfo.getDianhua());

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's countdown timer, if there is one, and clears the field, so the
        // timer does not keep ticking after the screen is destroyed.
        PhonePresenterImpl phonePresenter = (PhonePresenterImpl) presenter;
        CountDownTimer timer = phonePresenter.timer;
        if (timer != null) {
            timer.cancel();
            phonePresenter.timer = null;
        }
        CountDownTimer timerAgain = phonePresenter.timer;
        if (timerAgain != null) {
            timerAgain.cancel();
            phonePresenter.timer = null;
        }
    }


}
