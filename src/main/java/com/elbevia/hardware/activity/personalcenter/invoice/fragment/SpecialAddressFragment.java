/*
 * Collects the details for a special invoice (type "2") and submits the application. Values passed
 * in the host activity's intent pre-fill the form, while two loads fill the invoice-content
 * spinner and the region tree used by the area picker. Tapping next validates every field and
 * shows a confirmation dialog. Confirming first posts a new delivery address, then submits the
 * invoice with the returned addr_id, then opens SubmitApplyActivity. The region picker must be
 * opened, which needs the region tree loaded, before confirming, because creatAddress reads the
 * chosen region back from it.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.address.CheckAreaDialog;
import com.elbevia.hardware.activity.personalcenter.invoice.SubmitApplyActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.AddAddressInfo;
import com.elbevia.hardware.model.CommentListInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.InvoiceCommentInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.InvoiceRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.MySpecialDialog;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles the two clickable rows itself; the next row starts validation and the region row opens
 * the area picker.
 */
public class SpecialAddressFragment extends Fragment implements View.OnClickListener{
	private final String TAG=SpecialAddressFragment.class.getSimpleName();
	private String types="2";//专票
	/**
	 * Hold the intent extras at first; onClick overwrites them with the trimmed form text before
	 * they are validated and sent.
	 */
	private String invoice_title,rate_pay_num,address,telphone,bank,bank_num,comment,price;
	private InvoiceRequest invoiceRequest;
	private AccountInfo userInfo;
	private TextView invoice_name_tv,invoice_money_tv;
	private String ordername,comment_id;
	private View mParentView;
	private EditText phone_et,company_name_et,taxpayer_name_et,address_name_et,phone_name_et, opening_bank_name_et,account_name_et;
	private Spinner invoice_spinner;
	/**
	 * Parallel to commentlist: index i holds the display text of the content whose id is at
	 * commentlist index i.
	 */
	private List<String> list = new ArrayList<String>();
	private List<String> commentlist = new ArrayList<String>();
	/**
	 * invoice is the content text shown on screen and in the confirmation dialog; addr_id stays
	 * unset until the address post succeeds.
	 */
	private String invoice,order_sn,money,name, region_name, region_id, phone,addressEt,addr_id;
	private EditText address_et,name_et;
	private TextView region_name_tv;
	private RelativeLayout next_rl,region_rl;
	/**
	 * Stays null until the region request succeeds, so the region row refuses to open the picker
	 * before then.
	 */
	private List<ProvinceInfo> areaList;
	/**
	 * Created only when the region row is tapped; creatAddress reads the chosen region from it.
	 */
	private CheckAreaDialog areaDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cached view is reused when the view is recreated, so it is first detached from its
		// old parent, since a View can have only one parent.
		if (mParentView != null) {
			ViewGroup parent = (ViewGroup) mParentView.getParent();
			if (parent != null) {
				parent.removeView(mParentView);
			}
			// The spinner options are reloaded on reuse only if a login was found on the first
			// creation.
			if (userInfo != null) {
				getInvoiceComment();
			}
		} else {
			mParentView = inflater.inflate(R.layout.fragment_special_address, null);
			// Without a login the bare layout is returned with no fields read, no listeners and no
			// requests sent.
			if (ActivityUtil.isLogin(getActivity())){
				userInfo=(AccountInfo) SharedUtil.getObject(getActivity(), "account_user");
			    invoice_title=getActivity().getIntent().getStringExtra("invoice");
			    rate_pay_num=getActivity().getIntent().getStringExtra("rate_pay");
			    address=getActivity().getIntent().getStringExtra("addr");
			    telphone=getActivity().getIntent().getStringExtra("phone");
			    bank=getActivity().getIntent().getStringExtra("bankname");
			    bank_num=getActivity().getIntent().getStringExtra("banknum");
			    comment=getActivity().getIntent().getStringExtra("comment");
			    price=getActivity().getIntent().getStringExtra("price");
			    ordername=getActivity().getIntent().getStringExtra("ordername");
			    money=getActivity().getIntent().getStringExtra("money");
			    comment_id=getActivity().getIntent().getStringExtra("comment_id");
				// Must come after userInfo is read, because getInvoiceComment passes
				// userInfo.getUid().
				getInvoiceComment();
				initFragment();
			}
		}
		return mParentView;
	}

	protected void initFragment() {
			invoice_spinner=(Spinner) mParentView.findViewById(R.id.invoice_spinner);
			region_name_tv=(TextView) mParentView.findViewById(R.id.region_name_tv);
			address_et=(EditText) mParentView.findViewById(R.id.address_et);
			name_et=(EditText) mParentView.findViewById(R.id.name_et);
			phone_et=(EditText) mParentView.findViewById(R.id.phone_et);
			region_rl=(RelativeLayout) mParentView.findViewById(R.id.region_rl);
			next_rl=(RelativeLayout) mParentView.findViewById(R.id.next_rl);
			account_name_et=(EditText) mParentView.findViewById(R.id.account_name_et);
			address_name_et=(EditText) mParentView.findViewById(R.id.address_name_et);
			opening_bank_name_et=(EditText) mParentView.findViewById(R.id.opening_bank_name_et);
			phone_name_et=(EditText) mParentView.findViewById(R.id.phone_name_et);
			taxpayer_name_et=(EditText) mParentView.findViewById(R.id.taxpayer_name_et);
			company_name_et=(EditText) mParentView.findViewById(R.id.company_name_et);
			invoice_name_tv=(TextView) mParentView.findViewById(R.id.invoice_name_tv);
			invoice_money_tv=(TextView) mParentView.findViewById(R.id.invoice_money_tv);
			
			next_rl.setOnClickListener(this);
			region_rl.setOnClickListener(this);
			
			// Each extra is copied only when non-empty, so missing extras leave the layout's own
			// text in place.
			if(!MatchUtil.isEmpty(invoice_title)){
				company_name_et.setText(invoice_title);
			}
			if(!MatchUtil.isEmpty(rate_pay_num)){
				taxpayer_name_et.setText(rate_pay_num);
			}
			if(!MatchUtil.isEmpty(price)){
				invoice_money_tv.setText(price);
			}
			if(!MatchUtil.isEmpty(address)){
				address_name_et.setText(address);
			}
			if(!MatchUtil.isEmpty(telphone)){
				phone_name_et.setText(telphone);
			}
			if(!MatchUtil.isEmpty(bank)){
				opening_bank_name_et.setText(bank);
			}
			if(!MatchUtil.isEmpty(bank_num)){
				account_name_et.setText(bank_num);
			}
			// Loads the region tree that the area picker needs; the loading dialog shown there is
			// closed in getCityListener.
			getCity();
	}
	
	/**
	 * Lets the spinner's first selection callback keep the content passed in the intent rather
	 * than the first list entry.
	 */
	private boolean isFirst=true;
	private void getInvoiceComment(){
		invoiceRequest=new InvoiceRequest();
		invoiceRequest.getInvoiceComment(getActivity(), userInfo.getUid(), new IResponse() {
			@Override
			public void onSuccessResult(Object obj) {
				InvoiceCommentInfo info=(InvoiceCommentInfo) obj;
				Log.d(TAG, "info==="+info);
				// Nothing is added when the response or its list is empty, leaving the spinner
				// without an adapter.
				if(!MatchUtil.isEmpty(info)&&!MatchUtil.isEmpty(info.getInvoice_comment_list())){
					for(int i=0;i<info.getInvoice_comment_list().size();i++){
						Log.d(TAG, "info.getInvoice_comment_list().get(i).getComment()==="+((CommentListInfo) info.getInvoice_comment_list().get(i)).getComment());
						list.add(((CommentListInfo) info.getInvoice_comment_list().get(i)).getComment());
						commentlist.add(((CommentListInfo) info.getInvoice_comment_list().get(i)).getId());
						Log.d(TAG, "commentlist==="+commentlist);
						// The adapter is rebuilt on every pass; after the last pass it holds every
						// entry, e.g. three comments give three rows.
						ArrayAdapter<String> arrayadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
						arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						invoice_spinner.setAdapter(arrayadapter);
						invoice_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
								// the first selection is the spinner's initial one: keep the comment passed in
								if(isFirst){
									isFirst=false;
									invoice=comment;
									invoice_name_tv.setText(invoice);
								}else{
									// Text and id come from the same position of the two parallel
									// lists, so comment_id always matches the displayed content.
									invoice=list.get(position);
									comment_id=commentlist.get(position);
									invoice_name_tv.setText(invoice);
									Log.d(TAG, "invoice=="+invoice);
								}
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
								
							}
						});
					}
				}
				
			}
		});
	}
	
	private void getInvoiceSubmit(){
		invoiceRequest=new InvoiceRequest();
		// Sends the form values together with comment_id, price and the addr_id set by
		// addAddressListener just before this call.
		invoiceRequest.getInvoiceSubmit(getActivity(), userInfo.getUid(), types,invoice_title , rate_pay_num, order_sn, comment_id, price, addr_id, address, telphone, bank, bank_num, new IResponse() {
			@Override
			public void onSuccessResult(Object obj) {
				boolean result=(Boolean) obj;
				// getActivity() is null once the fragment is detached, so a late success does not
				// start the next screen.
				if(result==true && getActivity() != null){
					Intent intent=new Intent();
					intent.setClass(getActivity(), SubmitApplyActivity.class);
					startActivity(intent);
					getActivity().finish();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_rl://下一步
			invoice_title=company_name_et.getText().toString().trim();
			rate_pay_num=taxpayer_name_et.getText().toString().trim();
			address=address_name_et.getText().toString().trim();
			telphone=phone_name_et.getText().toString().trim();
			bank=opening_bank_name_et.getText().toString().trim();
			bank_num=account_name_et.getText().toString().trim();
			name=name_et.getText().toString().trim();
			phone=phone_et.getText().toString().trim();
			addressEt=address_et.getText().toString().trim();
			// The order number is never typed; it is the ordername extra from the intent.
			order_sn=ordername;
			if(MatchUtil.isEmpty(invoice_title)){
				ActivityUtil.showShortToast(getActivity(), "请输入公司名称");
				return;
			}
			// A true result from compileExChar rejects the title; the toast says only Chinese
			// characters and parentheses are allowed.
			if(MatchUtil.compileExChar(invoice_title)){
				ActivityUtil.showShortToast(getActivity(), "公司名称只能输入中文和小括号");
				return;
			}
			if(MatchUtil.isEmpty(rate_pay_num)){
				ActivityUtil.showShortToast(getActivity(), "请输入纳税人识别号");
				return;
			}
			// Only lengths 15, 18 and 20 pass: 15 passes, 16 and 17 are rejected, 18 passes, 19 is
			// rejected, 20 passes.
			if(rate_pay_num.length()<15||rate_pay_num.length()>20||rate_pay_num.length()==16||rate_pay_num.length()==17||rate_pay_num.length()==19){
				ActivityUtil.showShortToast(getActivity(), "请输入正确纳税人识别号");
				return;
			}
			if(MatchUtil.isEmpty(address)){
				ActivityUtil.showShortToast(getActivity(), "请输入地址");
				return;
			}
			if(MatchUtil.isEmpty(telphone)){
				ActivityUtil.showShortToast(getActivity(), "请输入电话号码");
				return;
			}
			// Only lengths 7, 8, 11 and 12 pass; for example, 10 digits are rejected and 11 are
			// accepted.
			if(telphone.length()<7||telphone.length()>12||telphone.length()==9||telphone.length()==10){
				ActivityUtil.showShortToast(getActivity(), "请输入正确电话号码");
				return;
			}
			if(MatchUtil.isEmpty(bank)){
				ActivityUtil.showShortToast(getActivity(), "请输入开户行");
				return;
			}
			if(MatchUtil.compileExString(bank)){
				ActivityUtil.showShortToast(getActivity(), "请输入正确开户行");
				return;
			}
			if(MatchUtil.isEmpty(bank_num)){
				ActivityUtil.showShortToast(getActivity(), "请输入账号");
				return;
			}
			// The account number must be 12 to 20 characters inclusive; 11 is rejected and 20 is
			// accepted.
			if(bank_num.length()<12||bank_num.length()>20){
				ActivityUtil.showShortToast(getActivity(), "请输入正确账号");
				return;
			}
			if(MatchUtil.isEmpty(name)){
				ActivityUtil.showShortToast(getActivity(), "请输入姓名");
				return;
			}
			if(MatchUtil.isEmpty(phone)){
				ActivityUtil.showShortToast(getActivity(), "请输入手机号码");
				return;
			}
			boolean result=MatchUtil.isTelPhone(phone);
			if(!result){
				ActivityUtil.showShortToast(getActivity(), "请输入正确的手机号码");
				return;
			}
			// This text is filled by the area picker, which receives region_name_tv, so it is
			// empty until a region is chosen.
			String region=region_name_tv.getText().toString().trim();
			if(MatchUtil.isEmpty(region)){
				ActivityUtil.showShortToast(getActivity(), "请选择所在地区");
				return;
			}
			if(MatchUtil.isEmpty(addressEt)){
				ActivityUtil.showShortToast(getActivity(), "请输入详细地址");
				return;
			}
			// The dialog shows the values for checking, with the price prefixed by a yuan sign;
			// only the confirm choice continues to creatAddress.
			new MySpecialDialog(getActivity(),"",invoice_title,rate_pay_num,address,telphone,bank,bank_num,invoice,"￥"+price,"确认","返回", new MySpecialDialog.MyAlertDialogUser() {
				@Override
				public void onResult(boolean confirm, Bundle bundle) {
					if (confirm) {
						creatAddress();
					}
				}
			}).show();
			break;
		case R.id.region_rl:
			if(!MatchUtil.isEmpty(areaList)){
				// Java passes region_id and region_name by value, so the picker cannot update
				// these fields; creatAddress reads the choice back from areaDialog instead.
				areaDialog=new CheckAreaDialog(getActivity(),areaList,region_id,region_name,region_name_tv);
			}else{
				ActivityUtil.showShortToast(getActivity(), "所在地区信息还未获取");
			}
			break;
		}
	}
	
	Response.Listener<JsonObject> getCityListener=new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject obj) {
			// A ret of "200" means success; the data array is then parsed into province entries,
			// and any other response shows the server's error.
			Log.d(TAG, "地区列表===>>" + obj.toString());
			try {
				DataArrayInfo dataObjectInfo = (DataArrayInfo) JsonUtil.json2Obj(obj.toString(), DataArrayInfo.class);
				if (!MatchUtil.isEmpty(dataObjectInfo)
						&& "200".equals(dataObjectInfo.getRet())) {
					areaList = JsonUtil.jsonArray2List(dataObjectInfo.getData().toString(),new TypeToken<List<ProvinceInfo>>() {});
				} else {
					VolleyUtil.showErrorToast(getActivity(), dataObjectInfo);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(getActivity(), R.string.json_error);
			}finally{
				// Runs on success, error and parse failure alike, closing the dialog opened in
				// getCity.
				ActivityUtil.dismissDialog();
			}
		}
	};
	
	private void getCity() {
        ActivityUtil.showDialog(getActivity());
        JsonObjectMapGetRequest request = new JsonObjectMapGetRequest("http://api.hardware.example/Public/myapp/index.php?service=Region.getRegionTree", null, getCityListener, new ErrorListerner(getActivity()));
        MyApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * Creates the delivery address from the receiver name, mobile number, chosen region and
	 * detailed address typed in the form.
	 */
	private void creatAddress() {
        // the picker keeps the region chosen in its own fields
        region_id = areaDialog.getRegion_id();
        region_name = areaDialog.getRegion_name();
        // This dialog stays open through the invoice submit when the address is created; otherwise
        // addAddressListener closes it.
        ActivityUtil.showDialog(getActivity());
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("consignee", name);
        requestMap.put("region_id", region_id);
        requestMap.put("region_name", region_name);
        requestMap.put("address", addressEt);
        requestMap.put("phone_mob", phone);
        JsonObjectMapPostRequest request = new JsonObjectMapPostRequest("https://api.hardware.example/Public/myapp/index.php?service=Address.addaddress", requestMap, addAddressListener, new ErrorListerner(getActivity()));
        MyApplication.getInstance().addToRequestQueue(request);
    }

    Response.Listener<JsonObject> addAddressListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject obj) {
            System.out.println("新增地址===>>" + obj.toString());
            // Set only when ret is "200" and the inner code is "1"; it decides in finally whether
            // to continue to the submit.
            boolean created = false;
            try {
                DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(obj.toString(), DataObjectInfo.class);
                if (!MatchUtil.isEmpty(dataObjectInfo) && "200".equals(dataObjectInfo.getRet())) {
                    AddAddressInfo info = (AddAddressInfo) JsonUtil.json2Obj(dataObjectInfo.getData().toString(), AddAddressInfo.class);
                    if (!MatchUtil.isEmpty(info)) {
                        if ("1".equals(info.getCode())) {
                        	addr_id=info.getAddr_id();
                        	created = true;
                        	Log.d(TAG, "addr_id==="+addr_id);
                        }
                    }else{
                        VolleyUtil.showErrorToast(getActivity(), dataObjectInfo);
                    }
                }else{
                    VolleyUtil.showErrorToast(getActivity(), dataObjectInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(getActivity(), R.string.json_error);
            }finally{
            	// Running the next step in finally ensures a parse failure after addr_id is stored
            	// still proceeds, while any other outcome just closes the dialog.
            	if (created) {
            		getInvoiceSubmit();
            	} else {
            		ActivityUtil.dismissDialog();
            	}
            }
        }
    };
}
