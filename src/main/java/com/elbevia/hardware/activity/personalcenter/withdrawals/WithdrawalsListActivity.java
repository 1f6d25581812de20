/*
 * Shows the logged-in user's saved withdrawal accounts and forwards the chosen one, with the
 * amount passed in, to the cash confirmation screen. onCreate reads the "money" extra and the
 * stored account, builds the list and its adapter, then requests the accounts for that user name.
 * The response callback fills the list the adapter was built with. The adapter also receives the
 * Cashinfo object, and the next button reads that object's fields at tap time, so the confirmation
 * screen gets whatever Cashinfo holds at that moment.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.WithdrawalsListAdapter;
import com.elbevia.hardware.entity.SaveShopInfo;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.CashWithdrawalInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsListActivity extends BaseActivity implements View.OnClickListener{

	private final String TAG=WithdrawalsListActivity.class.getSimpleName();
	
	
	private ListViewForScrollView data_lv;
	private WithdrawalsListAdapter adapter;
	
	private String bank_num;
	private String name;
	private String bank;
	private String idNum;
	private String money;
	private String subbranchName;
	private String accountType;

	private TextView next_tv;
	
	private WithdrawalsRequest withdrawalsRequest;

	private List<CashWithdrawalInfo> cashWithdrawalList=new ArrayList<CashWithdrawalInfo>();
	/**
	 * One instance is passed to the adapter; onClick reads its fields rather than looking up a
	 * selected list position.
	 */
	private CashWithdrawalInfo Cashinfo=new CashWithdrawalInfo();
	
	private AccountInfo userInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawals_list, 1);
		showTitleBackButton();
		money=this.getIntent().getStringExtra("money");
		// Read before getWithdrawalsList, which sends the user name taken from this object.
		userInfo = (AccountInfo) SharedUtil.getObject(WithdrawalsListActivity.this, "account_user");
		// The views and adapter must exist before the request is sent, because the response
		// callback uses both data_lv and adapter.
		loadView();
		getWithdrawalsList();
	}

	protected void loadView() {
		setTitle("选择提现账号");
		data_lv=(ListViewForScrollView) findView(R.id.data_lv);
		next_tv=(TextView) findView(R.id.next_tv);
		next_tv.setOnClickListener(this);
		adapter=new WithdrawalsListAdapter(this,cashWithdrawalList,Cashinfo);
		data_lv.setAdapter(adapter);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_tv:
			Log.d(TAG, "Cashinfo=="+Cashinfo);
			// Each value comes from Cashinfo as it is at the moment of the tap; if nothing has
			// filled it, each extra is whatever its getter returns for a fresh CashWithdrawalInfo.
			bank_num=Cashinfo.getCardNumber();
			name=Cashinfo.getAccountName();
			bank=Cashinfo.getDepositBank();
			idNum=Cashinfo.getId();
			accountType=Cashinfo.getAccountType();
			Intent intent=new Intent();
			intent.setClass(this, CashConfirmActivity.class);
			intent.putExtra("money", money);
			intent.putExtra("bank_num", bank_num);
			intent.putExtra("name", name);
			intent.putExtra("bank", bank);
			intent.putExtra("id", idNum);
			intent.putExtra("subbranchName", subbranchName);
			intent.putExtra("accountType", accountType);
			Log.d(TAG, "id=="+idNum);
			Log.d(TAG, "bank=="+bank);
			Log.d(TAG, "name=="+name);
			Log.d(TAG, "bank_num=="+bank_num);
			Log.d(TAG, "accountType=="+accountType);
			startActivity(intent);
			

			break;

		default:
			break;
		}
	}

	/**
	 * 从上传物流凭证页进入：带上店铺提现信息、凭证图片路径和金额（本页读取 money）
	 */
	public static void start(Context context, SaveShopInfo shopInfo, String imagePath, String money) {
		Intent intent = new Intent(context, WithdrawalsListActivity.class);
		intent.putExtra("saveShopInfo", shopInfo);
		intent.putExtra("imagePath", imagePath);
		intent.putExtra("money", money);
		context.startActivity(intent);
	}

	private void getWithdrawalsList() {
		withdrawalsRequest=new WithdrawalsRequest();
		withdrawalsRequest.getWithdrawalsAccount(this,userInfo.getUser_name(),new IResponse() {
			
			@Override
			public void onSuccessResult(Object obj) {
				List<CashWithdrawalInfo> tempList=(List<CashWithdrawalInfo>) obj;
				// An empty or null result hides the list instead of showing an empty one. Results
				// are appended to the existing list, so a second call would add rows after those
				// already present.
				if(!MatchUtil.isEmpty(tempList)){
					data_lv.setVisibility(View.VISIBLE);
					cashWithdrawalList.addAll(tempList);
					adapter.setData(cashWithdrawalList);
					adapter.notifyDataSetChanged();
				}else{
					data_lv.setVisibility(View.GONE);
				}
			}
		});
	}
	
}
