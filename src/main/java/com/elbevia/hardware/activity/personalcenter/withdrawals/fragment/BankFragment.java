/*
 * Second step of adding a bank withdrawal account: the card number and holder name arrive as
 * host-activity intent extras, the user picks a region, and submitting registers the account. On
 * first creation it queues the region-tree request. That request's listener stores the region list
 * and, in its finally block, requests the bank name for the card. The bank-name listener fills
 * bank, path and bank_tv, then dismisses the loading dialog opened by getCity. Submitting sends
 * these fields with the user name through WithdrawalsRequest and, on a true result, opens
 * CashAccountActivity and closes the host. All of this setup happens only when the user is logged
 * in.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.address.CheckBankDialog;
import com.elbevia.hardware.activity.personalcenter.withdrawals.CashAccountActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.BankNameInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankFragment extends Fragment implements View.OnClickListener{

	private final String TAG = BankFragment.class.getSimpleName();

	/**
	 * Inflated once and cached; later onCreateView calls return this same view.
	 */
	private View mParentView;

	private TextView submit_tv;
	private TextView province_tv;
	private TextView city_tv;
	private TextView area_tv;
	private TextView bank_tv;
	private EditText bank_name_et;

	private LinearLayout bank_name_ll;
	private LinearLayout address_ll;

	private WithdrawalsRequest withdrawalsRequest;

	private AccountInfo userInfo;

	private String account;
	private String bank;
	private String province;
	private String city;
	private String area;
	private String region_id;
	private String region_name;
	private String bank_name;
	private String bank_num;
	private String path;
	
	private BankNameInfo bankNameInfo;

	private List<ProvinceInfo> areaList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A cached view may still be attached to its previous container, and a view can have only
		// one parent, so it is detached before being returned again.
		if (mParentView != null) {
			ViewGroup parent = (ViewGroup) mParentView.getParent();
			if (parent != null) {
				parent.removeView(mParentView);
			}
		} else {
			mParentView = inflater.inflate(R.layout.fragment_bank, null);
			// When not logged in, the view is returned with no listeners and no requests, and
			// userInfo stays null.
			if (ActivityUtil.isLogin(getActivity())) {
				userInfo = (AccountInfo) SharedUtil.getObject(getActivity(),
						"account_user");
				initFragment();
				// getCity only queues the request. bank_num is assigned just below, and the
				// listener that later passes it to getBankName runs when the response is
				// delivered.
				getCity();
				account=getActivity().getIntent().getStringExtra("account");
				bank_num=getActivity().getIntent().getStringExtra("bank_num");
			}
		}
		return mParentView;
	}

	protected void initFragment() {
		bank_name_ll = (LinearLayout) mParentView.findViewById(R.id.bank_name_ll);
		address_ll = (LinearLayout) mParentView.findViewById(R.id.address_ll);

		bank_name_et = (EditText) mParentView.findViewById(R.id.bank_name_et);
		submit_tv = (TextView) mParentView.findViewById(R.id.submit_tv);
		province_tv = (TextView) mParentView.findViewById(R.id.province_tv);
		city_tv = (TextView) mParentView.findViewById(R.id.city_tv);
		area_tv = (TextView) mParentView.findViewById(R.id.area_tv);
		bank_tv = (TextView) mParentView.findViewById(R.id.bank_tv);

		submit_tv.setOnClickListener(this);
		address_ll.setOnClickListener(this);
		bank_name_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_tv:
			bank_name = bank_name_et.getText().toString().trim();
			province = province_tv.getText().toString().trim();
			city = city_tv.getText().toString().trim();
			area = area_tv.getText().toString().trim();
			// Only the province is checked: it must be neither empty nor the placeholder text.
			// City, area and branch name are sent as they are, even if empty.
			if (MatchUtil.isEmpty(province) || "选择省".equals(province)) {
				ActivityUtil.showShortToast(getActivity(), "请选择所在地区");
				return;
			}
			addBank();
			break;
		case R.id.address_ll:
			// The dialog needs the region list from getCity; until that response has been parsed
			// successfully, areaList is null, so a tap only shows a toast. The dialog receives the
			// three region TextViews, which submit later reads.
			if (!MatchUtil.isEmpty(areaList)) {
				new CheckBankDialog(getActivity(),
						areaList, region_id, region_name,
						province_tv, city_tv, area_tv);
			} else {
				ActivityUtil.showShortToast(getActivity(), "所在地区信息还未获取");
			}
			break;

		default:
			break;
		}
	}
	
	Response.Listener<JsonObject> getCityListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "地区列表===>>" + response.toString());
			try {
				DataArrayInfo info = (DataArrayInfo) JsonUtil.json2Obj(
						response.toString(), DataArrayInfo.class);
				// The region service signals success with ret "200"; any other value goes to the
				// error toast without setting areaList.
				if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
					// The data field is serialised back to a string and parsed as a list of
					// ProvinceInfo for CheckBankDialog.
					areaList = JsonUtil.jsonArray2List(
							info.getData().toString(),
							new TypeToken<List<ProvinceInfo>>() {
							});
				} else {
					VolleyUtil.showErrorToast(getActivity(), info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A parse failure still falls through to finally, so the bank-name lookup runs
				// even without a region list.
				ActivityUtil.showShortToast(getActivity(), R.string.json_error);
			} finally {
				// the bank name is looked up once the region list request has finished
				getBankName(bank_num);
			}
		}
	};
	
	private void getCity() {
		// The dialog opened here stays up across both chained requests and is dismissed only in
		// getBankNameListener's finally block.
		ActivityUtil.showDialog(getActivity());
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest(
						"https://api.shop.example/Public/myapp/index.php?service=Region.getRegionTree", null,
						getCityListener, new ErrorListerner(getActivity())));
	}
	
	private void addBank() {
		withdrawalsRequest = new WithdrawalsRequest();
		// bank and path hold whatever the bank-name lookup stored; if that lookup has not
		// succeeded, both are still null when sent.
		withdrawalsRequest.getCashAccount(getActivity(),
				bank, userInfo.getUser_name(), province, city, area,
				bank_name, account, bank_num,path,"0", new IResponse() {
					@Override
					public void onSuccessResult(Object obj) {
						boolean result = (Boolean) obj;
						// The activity check stops navigation if the fragment was detached while
						// the request was in flight.
						if(result && getActivity() != null){
							Intent intent = new Intent();
							intent.setClass(getActivity(),
									CashAccountActivity.class);
							startActivity(intent);
							getActivity().finish();
						}
					}
				});
	}
	
	Response.Listener<JsonObject> getBankNameListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "获取银行名称信息返回 : " + response.toString());
			try {
				JsonObjectInfo info = (JsonObjectInfo) JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
				// This gateway uses code "100" for success, unlike the "200" checked for regions;
				// every other outcome shows the server message.
				if (!MatchUtil.isEmpty(info) && "100".equals(info.getCode())) {
					if(info.getContent()!=null){
						// content is serialised back to a string and parsed again as BankNameInfo.
						BankNameInfo bankNameInfo=(BankNameInfo) JsonUtil.json2Obj(info.getContent().toString(),BankNameInfo.class);
						if(!MatchUtil.isEmpty(bankNameInfo)){
							bank=bankNameInfo.getBankName();
							path=bankNameInfo.getReturnPath();
							// Shows the looked-up bank name; bank and path are kept in fields for
							// addBank.
							bank_tv.setText(bank);
						}else{
							ActivityUtil.showShortToast(getActivity(), info.getMessage());
						}
					}else{
						ActivityUtil.showShortToast(getActivity(), info.getMessage());
					}
					
				}else{
					ActivityUtil.showShortToast(getActivity(), info.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				// Closing the dialog in finally means a parse failure here does not leave it on
				// screen.
				ActivityUtil.dismissDialog();
			}
		}
	};
	
	public void getBankName(String cardNum) {
		Map<String, String> params = new HashMap<String, String>();
		// The card number is sent in the query string built by VolleyUtil.toParams.
		params.put("cardNum", cardNum);
		Log.d(TAG, " 获取银行名称: " + params.toString());
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest(
						"https://member.shop.example/gateway/cashAccountGateway/getBankName?"
								+ VolleyUtil.toParams(params), null,
						getBankNameListener,
						new ErrorListerner(getActivity())));
	}
}
