/*
 * Lets the user bind a mobile number. onCreate inflates the layout, makes this activity the click
 * listener for the send-code and bind buttons, and creates a PhonePresenterImpl around it. Taps
 * are passed to that presenter along with the current text of the mobile and code fields. The
 * presenter reaches back through the BindMobileView methods such as getSendCodeButton and
 * loadMemberInfo.
 */
package com.elbevia.hardware.activity.personalcenter.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import core.display.text.util.ViewTextUtil;
import core.kit.app.contract.presenter.PhonePresenter;
import core.kit.app.contract.view.BindMobileView;
import core.kit.app.data.AccountManager;
import core.kit.app.http.HttpRequester;
import core.kit.app.presenter.PhonePresenterImpl;
import core.kit.app.ui.personal.setting.MemberInfoListener;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;

public class BindMobileActivity extends BaseActivity implements BindMobileView,View.OnClickListener  {

    public EditText mobileInput;
    public PhonePresenter presenter;

    /**
     * Starts the screen with a plain intent; onCreate reads no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,BindMobileActivity.class));
    }


    public EditText codeInput;

    public Button sendCodeButton;
    public Button bindButton;
    @Override
    public Button getSendCodeButton(){
        return this.sendCodeButton;
    }


    /**
     * Posts the account's base parameters to the member endpoint and gives the response to a
     * MemberInfoListener built with this activity.
     */
    @Override
    public void loadMemberInfo() {

        //获取会员信息
        HttpRequester loadHttp = new HttpRequester();
        loadHttp.post("https://api.shop.example/Public/v2/index.php?service=Member.index", AccountManager.getInstance().getBaseParams(),
                new MemberInfoListener(this));
    }

    //发送验证码，绑定手机号
    @Override
    public void onClick(View v) {
        // Both cases cast the presenter to PhonePresenterImpl, so presenter must be that class.
        // onCreate sets it last, after the listeners are attached, so it is in place before any
        // tap can arrive.
        switch (v.getId()){

            case R.id.button_send_code:
                ((PhonePresenterImpl) presenter).sendCode(ViewTextUtil.getText(mobileInput));
                break;
            case R.id.button_next:
                ((PhonePresenterImpl) presenter).bindMobile(ViewTextUtil.getText(mobileInput),ViewTextUtil.getText(codeInput));
                break;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    addView(R.layout.activity_bindmobile);
    initTitleBar();
        setTitle("绑定手机");
        mobileInput=(EditText)this.findView(R.id.edit_mobile_phone);
        codeInput=(EditText)this.findView(R.id.edit_code);
        sendCodeButton=(Button)this.findView(R.id.button_send_code);
        bindButton=(Button)this.findView(R.id.button_next);

        sendCodeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);

        presenter=new PhonePresenterImpl(this);
    }



}
