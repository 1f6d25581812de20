/*
 * Takes a withdrawal amount, capped by the account balance, and hands it to
 * WithdrawalsListActivity. getMember fetches the balance, shows it in money_tv and keeps it as a
 * float in moneyInt. MyTextWatcher reads moneyInt to clamp typed amounts, and also trims input to
 * two decimals and fixes a leading dot or zero. moneyInt stays 0 until the balance arrives, so an
 * amount typed earlier is reset to 0.0. The next button only checks that the field is not empty.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.withdrawals.WithdrawalsListActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.MyAccountInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;

public class WithdrawalsFragment extends Fragment implements View.OnClickListener {

    private final String TAG = WithdrawalsFragment.class.getSimpleName();
    private View mParentView;
    private AccountInfo userInfo;
    private MyAccountInfo myAccountInfo;
    private WithdrawalsRequest withdrawalsRequest;
    private TextView next_tv, money_tv;
    private EditText money_et;
    /**
     * allMoney is the balance string from the server; moneyInt is its float value, unchanged if
     * parsing fails.
     */
    private String allMoney, money;
    private float moneyInt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mParentView != null) {
            ViewGroup parent = (ViewGroup) mParentView.getParent();
            if (parent != null) {
                parent.removeView(mParentView);
            }
            // Each return to this fragment fetches the balance again.
            if (userInfo != null) {
                getMember();
            }
        } else {
            mParentView = inflater.inflate(R.layout.fragment_withdrawals, null);

            if (ActivityUtil.isLogin(getActivity())) {
                userInfo = (AccountInfo) SharedUtil.getObject(getActivity(), "account_user");
                initFragment();
                getMember();
            }
        }
        return mParentView;

    }

    /**
     * 初始化页面，获取id
     */
    protected void initFragment() {

        money_et = (EditText) mParentView.findViewById(R.id.money_et);
        next_tv = (TextView) mParentView.findViewById(R.id.next_tv);
        money_tv = (TextView) mParentView.findViewById(R.id.money_tv);
        next_tv.setOnClickListener(this);
        money_et.addTextChangedListener(new MyTextWatcher(money_et));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_tv:
                money = money_et.getText().toString().trim();
                if (MatchUtil.isEmpty(money)) {
                    ActivityUtil.showShortToast(getActivity(), "请输入提现金额");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WithdrawalsListActivity.class);
                    // The amount goes on as the trimmed string under the key "money".
                    intent.putExtra("money", money);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 获取提现金额、可提现金额
     */
    private void getMember() {
        withdrawalsRequest = new WithdrawalsRequest();
        withdrawalsRequest.getAccountMoney(getActivity(), userInfo.getUser_name(), new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                myAccountInfo = (MyAccountInfo) obj;
                // If parsing fails, moneyInt keeps its previous value while money_tv still shows
                // the raw balance string.
                if (!MatchUtil.isEmpty(myAccountInfo)) {

                    try {
                        allMoney = myAccountInfo.getBalance();
                        moneyInt = Float.valueOf(allMoney);
                        Log.d(TAG, "allMoney==" + allMoney);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    money_tv.setText(allMoney);
                } else {
                    // With no account info the label falls back to 0.00, but moneyInt is not
                    // changed.
                    money_tv.setText("0.00");
                }
            }
        });
    }


    /**
     * 自定义TextWatcher
     */
    private class MyTextWatcher implements TextWatcher {
        private EditText numEt;

        public MyTextWatcher(EditText editText) {
            this.numEt = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // num stays 0 when the text is empty or not a number, such as a lone dot.
            float num = 0;//转换一下
            try {
                num = Float.valueOf(s.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            //用于将输入的金额控制在两位小数
            if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                numEt.setText(s.toString().subSequence(0, s.toString().indexOf(".") + 3));
                numEt.setSelection(numEt.getText().length());
                ActivityUtil.showShortToast(getActivity(), "提现金额只能保留两位小数");
            }
            //用于将输入的金额控制在小于或等于可提现金额
            if (!MatchUtil.isEmpty(Float.valueOf(num)) && num > moneyInt) {
                numEt.setText(moneyInt + "");
                ActivityUtil.showShortToast(getActivity(), "可提现额度为" + allMoney);

            }
            //第一位输入.自动补齐成0.
            if (s.toString().trim().substring(0).equals(".")) {
                numEt.setText("0" + s);
                numEt.setSelection(2);
            }
            //用于当输入0.00后，不能再输入其他数字
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    numEt.setText(s.subSequence(0, 1));
                    numEt.setSelection(1);
                }
            }
        }
    }
}
