/*
 * Gives a presenter the phone, code and password fields, the send-code button, the current step,
 * and calls to advance to the password step or close the screen.
 */
package core.kit.app.contract.view;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 支付密码界面：验证手机号（0），设置密码（1）
 */
public interface PaymentPasswordView {

    //获取验证码按钮
    Button getSendCodeButton();

    //手机号码
    TextView getPhoneText();

    //验证码
    EditText getCodeInput();

    //当前步骤
    int getStep();

    //进入设置密码
    void showPasswordStep();

    EditText getPasswordInput();

    EditText getConfirmPasswordInput();

    void closeScreen();
}
