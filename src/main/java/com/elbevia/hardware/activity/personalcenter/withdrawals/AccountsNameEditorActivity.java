/*
 * First step of editing a bank account. It prefills and validates the card number and holder name,
 * then passes them, together with the record id and the saved region and branch, to
 * AccountsEditorActivity under that screen's extra keys, and closes itself. No request is made
 * here.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.BankNameInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;

import java.util.List;

/**
 * 银行账号编辑的第一步主要是输入银行卡号
 */
public class AccountsNameEditorActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = AccountEditorActivity.class.getSimpleName();

    private EditText account_et;
    private EditText bank_num_et;
    private TextView submit_tv;

    private WithdrawalsRequest withdrawalsRequest;

    /**
     * Only id, province, city, area, bank_name, account and bank_num are forwarded. The county,
     * subbranchName, accountName and cardNumber extras arrive in the next step as area, bank_name,
     * account and bank_num.
     */
    private String bank,province,city,area,id,path,region_id,region_name,account,bank_name,bank_num;
    private List<ProvinceInfo> areaList;
    private AccountInfo userInfo;
    private BankNameInfo bankNameInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_name, 1);

        showTitleBackButton();
        userInfo = (AccountInfo) SharedUtil.getObject(this,"account_user");
        id = this.getIntent().getStringExtra("id");
        bank = this.getIntent().getStringExtra("depositBank");
        province = this.getIntent().getStringExtra("province");
        city = this.getIntent().getStringExtra("city");
        area = this.getIntent().getStringExtra("county");
        bank_name = this.getIntent().getStringExtra("subbranchName");
        account = this.getIntent().getStringExtra("accountName");
        bank_num = this.getIntent().getStringExtra("cardNumber");

        loadView();
    }

    private void loadView() {
        setTitle("账号编辑");
        account_et = (EditText) findView(R.id.account_et);
        bank_num_et = (EditText) findView(R.id.bank_num_et);
        submit_tv = (TextView) findView(R.id.submit_tv);

        submit_tv.setOnClickListener(this);

        if(!MatchUtil.isEmpty(account))
            account_et.setText(account);
        if(!MatchUtil.isEmpty(bank_num))
            bank_num_et.setText(bank_num);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_tv:
                bank_num = bank_num_et.getText().toString().trim();
                account = account_et.getText().toString().trim();
                // Checks run in order and stop at the first failure. The card length bound is
                // inclusive at both ends after trimming: 11 characters is rejected, 12 and 20
                // pass, and 21 is rejected; the characters themselves are not checked here.
                if(MatchUtil.isEmpty(bank_num)){
                    ActivityUtil.showShortToast(this,"请输入银行卡号");
                }else  if(bank_num.length()<12 || bank_num.length()>20){
                    ActivityUtil.showShortToast(this,"请输入正确银行卡号");
                }else if(MatchUtil.isEmpty(account)){
                    ActivityUtil.showShortToast(this,"请输入开户名");
                }else if(MatchUtil.compileExString(account)){
                    ActivityUtil.showShortToast(this,"请输入正确开户名");
                }else {
                    Intent intent = new Intent();
                    intent.setClass(AccountsNameEditorActivity.this,AccountsEditorActivity.class);
                    // These keys must match the ones read in AccountsEditorActivity.onCreate, or
                    // the next step opens with blank fields.
                    intent.putExtra("account",account);
                    intent.putExtra("bank_num",bank_num);
                    intent.putExtra("id",id);
                    intent.putExtra("province",province);
                    intent.putExtra("city",city);
                    intent.putExtra("area",area);
                    intent.putExtra("bank_name",bank_name);
                    startActivity(intent);
                    // Finishing removes this step, so going back from the next screen skips it.
                    finish();
                }
                break;
            default:
                break;
        }
    }

}
