/*
 * Collects the details of a special invoice (company, taxpayer ID, address, phone, bank and
 * account) for the order named in the host activity's intent, confirms them in a dialog, then
 * submits them. On creation it queues two network loads: the invoice content options, which fill a
 * spinner, and the user's shipping addresses, which fill a list. Their callbacks use the spinner
 * and adapter that initFragment assigns right after the loads are queued. onClick validates the
 * form, stores the values in fields, and getInvoiceSubmit later reads those same fields to build
 * the request.
 */
package com.elbevia.hardware.activity.personalcenter.invoice.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.invoice.NewAddressActivity;
import com.elbevia.hardware.activity.personalcenter.invoice.SubmitApplyActivity;
import com.elbevia.hardware.adapter.AddressAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.InvoiceCommentInfo;
import com.elbevia.hardware.model.ShippingAddressInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.InvoiceRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.view.MySpecialDialog;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SpecialInvoiceFragment extends Fragment  implements View.OnClickListener {
	private final String TAG = OrdinaryInvoiceFragment.class.getSimpleName();

	/**
	 * Root view kept across onCreateView calls, so the form and its loaded data survive the view
	 * being recreated.
	 */
	private View mSpecialInvoiceFragmentView;


	private ListViewForScrollView vertical_lv;
	private AddressAdapter adapter;
	private RelativeLayout next_rl;
	private String types = "2";//2表示专票
	private String invoice_title;
	private EditText company_name_et;
	private EditText taxpayer_name_et;
	private EditText address_name_et;
	private EditText phone_name_et;
	private EditText opening_bank_name_et;
	private EditText account_name_et;
	private TextView invoice_name_tv;
	private TextView invoice_money_tv;
	private String rate_pay_num;
	private String order_sn;
	private Spinner invoice_spinner;
	private String invoice;
	/**
	 * Parallel to commentlist: index i holds the text of option i and commentlist holds its id,
	 * because both are appended in the same loop.
	 */
	private List<String> list=new ArrayList<String>();
	private InvoiceRequest invoiceRequest;
	private AccountInfo userInfo;
	private String address;
	private String telphone;
	private String bank;
	private String bank_num;
	private String price;
	private Button address_btn;

	private String comment;
	private String comment_id;
	private List<String> commentlist=new ArrayList<String>();
	private String addr_id;
	/**
	 * Replaced by the parsed server list in addressListListener; onClick scans it for the checked
	 * entry to pick addr_id.
	 */
	private List<ShippingAddressInfo> addressList = new LinkedList<ShippingAddressInfo>();
	private String ordername;
	private String money;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A cached view may still be attached to its previous container and must be detached
		// before it is returned again; otherwise the layout is inflated and set up once.
		if (mSpecialInvoiceFragmentView != null){
			ViewGroup mViewGroup = (ViewGroup) mSpecialInvoiceFragmentView.getParent();
			if (null != mViewGroup){
				mViewGroup.removeView(mSpecialInvoiceFragmentView);
			}
		} else{
			mSpecialInvoiceFragmentView = inflater.inflate(R.layout.fragment_special, null);
			// Without a login, the bare layout is returned before initFragment, so no listeners
			// are wired and no data is loaded.
			if (!ActivityUtil.isLogin(getActivity())) {
				return mSpecialInvoiceFragmentView;
			}

			// userInfo must be set before the two loads below, since getInvoiceComment reads its
			// uid.
			userInfo=(AccountInfo) SharedUtil.getObject(getActivity(), "account_user");
			ordername = getActivity().getIntent().getStringExtra("ordername");
			money = getActivity().getIntent().getStringExtra("money");
			getInvoiceComment();
			getArressList();

			initFragment();
		}
		return mSpecialInvoiceFragmentView;
	}

	protected void initFragment() {
		order_sn=ordername;

		invoice_spinner=(Spinner) mSpecialInvoiceFragmentView.findViewById(R.id.invoice_spinner);
		vertical_lv = (ListViewForScrollView) mSpecialInvoiceFragmentView.findViewById(R.id.vertical_lv);
		next_rl=(RelativeLayout) mSpecialInvoiceFragmentView.findViewById(R.id.next_rl);
		address_btn=(Button) mSpecialInvoiceFragmentView.findViewById(R.id.address_btn);
		account_name_et=(EditText) mSpecialInvoiceFragmentView.findViewById(R.id.account_name_et);
		address_name_et=(EditText) mSpecialInvoiceFragmentView.findViewById(R.id.address_name_et);
		opening_bank_name_et=(EditText) mSpecialInvoiceFragmentView.findViewById(R.id.opening_bank_name_et);
		phone_name_et=(EditText) mSpecialInvoiceFragmentView.findViewById(R.id.phone_name_et);
		taxpayer_name_et=(EditText) mSpecialInvoiceFragmentView.findViewById(R.id.taxpayer_name_et);
		company_name_et=(EditText) mSpecialInvoiceFragmentView.findViewById(R.id.company_name_et);
		invoice_name_tv=(TextView) mSpecialInvoiceFragmentView.findViewById(R.id.invoice_name_tv);
		invoice_money_tv=(TextView) mSpecialInvoiceFragmentView.findViewById(R.id.invoice_money_tv);

		next_rl.setOnClickListener(this);
		address_btn.setOnClickListener(this);
		
		adapter = new AddressAdapter(getActivity(), addressList);
		vertical_lv.setAdapter(adapter);
		// The amount shown and later sent as price comes only from the intent's money extra and is
		// skipped when that extra is empty.
		if (!MatchUtil.isEmpty(money)) {
			price=money;
			invoice_money_tv.setText(price);
		}

	}

   private void getInvoiceComment()
   {
	   invoiceRequest=new InvoiceRequest();
   	   // On success, each returned option's text and id are appended to list and commentlist, and
   	   // the spinner is bound to the texts.
   	   invoiceRequest.getInvoiceComment(getActivity(), userInfo.getUid(), new IResponse() {
		
		@Override
		public void onSuccessResult(Object obj) {
			InvoiceCommentInfo  info=(InvoiceCommentInfo) obj;
			Log.d(TAG, "info==="+info);
			 if(!MatchUtil.isEmpty(info))
			{
				if(!MatchUtil.isEmpty(info.getInvoice_comment_list()))
				{
	    			// Each pass rebuilds the spinner adapter over the growing list, so the adapter
	    			// set on the last pass holds every option.
	    			for (int i = 0; i < info.getInvoice_comment_list().size(); i++) 
	    			{
	    				Log.d(TAG, "info.getInvoice_comment_list().get(i).getComment()==="+info.getInvoice_comment_list().get(i).getComment());
	    				list.add(info.getInvoice_comment_list().get(i).getComment());
	    				commentlist.add(info.getInvoice_comment_list().get(i).getId());
	    				Log.d(TAG, "list==="+list);
	    				
							ArrayAdapter<String> arrayadapter=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,list);
							arrayadapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							invoice_spinner.setAdapter(arrayadapter);
							invoice_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int pos,
										long id) {
									// pos indexes both lists alike. With texts [A, B] and ids [7,
									// 9], choosing B sets invoice to B and comment_id to 9.
									invoice=list.get(pos);
									comment_id=commentlist.get(pos);
									invoice_name_tv.setText(invoice);
									Log.d(TAG, "invoice=="+invoice);
									
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {
									
									
								}
							});
					}
         
				}


			}
			
		}
	});
   }
   
   
   private void getInvoiceSubmit()
   {
	   invoiceRequest=new InvoiceRequest();
   	   // Sends the values captured in the last successful onClick, plus addr_id, comment_id and
   	   // price set elsewhere.
   	   invoiceRequest.getInvoiceSubmit(getActivity(), userInfo.getUid(), types, invoice_title, rate_pay_num, order_sn, comment_id, price, addr_id, address , telphone, bank, bank_num, new IResponse() {
		
		@Override
		public void onSuccessResult(Object obj) {
			Boolean result=(Boolean) obj;
			// The getActivity check skips navigation if the fragment was detached while the
			// request was running.
			if(result && getActivity() != null)
			{
				Intent intent=new Intent();
				intent.setClass(getActivity(), SubmitApplyActivity.class);
				startActivity(intent);
				// Finishing the host activity means going back from the result screen does not
				// return to this form.
				getActivity().finish();
				
			}
			
		}
	});
   }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_rl:
			invoice_title=company_name_et.getText().toString().trim();
			rate_pay_num=taxpayer_name_et.getText().toString().trim();
			address=address_name_et.getText().toString().trim();
			telphone=phone_name_et.getText().toString().trim();
			bank=opening_bank_name_et.getText().toString().trim();
			bank_num=account_name_et.getText().toString().trim();
			
			
			// Checks run in order and only the first failure shows a toast. Submission is reached
			// only when every field passes.
			if(MatchUtil.isEmpty(invoice_title))
			{
				ActivityUtil.showShortToast(getActivity(), "请输入公司名称");
			}
			else if (MatchUtil.compileExChar(invoice_title)) {
				ActivityUtil.showShortToast(getActivity(), "公司名称只能输入中文和小括号");
			}else if(MatchUtil.isEmpty(rate_pay_num))
			{
				ActivityUtil.showShortToast(getActivity(), "请输入纳税人识别号");
			}
			else if (rate_pay_num.length() < 15 || rate_pay_num.length() > 20||rate_pay_num.length()==16||rate_pay_num.length()==17||rate_pay_num.length()==19) {
				ActivityUtil.showShortToast(getActivity(), "请输入正确纳税人识别号");
			}else if (MatchUtil.isEmpty(address)) {
				ActivityUtil.showShortToast(getActivity(), "请输入地址");
			} else if (MatchUtil.isEmpty(telphone)) {
				ActivityUtil.showShortToast(getActivity(), "请输入电话号码");
			} else if (telphone.length() < 7 || telphone.length() > 12
					|| telphone.length() == 9 || telphone.length() == 10) {
				ActivityUtil.showShortToast(getActivity(), "请输入正确电话号码");
			} 
			else if (MatchUtil.isEmpty(bank)) {
				ActivityUtil.showShortToast(getActivity(), "请输入开户行");
			} else if (MatchUtil.compileExString(bank)) {
				ActivityUtil.showShortToast(getActivity(), "请输入正确开户行");
			}  
			else if (MatchUtil.isEmpty(bank_num)) {
				ActivityUtil.showShortToast(getActivity(), "请输入账号");
			} else if (bank_num.length() < 12 || bank_num.length() > 20) {
				ActivityUtil.showShortToast(getActivity(), "请输入正确账号");
			} 
    		  else {

				// If several entries are checked, the last one wins. If none is checked, addr_id
				// keeps its previous value, which is null until one is chosen.
				for (int i = 0; i < addressList.size(); i++) {
					if (addressList.get(i).isCheck()) {
						addr_id = addressList.get(i).getAddr_id();
					}
				}
    			
			    // The dialog repeats the entered values for review, and only the confirm result
			    // (buttonResult true) triggers getInvoiceSubmit.
			    new MySpecialDialog(getActivity(), "", invoice_title, rate_pay_num, address, telphone, bank, bank_num, invoice, "￥"+price, "确认", "返回", new MySpecialDialog.MyAlertDialogUser() {
						@Override
						public void onResult(boolean buttonResult, Bundle bundle) {
							if (buttonResult) {
								getInvoiceSubmit();
							} 
						}

					}).show();
				
			
    		  }
			
			
			break;
		case R.id.address_btn:
			// The typed values are read again here, without validation, so they can be passed to
			// the address screen along with the selected option and order.
			invoice_title=company_name_et.getText().toString().trim();
			rate_pay_num=taxpayer_name_et.getText().toString().trim();
			address=address_name_et.getText().toString().trim();
			telphone=phone_name_et.getText().toString().trim();
			bank=opening_bank_name_et.getText().toString().trim();
			bank_num=account_name_et.getText().toString().trim();

			Intent intent=new Intent();
			intent.setClass(getActivity(), NewAddressActivity.class);
			intent.putExtra("toAddress","toAddress");
			intent.putExtra("invoice", invoice_title);
			intent.putExtra("rate_pay", rate_pay_num);
			intent.putExtra("addr", address);
			intent.putExtra("phone", telphone);
			intent.putExtra("bankname", bank);
			intent.putExtra("banknum", bank_num);
			intent.putExtra("comment", invoice);
			intent.putExtra("comment_id", comment_id);
			intent.putExtra("ordername", order_sn);
			intent.putExtra("price", price);
	        startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * Shows a loading dialog that addressListListener dismisses in its finally block once the
	 * response has been handled.
	 */
	private void getArressList() {
		ActivityUtil.showDialog(getActivity());
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("https://api.shop.example/Public/myapp/index.php?service=Address.myaddress", null,
						addressListListener, new ErrorListerner(getActivity())));
	}

	Response.Listener<JsonObject> addressListListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			// The log text reads "address list".
			Log.d(TAG, "地址列表===>>" + response.toString());

			try {
				DataArrayInfo data = (DataArrayInfo) JsonUtil.json2Obj(
						response.toString(), DataArrayInfo.class);
				// Anything other than a parsed body with ret "200" empties the displayed list
				// instead of keeping stale entries.
				if (MatchUtil.isEmpty(data) || !"200".equals(data.getRet())) {
					// 异常处理
					adapter.setData(new ArrayList<ShippingAddressInfo>());
					adapter.notifyDataSetChanged();
				} else {

					try {

						// After this, the field and the adapter refer to the same list object, so
						// later isCheck reads in onClick see what the adapter shows.
						addressList = JsonUtil.jsonArray2List(data.getData()
								.toString(),
								new TypeToken<List<ShippingAddressInfo>>() {
								});

						adapter.setData(addressList);

					} catch (Exception e) {
						 // If the data array fails to parse, the list shows as empty while the
						 // response is still treated as handled.
						 adapter.setData(new ArrayList<ShippingAddressInfo>());

					}
					adapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				// Reached when the outer parse fails; the user gets the json_error toast.
				e.printStackTrace();
				ActivityUtil.showShortToast(getActivity(), R.string.json_error);
			} finally {
				// Runs on every path through parsing, so the loading dialog from getArressList
				// never stays open after a response.
				ActivityUtil.dismissDialog();
			}
		}
	};
}
