/*
 * Lists the user's shipping addresses and marks the one whose id arrived in the "id" extra.
 * onCreate reads that id, loadView builds the adapter over an empty list and starts the request,
 * and addressListListener replaces the adapter's data when the response arrives. Tapping the
 * new-address button opens CreateAddressActivity for result, and any result whose resultCode is 1
 * reloads the list. A progress dialog is shown before each request and dismissed in the listener's
 * finally block.
 */
package com.elbevia.hardware.activity.personalcenter.address;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.AddressListAdapter;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.ShippingAddressInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShippingAddressListActivity extends BaseActivity implements
		View.OnClickListener {
	private final String TAG = ShippingAddressListActivity.class
			.getSimpleName();
	private AddressListAdapter adapter;
	private Button btn_new;
	private ListView lv_address;
	private String selectedId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shipping_address, 1);
		// May be null when the caller sent no "id"; it is handed to the adapter unchanged.
		selectedId = getIntent().getStringExtra("id");

		loadView();
	}

	private void loadView() {
		showTitleBackButton();

		btn_new = (Button) findView(R.id.btn_new);
		lv_address = (ListView) findView(R.id.lv_address);
		// Field initializers run before onCreate, so this ArrayList replaces the LinkedList the
		// field was declared with, and it is the list the adapter starts on.
		addressList = new ArrayList<ShippingAddressInfo>();
		adapter = new AddressListAdapter(this, addressList, selectedId);
		lv_address.setAdapter(adapter);

		btn_new.setOnClickListener(this);

		getArressList();
	}

	private List<ShippingAddressInfo> addressList = new LinkedList<ShippingAddressInfo>();

	private void getArressList() {
		ActivityUtil.showDialog(this);
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Address.myaddress", null,
						addressListListener, new ErrorListerner(this)));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_new:
			Intent intent = new Intent();
			intent.setClass(this, CreateAddressActivity.class);
			startActivityForResult(intent, 1);
			break;
		}
	}

	/**
	 * Only a parsed response whose ret is "200" fills the list. A null parse result or any other
	 * ret empties it, and a failed conversion of the data array also empties it. The outer catch
	 * covers a failure in json2Obj itself and shows the JSON error toast.
	 */
	Response.Listener<JsonObject> addressListListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "地址列表===>>" + response.toString());
			try {
				DataArrayInfo dataInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(),
						DataArrayInfo.class);
				if (!MatchUtil.isEmpty(dataInfo)
						&& "200".equals(dataInfo.getRet())) {

					try {
						// The field now points at the newly parsed list, and the adapter is given
						// that same reference.
						addressList = JsonUtil.jsonArray2List(dataInfo
								.getData().toString(),
								new TypeToken<List<ShippingAddressInfo>>() {
								});
						adapter.setDataList(addressList);
					} catch (Exception exp) {
						adapter.setDataList(new ArrayList<ShippingAddressInfo>());
					} finally {
						// Runs whether the conversion succeeded or not, so the list view always
						// redraws after a "200" response.
						adapter.notifyDataSetChanged();
					}
				} else {
					adapter.setDataList(new ArrayList<ShippingAddressInfo>());
					adapter.notifyDataSetChanged();
				}

			} catch (Exception exp) {
				exp.printStackTrace();
				ActivityUtil.showShortToast(ShippingAddressListActivity.this,
						R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, not requestCode, so any child activity that returns 1
		// triggers a reload.
		if (1 == resultCode) {
			getArressList();
		}
	}

}
