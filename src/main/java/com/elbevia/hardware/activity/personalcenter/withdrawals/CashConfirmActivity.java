/*
 * Shows a withdrawal request for confirmation and submits it. All values arrive as string extras
 * on the starting Intent, and loadView picks labels by accountType before filling in amount,
 * channel, holder name and account number. Tapping submit sends these values plus the stored user
 * name through WithdrawalsRequest. A true result opens a MyBankDialog whose choice leads either to
 * the records tab of WithdrawalsActivity or back to the main screen, finishing this page in both
 * cases.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.MyBankDialog;

public class CashConfirmActivity extends BaseActivity implements View.OnClickListener {
    private TextView bankName_tv;//户名标签
    private TextView bank_name_tv;//提现方式标签
    private TextView bankNum_tv;//账号标签
    private TextView money_tv;//提现金额
    private TextView bank_tv;//方式值
    private TextView name_tv;//户名
    private TextView bank_num_tv;//账号
    private TextView submit_tv;//提交

    private WithdrawalsRequest withdrawalsRequest;
    private final String TAG = CashConfirmActivity.class.getSimpleName();
    private AccountInfo userInfo;

    /**
     * These fields hold the intent extras unchanged; a missing extra stays null and is passed on
     * to the request as null.
     */
    private String id;
    private String money;
    private String bank_num;
    private String name;
    private String bank;
    private String accountType;
    private String subbranchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_confirm, 1);
        showTitleBackButton();
        id = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        bank_num = getIntent().getStringExtra("bank_num");
        name = getIntent().getStringExtra("name");
        bank = getIntent().getStringExtra("bank");
        accountType = getIntent().getStringExtra("accountType");
        subbranchName = getIntent().getStringExtra("subbranchName");
        userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");
        loadView();
    }

    private void loadView() {
        setTitle("提现信息确认");
        bank_name_tv = (TextView) findView(R.id.bank_name_tv);
        bankName_tv = (TextView) findView(R.id.bankName_tv);
        bankNum_tv = (TextView) findView(R.id.bankNum_tv);
        money_tv = (TextView) findView(R.id.money_tv);
        bank_tv = (TextView) findView(R.id.bank_tv);
        name_tv = (TextView) findView(R.id.name_tv);
        bank_num_tv = (TextView) findView(R.id.bank_num_tv);
        submit_tv = (TextView) findView(R.id.submit_tv);
        submit_tv.setOnClickListener(this);
        // accountType "0" keeps the layout's bank-card labels and shows the bank name as the
        // channel; any other value relabels the rows for a third-party channel.
        if ("0".equals(accountType)) {

            money_tv.setText(money);
            bank_tv.setText(bank);
            name_tv.setText(name);
            bank_num_tv.setText(bank_num);

        } else {
            bank_name_tv.setText("第三方渠道：");
            bankName_tv.setText("            户名：");
            bankNum_tv.setText("            账号：");

            money_tv.setText(money);
            // "1" shows 支付宝, and every other value that isn't "0", including null, shows 微信; e.g.
            // accountType "2" gives 微信.
            if ("1".equals(accountType)) {
                bank_tv.setText("支付宝");
            } else {
                bank_tv.setText("微信");
            }

            name_tv.setText(name);
            bank_num_tv.setText(bank_num);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.submit_tv:
                getWithdrawalsApply();
                break;
        }
    }

    /**
     * 提交提现申请
     */
    private void getWithdrawalsApply() {
        withdrawalsRequest = new WithdrawalsRequest();
        // Argument order: id, user name, amount, bank, branch name, holder name, account number,
        // account type.
        withdrawalsRequest.getWithdrawalsApply(CashConfirmActivity.this, id, userInfo.getUser_name(), money, bank, subbranchName, name, bank_num, accountType, new IResponse() {
            @Override
            public void onSuccessResult(Object result) {
                // The result is unboxed as a boolean; when it is false no dialog appears and the
                // page stays open.
                boolean jsonData = (boolean) result;
                if (jsonData) {
                    new MyBankDialog(CashConfirmActivity.this, "申请提交成功",
                            "我们将于1个工作日内处理完成", "审核通过后，实际到账时间以各银行处理时间为准",
                            "提现记录", "返回主页", new MyBankDialog.MyAlertDialogUser() {

                        @Override
                        public void onResult(boolean weixin, Bundle bundle) {
                            // When weixin is true, WithdrawalsActivity opens with the toRecord
                            // extra, which makes it start on its records tab; otherwise
                            // MainFragmentActivity opens with the "ismy" extra.
                            if (weixin) {
                                Intent intent = new Intent();
                                intent.setClass(CashConfirmActivity.this, WithdrawalsActivity.class);
                                intent.putExtra("toRecord", "toRecord");
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(CashConfirmActivity.this, MainFragmentActivity.class);
                                intent.putExtra("ismy", "ismy");
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    ).show();

                }
            }
        });
    }
}
