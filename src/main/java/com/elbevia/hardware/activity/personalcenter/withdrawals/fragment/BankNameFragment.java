/*
 * First step of adding a bank withdrawal account: collects a card number and an account holder
 * name, checks them, and hands them to AddAccountActivity. The view is inflated once and reused,
 * and the submit listener is wired only when the user is logged in. The checks run in order and
 * stop at the first failure with a toast.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.withdrawals.AddAccountActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.BankNameInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;

import java.util.List;

public class BankNameFragment extends Fragment implements View.OnClickListener{

	private final String TAG = BankNameFragment.class.getSimpleName();

	private View mParentView;

	private TextView submit_tv;

	private EditText bank_num_et;
	private EditText account_et;

	private WithdrawalsRequest withdrawalsRequest;

	private AccountInfo userInfo;

	private String account;
	private String bank;
	private String bank_num;
	private String path;
	
	private BankNameInfo bankNameInfo;

	private List<ProvinceInfo> areaList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Detach the cached view from any previous parent so it can be attached again.
		if (mParentView != null) {
			ViewGroup parent = (ViewGroup) mParentView.getParent();
			if (parent != null) {
				parent.removeView(mParentView);
			}
		} else {
			mParentView = inflater.inflate(R.layout.fragment_bank_name, null);
			if (ActivityUtil.isLogin(getActivity())) {
				userInfo = (AccountInfo) SharedUtil.getObject(getActivity(),
						"account_user");
				initFragment();
			}
		}
		return mParentView;
	}

	protected void initFragment() {
		account_et = (EditText) mParentView.findViewById(R.id.account_et);
		bank_num_et = (EditText) mParentView.findViewById(R.id.bank_num_et);
		submit_tv = (TextView) mParentView.findViewById(R.id.submit_tv);
		
		submit_tv.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.submit_tv:
			bank_num = bank_num_et.getText().toString().trim();
			account = account_et.getText().toString().trim();
			if (MatchUtil.isEmpty(bank_num)) {
				ActivityUtil.showShortToast(getActivity(), "请输入银行卡号");
				return;
			}
			// Only the length is checked, 12 to 20 characters inclusive: a 16-digit number passes,
			// while 11 or 21 characters are rejected. The characters themselves are not checked
			// for digits.
			if (!(bank_num.length() >= 12 && bank_num.length() <= 20)) {
				ActivityUtil.showShortToast(getActivity(), "请输入正确银行卡号");
				return;
			}
			if (MatchUtil.isEmpty(account)) {
				ActivityUtil.showShortToast(getActivity(), "请输入开户名");
				return;
			}
			// A true result from compileExString rejects the name.
			if (MatchUtil.compileExString(account)) {
				ActivityUtil.showShortToast(getActivity(), "请输入正确开户名");
				return;
			}
			intent=new Intent();
			intent.setClass(getActivity(), AddAccountActivity.class);
			// Passed under "account" and "bank_num", the same keys BankFragment reads from its
			// host activity's intent.
			intent.putExtra("account", account);
			intent.putExtra("bank_num", bank_num);
			startActivity(intent);
			// Finishing means Back from the next screen does not return to this form.
			getActivity().finish();
			break;

		default:
			break;
		}
	}
}
