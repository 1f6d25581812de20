/*
 * Shows the user's shipping addresses, where each row holds two layouts and only one of them is
 * visible. The set without a suffix is used for type "2" entries, and the "_no" set for every
 * other type. When selectedId is non-empty the list works as a picker: every row has black text on
 * bg_red_tan, no row is marked default, and tapping an address returns it to the calling Activity.
 * When selectedId is empty the list is for management: row 0 is drawn as the default with white
 * text on bg_zi and a "[默认]" label, other rows show a set-default control, and tapping an address
 * opens ModifyAddressActivity. Setting a default posts addr_id to the server through the app's
 * Volley queue. If the reply has ret "200" and data, the item is moved to index 0 and the list is
 * redrawn, which keeps position 0 the default.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.address.ModifyAddressActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.ShippingAddressInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListAdapter extends BaseAdapter {
	private final String TAG = AddressListAdapter.class.getSimpleName();
	private List<ShippingAddressInfo> dataList;
	private Context context;
	/**
	 * An empty value means management mode and a non-empty one means picking mode. getView and
	 * MyOnClickListener both test it, at bind time and at tap time.
	 */
	private String selectedId;
	private ImageView beforeIv;
	private int index = 0;
	
	public AddressListAdapter(Context context, List<ShippingAddressInfo> dataList, String selectedId) {
		this.context = context;
		this.dataList = dataList;
		this.selectedId = selectedId;
	}
	/**
	 * Replaces the list and the mode. The caller still has to call notifyDataSetChanged.
	 */
	public void setData(List<ShippingAddressInfo> dataList,String selectedId,int selectedPos){
		this.dataList = dataList;
		this.selectedId = selectedId;
	}
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		if (convertView == null) {
			// Both layouts' views are looked up once per inflated row and cached in the tag. Each
			// bind then only toggles which layout is visible.
			convertView = ResourcesUtil.getView(this.context,
					R.layout.item_shipping_address);
			vh = new ViewHold();
			vh.logistics_rl = (RelativeLayout) convertView
					.findViewById(R.id.logistics_rl);
			vh.address_ll = (LinearLayout) convertView
					.findViewById(R.id.address_ll);
			vh.item_address_rl = (RelativeLayout) convertView
					.findViewById(R.id.item_address_rl);
			vh.wuliu_rl = (RelativeLayout) convertView
					.findViewById(R.id.wuliu_rl);
			vh.default_address_ll = (LinearLayout) convertView
					.findViewById(R.id.default_address_ll);
			vh.default_since_iv = (ImageView) convertView
					.findViewById(R.id.default_since_iv);
			vh.default_address_iv = (ImageView) convertView
					.findViewById(R.id.default_address_iv);
			vh.reciver_name_tv = (TextView) convertView
					.findViewById(R.id.reciver_name_tv);
			vh.reciver_phone_tv = (TextView) convertView
					.findViewById(R.id.reciver_phone_tv);
			vh.address_tv = (TextView) convertView
					.findViewById(R.id.address_tv);
			vh.reciver_address_tv = (TextView) convertView
					.findViewById(R.id.reciver_address_tv);
			vh.remarks_tv = (TextView) convertView
					.findViewById(R.id.remarks_tv);
			vh.default_address_tv = (TextView) convertView
					.findViewById(R.id.default_address_tv);
			vh.logistics_no_rl = (RelativeLayout) convertView
					.findViewById(R.id.logistics_no_rl);
			vh.address_no_ll = (LinearLayout) convertView
					.findViewById(R.id.address_no_ll);
			vh.default_address_no_ll = (LinearLayout) convertView
					.findViewById(R.id.default_address_no_ll);
			vh.default_since_no_iv = (ImageView) convertView
					.findViewById(R.id.default_since_no_iv);
			vh.default_address_no_iv = (ImageView) convertView
					.findViewById(R.id.default_address_no_iv);
			vh.reciver_name_no_tv = (TextView) convertView
					.findViewById(R.id.reciver_name_no_tv);
			vh.reciver_phone_no_tv = (TextView) convertView
					.findViewById(R.id.reciver_phone_no_tv);
			vh.reciver_address_no_tv = (TextView) convertView
					.findViewById(R.id.reciver_address_no_tv);
			vh.default_address_no_tv = (TextView) convertView
					.findViewById(R.id.default_address_no_tv);
			vh.address_no_tv = (TextView) convertView
					.findViewById(R.id.address_no_tv);
			

			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();

		}

		ShippingAddressInfo info = dataList.get(position);
		if (!MatchUtil.isEmpty(info)) {
			// "2".equals is false for null or any other type, so those entries fall into the "_no"
			// layout without a NullPointerException.
			if ("2".equals(info.getType())) {
				vh.logistics_rl.setVisibility(View.VISIBLE);
				vh.logistics_no_rl.setVisibility(View.GONE);
				vh.reciver_name_tv.setText(info.getConsignee()); // 收货人
				vh.reciver_phone_tv.setText(info.getPhone_mob()); // 收货人电话
				// Opens the editor by default. In picking mode this listener is replaced below by
				// MyOnClickListener.
				vh.address_ll.setOnClickListener(new MyToModifyListener(info,
						position));
			}else{
				vh.logistics_rl.setVisibility(View.GONE);
				vh.logistics_no_rl.setVisibility(View.VISIBLE);
				vh.reciver_name_no_tv.setText(info.getConsignee()); // 收货人
				vh.reciver_phone_no_tv.setText(info.getPhone_mob()); // 收货人电话
				vh.address_no_ll.setOnClickListener(new MyToModifyListener(info,
						position));
			}
			// Picking mode: every row is styled the same and no row is treated as the default.
			if (!MatchUtil.isEmpty(selectedId)) {

				
				
				if("2".equals(info.getType())){
					// The label is cleared because a recycled view may have been row 0 in
					// management mode and still show "[默认]".
					vh.address_tv.setText("");
					vh.logistics_rl.setVisibility(View.VISIBLE);
					vh.logistics_no_rl.setVisibility(View.GONE);
					vh.reciver_address_tv.setText(info.getRegion_name()
							+ info.getAddress()); // 收货人的地址
					// The set-default control and the default icon are hidden in picking mode. A
					// listener is still attached below, but the user cannot reach it while hidden.
					vh.default_address_ll.setVisibility(View.GONE);
					vh.default_since_iv.setVisibility(View.GONE);
					vh.remarks_tv.setText("备注："+info.getRemark_region()+info.getRemark());
					// Colors are set back to black and bg_red_tan because a recycled view may
					// carry the white text and bg_zi background of a default row.
					vh.reciver_name_tv.setTextColor(context.getResources().getColor(R.color.black)); //收货人
					vh.reciver_phone_tv.setTextColor(context.getResources().getColor(R.color.black)); //收货人电话
					vh.reciver_address_tv.setTextColor(context.getResources().getColor(R.color.black)); //收货人地址
					vh.logistics_rl.setBackgroundColor(context.getResources().getColor(R.color.bg_red_tan)); //背景设置颜色
					vh.default_address_ll.setOnClickListener(new SetDefaultAddressListener(
							info));// 设置默认地址
					// Replaces the editor listener set above, so in picking mode a tap on the
					// address returns it instead of editing it.
					vh.address_ll.setOnClickListener(new MyOnClickListener(
							info));
				}else{
					vh.address_no_tv.setText("");
					vh.logistics_rl.setVisibility(View.GONE);
					vh.logistics_no_rl.setVisibility(View.VISIBLE);
					vh.reciver_address_no_tv.setText(info.getRegion_name()
							+ info.getAddress()); // 收货人地址
					vh.default_address_no_ll.setVisibility(View.GONE);
					vh.default_since_no_iv.setVisibility(View.GONE);
					vh.reciver_name_no_tv.setTextColor(context.getResources().getColor(R.color.black)); //收货人
					vh.reciver_phone_no_tv.setTextColor(context.getResources().getColor(R.color.black)); //收货人电话
					vh.reciver_address_no_tv.setTextColor(context.getResources().getColor(R.color.black)); //收货人地址
					vh.logistics_no_rl.setBackgroundColor(context.getResources().getColor(R.color.bg_red_tan)); //背景设置颜色
					
					vh.default_address_no_ll.setOnClickListener(new SetDefaultAddressListener(
							info));// 设置默认地址
					vh.address_no_ll.setOnClickListener(new MyOnClickListener(
							info));
				}
			} else {
				// Management mode. The row at index 0 is taken as the default, which relies on the
				// set-default handler moving the chosen item to the front.
				if("2".equals(info.getType())){
				if (position == 0) {
					vh.address_tv.setText("[默认]");
					vh.logistics_rl.setVisibility(View.VISIBLE);
					vh.logistics_no_rl.setVisibility(View.GONE);
					vh.reciver_address_tv.setText(info.getRegion_name()
							+ info.getAddress()); // 收货人的地址
					vh.default_address_ll.setVisibility(View.GONE);
					// The default row shows its default icon and hides the set-default control. No
					// set-default listener is attached, and the row keeps the editor listener from
					// above.
					vh.default_since_iv.setVisibility(View.VISIBLE);
					vh.remarks_tv.setText("备注："+info.getRemark_region()+info.getRemark());
					vh.reciver_name_tv.setTextColor(context.getResources().getColor(R.color.white)); //收货人
					vh.reciver_phone_tv.setTextColor(context.getResources().getColor(R.color.white)); //收货人电话
					vh.reciver_address_tv.setTextColor(context.getResources().getColor(R.color.white)); //收货人地址
					vh.remarks_tv.setTextColor(context.getResources().getColor(R.color.white));
					vh.logistics_rl.setBackgroundColor(context.getResources().getColor(R.color.bg_zi)); //背景设置颜色
				} else {
					vh.address_tv.setText("");
					vh.logistics_rl.setVisibility(View.VISIBLE);
					vh.logistics_no_rl.setVisibility(View.GONE);
					vh.reciver_address_tv.setText(info.getRegion_name()
							+ info.getAddress());
					// Non-default rows show the set-default control. Tapping it posts this row's
					// addr_id.
					vh.default_address_ll.setVisibility(View.VISIBLE);
					vh.default_since_iv.setVisibility(View.GONE);
					vh.remarks_tv.setText("备注："+info.getRemark_region()+info.getRemark());
					vh.reciver_name_tv.setTextColor(context.getResources().getColor(R.color.black)); //收货人
					vh.reciver_phone_tv.setTextColor(context.getResources().getColor(R.color.black)); //收货人电话
					vh.reciver_address_tv.setTextColor(context.getResources().getColor(R.color.black)); //收货人地址
					vh.logistics_rl.setBackgroundColor(context.getResources().getColor(R.color.bg_red_tan)); //背景设置颜色
					vh.default_address_ll.setOnClickListener(new SetDefaultAddressListener(
							info));// 设置默认地址
				}
			}else {
					if (position == 0) {
						vh.address_no_tv.setText("[默认]");
						vh.logistics_rl.setVisibility(View.GONE);
						vh.logistics_no_rl.setVisibility(View.VISIBLE);
						// Only this default row of the "_no" layout puts spaces before the address
						// text. The type "2" default row does not.
						vh.reciver_address_no_tv.setText("         "+info.getRegion_name()	+ info.getAddress());
						vh.default_address_no_ll.setVisibility(View.GONE);
						vh.default_since_no_iv.setVisibility(View.VISIBLE);
						vh.reciver_name_no_tv.setTextColor(context.getResources().getColor(R.color.white));
						vh.reciver_phone_no_tv.setTextColor(context.getResources().getColor(R.color.white));
						vh.reciver_address_no_tv.setTextColor(context.getResources().getColor(R.color.white));
						vh.logistics_no_rl.setBackgroundColor(context.getResources().getColor(R.color.bg_zi)); //背景设置颜色
				} else {
					vh.address_no_tv.setText("");
					vh.logistics_rl.setVisibility(View.GONE);
					vh.logistics_no_rl.setVisibility(View.VISIBLE);
					vh.reciver_address_no_tv.setText(info.getRegion_name()	+ info.getAddress());
					vh.default_address_no_ll.setVisibility(View.VISIBLE);
					vh.default_since_no_iv.setVisibility(View.GONE);
					vh.reciver_name_no_tv.setTextColor(context.getResources().getColor(R.color.black));
					vh.reciver_phone_no_tv.setTextColor(context.getResources().getColor(R.color.black));
					vh.reciver_address_no_tv.setTextColor(context.getResources().getColor(R.color.black));
					vh.logistics_no_rl.setBackgroundColor(context.getResources().getColor(R.color.bg_red_tan)); //背景设置颜色
					vh.default_address_no_ll.setOnClickListener(new SetDefaultAddressListener(
							info));// 设置默认地址
				}
			}
		}

		}

		return convertView;
	}

	/**
	 * Replaces only the list. selectedId, and so the mode, stays as it was.
	 */
	public void setDataList(List<ShippingAddressInfo> dataList) {
		this.dataList = dataList;
	}

	// 选择地址 结果
	private class MyOnClickListener implements View.OnClickListener {
		private ShippingAddressInfo info;

		public MyOnClickListener(ShippingAddressInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			// The mode is checked again when the tap happens. In management mode this listener
			// does nothing.
			if (!MatchUtil.isEmpty(selectedId)) {

				Intent intent = new Intent();
				// The whole model goes back under the "data" key with result code 1, and then the
				// picker closes. The context must be an Activity, or the casts throw
				// ClassCastException.
				intent.putExtra("data", info);
				((Activity) context).setResult(1, intent);
				((Activity) context).finish();
			}
		}
	}

	// 设置默认地址
	private class SetDefaultAddressListener implements View.OnClickListener {

		private ShippingAddressInfo addressInfo;

		public SetDefaultAddressListener(ShippingAddressInfo addressInfo) {

			this.addressInfo = addressInfo;
		}

		@Override
		public void onClick(View v) {
			// Each tap sends one request. Nothing stops repeated taps from sending more while one
			// is still in flight.
			setdefaultaddress();
		}

		/**
		 * The request uses defaultaddressListener, a field that is set when this listener object
		 * is constructed, so it already exists here.
		 */
		public void setdefaultaddress() {
			// 添加到 请求队列
		
				ActivityUtil.showDialog(context);
				 //POST参数
				Map<String, String> params = new HashMap<String, String>();
				params.put("addr_id", addressInfo.getAddr_id());
				Log.d(TAG, "设置默认地址数据 : "+params.toString());
				// The request is queued with the endpoint string as its tag. Errors go to
				// ErrorListerner with this context.
				MyApplication.getInstance().addToRequestQueue(
						new JsonObjectMapPostRequest("https://api.shop.example/Public/myapp/index.php?service=Address.setDefaultAddress",
								params, defaultaddressListener, new ErrorListerner(context)),
						"https://api.shop.example/Public/myapp/index.php?service=Address.setDefaultAddress");
			
			}

			//设置默认地址网络请求成功监听
			Response.Listener<JsonObject> defaultaddressListener = new Response.Listener<JsonObject>() {
				@Override
				public void onResponse(JsonObject response) {
					
					Log.d(TAG, "设置默认地址数据返回: " + response.toString());
					
					
					try {
	
							// JSON对象
							DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(
									response.toString(), DataObjectInfo.class);
							if (!MatchUtil.isEmpty(info)) {
								// Only ret "200" with non-empty data changes the list. A "200"
								// reply with empty data shows the server's msg as a toast, and any
								// other ret only closes the dialog.
								if ("200".equals(info.getRet())) {
									
									if (!MatchUtil.isEmpty(info.getData())) {
										Log.d(TAG, "成功了。。。。");
										// List.remove drops the first element equal to
										// addressInfo, and add puts it at the front. Example: with
										// [A, B, C], setting C gives [C, A, B], and after the
										// refresh C is drawn as the "[默认]" row.
										dataList.remove(addressInfo);
										dataList.add(0, addressInfo);
										notifyDataSetChanged(); // 刷新数据
									} else{
										ActivityUtil.showShortToast(context, info.getMsg());
									}
								} 
							}
					} catch (Exception e) {
						// Parse or cast failures are printed and swallowed. The finally block
						// still closes the dialog, and the list stays unchanged.
						e.printStackTrace();
					} finally {
						ActivityUtil.dismissDialog();
					}
				}
			};
		}

	// 修改地址
	private class MyToModifyListener implements View.OnClickListener {
		private ShippingAddressInfo info;
		private int position;

		public MyToModifyListener(ShippingAddressInfo info, int position) {
			this.info = info;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The editor gets the model under "data" and a type flag: "2" for type "2" entries and
			// "1" for any other type, including null. Request code 1 goes back to the hosting
			// Activity.
			if ("2".equals(info.getType())) {
				Intent intent = new Intent();
				intent.setClass(context, ModifyAddressActivity.class);
				intent.putExtra("data", info);
				intent.putExtra("type", "2");
				((Activity) context).startActivityForResult(intent, 1);
			} else {
				Intent intent = new Intent();
				intent.setClass(context, ModifyAddressActivity.class);
				intent.putExtra("data", info);
				intent.putExtra("type", "1");
				((Activity) context).startActivityForResult(intent, 1);
			}
		}
	}

	/**
	 * Holds two parallel sets of views. The unsuffixed fields belong to the type "2" layout and
	 * the "_no" fields to the layout used for every other type.
	 */
	public class ViewHold {

		RelativeLayout logistics_rl;
		RelativeLayout wuliu_rl;
		RelativeLayout item_address_rl;
		LinearLayout address_ll;
		LinearLayout default_address_ll;
		ImageView default_since_iv;
		ImageView default_address_iv;
		TextView reciver_name_tv; // 收货人
		TextView reciver_phone_tv; // 收货人电话
		TextView reciver_address_tv; // 收货人地址

        TextView address_tv;

        TextView remarks_tv;

        TextView default_address_tv;

        RelativeLayout logistics_no_rl;
        LinearLayout address_no_ll;
        LinearLayout default_address_no_ll;
        ImageView default_since_no_iv;
        ImageView default_address_no_iv;
        TextView reciver_name_no_tv; // 收货人
        TextView reciver_phone_no_tv; // 收货人电话
        TextView reciver_address_no_tv; // 收货人地址
        TextView default_address_no_tv;
        TextView address_no_tv;

	}

}
