/*
 * Collects a payout channel, an account and an account-holder name, and submits them as a new
 * withdrawal account. The spinner listener stores the chosen label and a numeric type string. The
 * submit handler checks the two text fields in a fixed order and calls addThirdParty only if all
 * checks pass. addThirdParty sends the values and, on a true result, opens CashAccountActivity and
 * finishes the host activity.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.withdrawals.CashAccountActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;

public class ThreePartyFragment extends Fragment implements View.OnClickListener {

    private final String TAG = ThreePartyFragment.class.getSimpleName();
    private View mParentView;
    private AccountInfo userInfo;
    private WithdrawalsRequest withdrawalsRequest;
    private Spinner channel_spinner;
    private TextView submit_tv, channel_tv;
    private EditText name_et, account_et;
    /**
     * Channel labels shown in the spinner; an entry's position decides the type code sent with the
     * request.
     */
    private String[] closeList = {"支付宝", "微信"};
    /**
     * close and type are set only by the spinner listener; name and account are read at submit
     * time.
     */
    private String close, name, account, type;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuse path: the cached view is detached from any old parent before being returned again.
        if (mParentView != null) {
            ViewGroup parent = (ViewGroup) mParentView.getParent();
            if (parent != null) {
                parent.removeView(mParentView);
            }
        } else {
            mParentView = inflater.inflate(R.layout.fragment_three_party, null);

            // Views and listeners are bound only for a logged-in user, which is also when userInfo
            // gets its value.
            if (ActivityUtil.isLogin(getActivity())) {
                userInfo = (AccountInfo) SharedUtil.getObject(getActivity(), "account_user");
                initFragment();
            }
        }
        return mParentView;

    }

    /**
     * 初始化页面，获取id
     */
    protected void initFragment() {

        channel_spinner = (Spinner) mParentView.findViewById(R.id.channel_spinner);
        name_et = (EditText) mParentView.findViewById(R.id.name_et);
        account_et = (EditText) mParentView.findViewById(R.id.account_et);
        submit_tv = (TextView) mParentView.findViewById(R.id.submit_tv);
        channel_tv = (TextView) mParentView.findViewById(R.id.channel_tv);
        submit_tv.setOnClickListener(this);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, closeList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        channel_spinner.setAdapter(adapter);
        channel_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                close = closeList[position];
                channel_tv.setText(close);
                // The type code is position + 1 as a string: the first label gives "1", the second
                // "2".
                type = position + 1 + "";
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
                // Checks stop at the first failure, each with its own toast: empty account,
                // account rejected by checkNameChese or AlipayExString, empty name, then name
                // rejected by compileExString.
                if (MatchUtil.isEmpty(account)) {
                    ActivityUtil.showShortToast(getActivity(), "请输入账号");
                } else if (MatchUtil.checkNameChese(account) || MatchUtil.AlipayExString(account)) {
                    ActivityUtil.showShortToast(getActivity(), "请输入正确账号");
                } else if (MatchUtil.isEmpty(name)) {
                    ActivityUtil.showShortToast(getActivity(), "请输入户名");
                } else if (MatchUtil.compileExString(name)) {
                    ActivityUtil.showShortToast(getActivity(), "请输入正确户名");
                } else {
                    addThirdParty();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提现账户第三方虚拟
     */
    private void addThirdParty() {
        withdrawalsRequest = new WithdrawalsRequest();
        // Only the user name, account holder name, account and type are filled; every other
        // positional argument is an empty string.
        withdrawalsRequest.getCashAccount(getActivity(), "", userInfo.getUser_name(),
                "", "", "", "",
                name, account, "", type, new IResponse() {
                    @Override
                    public void onSuccessResult(Object obj) {

                        // The response is unboxed as a boolean. getActivity() is checked because
                        // the fragment may have been detached while the request ran.
                        boolean result = (boolean) obj;
                        if (result && getActivity() != null) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), CashAccountActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                });
    }

}
