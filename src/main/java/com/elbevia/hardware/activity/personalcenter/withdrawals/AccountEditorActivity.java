/*
 * Edits a non-bank payout account. onCreate reads the stored AccountInfo and the id, accountType,
 * accountName and cardNumber extras, then loadView prefills the label, both inputs and the
 * spinner. The spinner listener keeps type in step with the chosen entry, so the value sent is the
 * spinner's, not the extra's. onClick validates the input, and only when every check passes does
 * addThirdParty send the update; a true result opens CashAccountActivity and closes this screen.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;

/**
 * 账户编辑
 */
public class AccountEditorActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = AccountEditorActivity.class.getSimpleName();
    private Spinner                    channel_spinner;
    private EditText        name_et;
    private EditText        account_et;
    private TextView                   channel_tv;
    private TextView                   submit_tv;

    private WithdrawalsRequest withdrawalsRequest;

    /**
     * type starts as the accountType extra and is overwritten by the spinner listener with "1" or
     * "2"; name and account start as extras and are replaced by the trimmed input on submit.
     */
    private String name,account,id,close,type;
    private AccountInfo userInfo;

    /**
     * Entry order is the code mapping: index 0 becomes type "1" and index 1 becomes "2", matching
     * the "1" test in loadView.
     */
    private String[] closeList = new String[]{"支付宝","微信"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_editor, 1);

        showTitleBackButton();
        userInfo = (AccountInfo) SharedUtil.getObject(this,"account_user");
        id = this.getIntent().getStringExtra("id");
        type = this.getIntent().getStringExtra("accountType");
        name = this.getIntent().getStringExtra("accountName");
        account = this.getIntent().getStringExtra("cardNumber");
        loadView();
    }

    private void loadView() {
        setTitle("账号编辑");

        channel_spinner = (Spinner) findView(R.id.channel_spinner);
        channel_tv = (TextView) findView(R.id.channel_tv);
        name_et = (EditText) findView(R.id.name_et);
        account_et = (EditText) findView(R.id.account_et);
        submit_tv = (TextView) findView(R.id.submit_tv);

        submit_tv.setOnClickListener(this);

        // Any non-empty type other than "1" shows the second label, so an unknown code such as "3"
        // is displayed as the second channel.
        if(!MatchUtil.isEmpty(type)){
            if("1".equals(type)){
                channel_tv.setText("支付宝");
            }else{
                channel_tv.setText("微信");
            }
        }

        if(!MatchUtil.isEmpty(name))
            name_et.setText(name);
        if(!MatchUtil.isEmpty(account))
            account_et.setText(account);

        //下拉框控件
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, closeList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        channel_spinner.setAdapter(adapter);
        // Preselecting index 1 keeps the spinner in line with the label set above; an empty type
        // or "1" leaves the default index 0.
        if(!MatchUtil.isEmpty(type) && !"1".equals(type))
            channel_spinner.setSelection(1);
        channel_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                close = closeList[position];
                channel_tv.setText(close);
                // Example: position 1 gives type "2", which is the value addThirdParty sends.
                type = (position + 1) + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_tv:
                name = name_et.getText().toString().trim();
                account = account_et.getText().toString().trim();
                // Checks run in order and only the first failure is shown; a MatchUtil check
                // returning true means the text is rejected.
                if(MatchUtil.isEmpty(account)){
                    ActivityUtil.showShortToast(this,"请输入账号");
                }else  if(MatchUtil.checkNameChese(account) || MatchUtil.AlipayExString(account)){
                    ActivityUtil.showShortToast(this,"请输入正确账号");
                }else if(MatchUtil.isEmpty(name)){
                    ActivityUtil.showShortToast(this,"请输入户名");
                }else if(MatchUtil.compileExString(name)){
                    ActivityUtil.showShortToast(this,"请输入正确户名");
                }else {
                    addThirdParty();
                }
                break;
            default:
                break;
        }
    }

    private void addThirdParty(){
        withdrawalsRequest = new WithdrawalsRequest();
        // Arguments are positional: the bank-card fields are empty strings, and only id, user
        // name, holder name, account and type carry values.
        withdrawalsRequest.getUpdateAccount(this,id,"",userInfo.getUser_name(),"","","","",name,account,"",type,new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                // A false result keeps the user on this screen and this callback shows no message.
                boolean isSuccess = (boolean) obj;
                if(isSuccess){
                    Intent intent = new Intent();
                    intent.setClass(AccountEditorActivity.this,CashAccountActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

}
