/*
 * Lists the user's saved withdrawal accounts and offers a way to add one. The user is read from
 * shared storage under "account_user", and its user name is sent through WithdrawalsRequest. A
 * successful result fills cashWithdrawalList, which the adapter shares. The adapter also receives
 * the handler, so any message it sends with what = 1 clears the list and fetches it again from the
 * server. Adding an account starts AddNameAccountActivity without waiting for a result.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.CashAccountAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.CashWithdrawalInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CashAccountActivity extends BaseActivity implements View.OnClickListener {

    private AccountInfo userInfo;

    private RelativeLayout add_rl;
    private LinearLayout title_ll;
    private TextView add_tv;
    private ListViewForScrollView data_lv;
    private CashAccountAdapter adapter;

    private WithdrawalsRequest withdrawalsRequest;
    private final String TAG = CashAccountActivity.class.getSimpleName();
    /**
     * The adapter holds this same list, and each fetch appends to it, so it must be cleared before
     * a refetch.
     */
    private List<CashWithdrawalInfo> cashWithdrawalList = new ArrayList<>();

    /**
     * Bound to the main looper, so reloads run on the UI thread; what values other than 1 are
     * ignored.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // Clearing first stops the appended result from duplicating rows already
                    // shown.
                    cashWithdrawalList.clear();
                    getWithdrawalsList();
                    break;

            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_account, 1);
        showTitleBackButton();

        // getWithdrawalsList reads the user name from this object, so it is loaded before the
        // first fetch.
        userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");

        loadView();
        getWithdrawalsList();

    }

    private void loadView() {

        setTitle("提现账号管理");

        add_rl = (RelativeLayout) findView(R.id.add_rl);
        title_ll = (LinearLayout) findView(R.id.title_ll);
        add_tv = (TextView) findView(R.id.add_tv);
        data_lv = (ListViewForScrollView) findView(R.id.data_lv);

        add_tv.setOnClickListener(this);
        adapter = new CashAccountAdapter(CashAccountActivity.this, cashWithdrawalList, handler);
        data_lv.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.add_tv:
                intent = new Intent();
                intent.setClass(CashAccountActivity.this, AddNameAccountActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取提现帐号列表
     */
    private void getWithdrawalsList() {
        withdrawalsRequest = new WithdrawalsRequest();
        withdrawalsRequest.getWithdrawalsAccount(CashAccountActivity.this, userInfo.getUser_name(), new IResponse() {
            @Override
            public void onSuccessResult(Object result) {
                List<CashWithdrawalInfo> jsonData = (List<CashWithdrawalInfo>) result;
                // A non-empty result hides the empty-state block title_ll, shows the list and
                // appends the rows. An empty result does the reverse. Only the success callback is
                // handled here.
                if (!MatchUtil.isEmpty(jsonData)) {
                    title_ll.setVisibility(View.GONE);
                    data_lv.setVisibility(View.VISIBLE);
                    cashWithdrawalList.addAll(jsonData);
                    adapter.setData(cashWithdrawalList);
                    adapter.notifyDataSetChanged();
                } else {
                    title_ll.setVisibility(View.VISIBLE);
                    data_lv.setVisibility(View.GONE);
                }
            }
        });
    }
}
