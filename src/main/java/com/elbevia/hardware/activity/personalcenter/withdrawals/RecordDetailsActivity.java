/*
 * Shows one withdrawal record fetched by the id passed in the intent. onCreate reads id and
 * accountType, and loadView sets the account-number label by type. getRegisterDetails then asks
 * WithdrawalsRequest for the record and copies its time, amount, status, rejection reason and
 * nested account details into the views. The confirm button only closes the page.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.ManagementListInfo;
import com.elbevia.hardware.model.PageCashInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.MatchUtil;

public class RecordDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView time_tv;//日期
    private TextView money_tv;//金额
    private TextView bank_tv;//银行
    private TextView name_tv;//户名
    private TextView bank_num_tv;//卡号
    private TextView bank_name_tv;//账号类型标签
    private TextView start_tv;//状态
    private TextView bank_satrt_tv;//不通过原因
    private TextView cash_register_tv;//确定
    private WithdrawalsRequest withdrawalsRequest;
    private final String TAG = RecordDetailsActivity.class.getSimpleName();
    /**
     * Kept as fields once the response arrives, so the last loaded record and its nested account
     * stay reachable.
     */
    private ManagementListInfo managementListInfo;
    private PageCashInfo pageCashInfo;
    private String id;
    private String accountType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_details, 1);
        showTitleBackButton();
        id = getIntent().getStringExtra("id");
        accountType = getIntent().getStringExtra("accountType");
        loadView();
        getRegisterDetails();
    }

    private void loadView() {
        setTitle("纪录详情");
        time_tv = (TextView) findView(R.id.time_tv);
        money_tv = (TextView) findView(R.id.money_tv);
        bank_tv = (TextView) findView(R.id.bank_tv);
        name_tv = (TextView) findView(R.id.name_tv);
        bank_num_tv = (TextView) findView(R.id.bank_num_tv);
        bank_name_tv = (TextView) findView(R.id.bank_name_tv);
        start_tv = (TextView) findView(R.id.start_tv);
        bank_satrt_tv = (TextView) findView(R.id.bank_satrt_tv);
        cash_register_tv = (TextView) findView(R.id.cash_register_tv);
        cash_register_tv.setOnClickListener(this);
        // "0" labels the number as a bank card and "1" as 支付宝; any other value, including null,
        // labels it 微信.
        if ("0".equals(accountType)) {
            bank_name_tv.setText("银行卡号：");
        } else if ("1".equals(accountType)) {
            bank_name_tv.setText("     支付宝:");

        } else {
            bank_name_tv.setText("         微信:");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cash_register_tv://确认
                finish();
                break;
        }
    }

    /**
     * 纪录详情
     */
    private void getRegisterDetails() {
        withdrawalsRequest = new WithdrawalsRequest();
        withdrawalsRequest.getRegisterDetails(RecordDetailsActivity.this, id, new IResponse() {
            @Override
            public void onSuccessResult(Object result) {
                managementListInfo = (ManagementListInfo) result;
                // Views are filled only when the record isn't empty. The amount gets a "￥" prefix,
                // e.g. cash money "100" shows as "￥100".
                if (!MatchUtil.isEmpty(managementListInfo)) {
                    time_tv.setText(managementListInfo.getCreatTime());//纪录详情生成时间
                    money_tv.setText("￥" + managementListInfo.getCashMoney());//提现金额
                    pageCashInfo=managementListInfo.getPageCashAccount();//提现账户信息
                    // cashState "0" means pending review, "1" means rejected, and any other
                    // non-empty value means completed; when it is empty, start_tv keeps its layout
                    // text.
                    if (!MatchUtil.isEmpty(managementListInfo.getCashState())) {
                        if ("0".equals(managementListInfo.getCashState())) {
                            start_tv.setText("待审核");
                        } else if ("1".equals(managementListInfo.getCashState())) {
                            start_tv.setText("审核不通过");
                        } else {
                            start_tv.setText("提现完成");
                        }
                    }
                    // The rejection reason is written whatever the state is.
                    bank_satrt_tv.setText(managementListInfo.getNopassReason());

                    // The nested account block is optional; without it the bank, holder and number
                    // views keep their layout text.
                    if (!MatchUtil.isEmpty(pageCashInfo)) {
                        bank_tv.setText(pageCashInfo.getDepositBank());
                        name_tv.setText(pageCashInfo.getAccountName());
                        bank_num_tv.setText(pageCashInfo.getCardNumber());
                    }
                }
            }
        });
    }
}
