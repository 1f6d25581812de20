/*
 * Edits one saved shipping address passed in through the launching Intent, and can also delete it.
 * On create it checks the address, starts loading the region tree from the server and fills the
 * form from the address. The province, city and district picker dialog reads that tree in
 * areaList, so it refuses to open until the region request has succeeded. The same picker fills
 * either the main region or the logistics remark region, depending on quType. Save validates the
 * form and posts every field, while the delete button sends a GET request. Both responses go
 * through matching listeners that set result 1 and finish when the server reports code "1".
 */
package com.elbevia.hardware.activity.personalcenter.address;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.DistrictInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.model.ShippingAddressInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.wheel.ArrayWheelAdapter;
import com.elbevia.hardware.view.wheel.ChildArrayWheelAdapter;
import com.elbevia.hardware.view.wheel.DistrictArrayWheelAdapter;
import com.elbevia.hardware.view.wheel.OnWheelChangedListener;
import com.elbevia.hardware.view.wheel.WheelChoiceView;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyAddressActivity extends BaseActivity implements OnClickListener {

	private final String TAG = ModifyAddressActivity.class.getSimpleName();
	private EditText et_name;
	private EditText et_phone;
	private RelativeLayout rl_area;
	private TextView tv_area;
	private EditText et_address;
	private Button btn_default;
	private ShippingAddressInfo info;
	/**
	 * Id of the selected region, first taken from the passed address and replaced only when the
	 * picker is confirmed with quType "1".
	 */
	private String region_id;
	/**
	 * Region names joined with "A", sent as region_name; save refuses to send while it is empty.
	 */
	private String region_name;
	/**
	 * When "2", the form opens with the logistics section shown and filled from the address; any
	 * other value opens it cleared.
	 */
	private String type;
	private EditText destination_et;
	private TextView remarks_et;
	private LinearLayout remarks_ll;
	private RelativeLayout remarks_rl;
	private LinearLayout no_ll;
	private ImageView no_iv;
	private LinearLayout yes_ll;
	private ImageView yes_iv;
	/**
	 * Sent as is_logistics, "1" while the yes option is chosen and "0" while no is chosen; isCleck
	 * holds the same state as a boolean.
	 */
	private String is_logistics;
	private boolean isCleck;
	/**
	 * Tells the picker's OK button which target to fill: "1" writes region_id, region_name and
	 * name, anything else writes remark_region_name and remark_name.
	 */
	private String quType;
	private String remark;
	private String remark_region_name;
	private String remark_name;
	/**
	 * Region names joined without a separator, used only for display in tv_area.
	 */
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_address, 1);
		showTitleBackButton();
		showTitleRightText("保存", new MyModifyOnClickListener());
		info = (ShippingAddressInfo) getIntent().getSerializableExtra("data");
		type = getIntent().getStringExtra("type");
		// Nothing is bound or requested without an address, because every later step reads info;
		// on empty data a toast is shown and the screen closes.
		if (!MatchUtil.isEmpty(info)) {
			// The region request is asynchronous and may finish after loadView; showDialog checks
			// areaList so the picker cannot open before the data arrives.
			getCity();
			loadView();
		} else {
			ActivityUtil.showShortToast(this, R.string.data_error);
			finish();
		}
	}
	
	private void loadView() {
		et_name = (EditText) findView(R.id.et_name);
		et_phone = (EditText) findView(R.id.et_phone);
		rl_area = (RelativeLayout) findView(R.id.rl_area);
		tv_area = (TextView) findView(R.id.tv_area);
		et_address = (EditText) findView(R.id.et_address);
		remarks_ll = (LinearLayout) findView(R.id.remarks_ll);
		destination_et = (EditText) findView(R.id.destination_et);
		remarks_et = (TextView) findView(R.id.remarks_et);
		remarks_rl = (RelativeLayout) findView(R.id.remarks_rl);
		no_iv = (ImageView) findView(R.id.no_iv);
		no_ll = (LinearLayout) findView(R.id.no_ll);
		yes_ll = (LinearLayout) findView(R.id.yes_ll);
		yes_iv = (ImageView) findView(R.id.yes_iv);
		btn_default = (Button) findView(R.id.btn_default);
		// Seeding both region fields from the address means a save without reopening the picker
		// resends the stored region unchanged.
		region_id = info.getRegion_id();
		region_name = info.getRegion_name();
		
		et_name.setText(info.getConsignee());
		et_phone.setText(info.getPhone_mob());
		tv_area.setText(info.getRegion_name());
		et_address.setText(info.getAddress());
		
		rl_area.setOnClickListener(this);
		btn_default.setOnClickListener(this);
		remarks_rl.setOnClickListener(this);
		yes_ll.setOnClickListener(this);
		no_ll.setOnClickListener(this);
		if (isCleck) {
			yes_iv.setImageResource(R.drawable.bg_gou);
			is_logistics = "1";
			remarks_ll.setVisibility(View.VISIBLE);
		}
		// Type "2" turns logistics on and restores the remark region and remark text, so
		// remark_region_name is sent again on save without reopening the picker.
		if ("2".equals(type)) {
			remarks_ll.setVisibility(View.VISIBLE);
			no_iv.setImageResource(R.drawable.bg_gou_no);
			yes_iv.setImageResource(R.drawable.bg_gou);
			is_logistics = "1";
			isCleck = true;
			remark_region_name = info.getRemark_region();
			remarks_et.setText(info.getRemark_region());
			destination_et.setText(info.getRemark());
		}else{
			remarks_ll.setVisibility(View.GONE);
			no_iv.setImageResource(R.drawable.bg_gou);
			yes_iv.setImageResource(R.drawable.bg_gou_no);
			is_logistics = "0";
			isCleck = false;
			remark_region_name = "";
			remark = "";
			remarks_et.setText("");
			destination_et.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// This button deletes the address: it shows the loading dialog and sends addr_id as a
			// query parameter; deleteListener closes the dialog.
			case R.id.btn_default:
				ActivityUtil.showDialog(this);
				Map<String, String> params = new HashMap<String, String>();
				params.put("addr_id", info.getAddr_id());
				// The URL without parameters is passed as the second argument of
				// addToRequestQueue, apparently a tag for this request.
				MyApplication.getInstance().addToRequestQueue(
					new JsonObjectMapGetRequest("http://api.hardware.example/Public/myapp/index.php?service=Address.deladdress"
							+ VolleyUtil.params(params), null,
					deleteListener, new ErrorListerner(this)),
					"http://api.hardware.example/Public/myapp/index.php?service=Address.deladdress");
			break;
			case R.id.yes_ll:
				// Acts only when the state actually changes, so tapping the option that is already
				// chosen does nothing.
				if (!isCleck) {
					remarks_ll.setVisibility(View.VISIBLE);
					no_iv.setImageResource(R.drawable.bg_gou_no);
					yes_iv.setImageResource(R.drawable.bg_gou);
					is_logistics = "1";
					isCleck = true;
				}
			break;
			case R.id.no_ll:
				// Switching to no also clears the remark values and fields, so a later save sends
				// empty remark data with is_logistics "0".
				if (isCleck) {
					remarks_ll.setVisibility(View.GONE);
					no_iv.setImageResource(R.drawable.bg_gou);
					yes_iv.setImageResource(R.drawable.bg_gou_no);
					is_logistics = "0";
					isCleck = false;
					remark_region_name = "";
					remark = "";
					remarks_et.setText("");
					destination_et.setText("");
				}
			break;
			// Both rows open the same picker; quType, set just before, decides which fields the OK
			// button fills.
			case R.id.rl_area:
				quType = "1";
				showDialog();
			break;
			case R.id.remarks_rl:
				quType = "2";
				showDialog();
			break;
		}
	}
	
	/**
	 * Province list whose entries hold city lists, and cities hold district lists; it stays null
	 * until getCity gets a successful response.
	 */
	private List<ProvinceInfo> areaList;
	
	private void getCity() {
		ActivityUtil.showDialog(this);
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.hardware.example/Public/myapp/index.php?service=Region.getRegionTree", null,
						getCityListener, new ErrorListerner(this)));
	}
	
	/**
	 * Parses the region tree only when ret is "200". Otherwise, or when parsing throws, it shows a
	 * toast and areaList keeps its old value. The finally block always closes the loading dialog
	 * opened by getCity.
	 */
	Listener<JsonObject> getCityListener = new Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "地区列表===>>" + response.toString());
			try {
				DataArrayInfo dataArrayInfo = (DataArrayInfo) JsonUtil
						.json2Obj(response.toString(), DataArrayInfo.class);
				if (!MatchUtil.isEmpty(dataArrayInfo)
						&& "200".equals(dataArrayInfo.getRet())) {
					areaList = JsonUtil.jsonArray2List(dataArrayInfo.getData()
										.toString(), new TypeToken<List<ProvinceInfo>>() {});
				} else {
					VolleyUtil.showErrorToast(ModifyAddressActivity.this, dataArrayInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(ModifyAddressActivity.this,
						R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	private LayoutInflater inflater;
	/**
	 * 弹出框
	 */
	private Dialog mChoiceDialog;
	/**
	 * 区域选择的取消按钮
	 */
	private Button mDialogCancel;
	/**
	 * 区域选择的确定按钮
	 */
	private Button mDialogOk;

	private void showDialog() {
		// Guards against opening the picker before the region tree has loaded, or when it came
		// back empty.
		if (MatchUtil.isEmpty(areaList)) {
			ActivityUtil.showShortToast(this, "所在地区信息还未获取");
			return;
		}
		inflater = LayoutInflater.from(this);
		mChoiceDialog = new Dialog(this);
		mChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.layout_car_type, null);
		initWheel(view);
		mChoiceDialog.setContentView(view);
		mChoiceDialog.show();
		// Window attributes are changed after show(); the dialog then sits at the bottom of the
		// screen, spans its full width and slides in with the AnimFromBottom style.
		WindowManager.LayoutParams lp = mChoiceDialog.getWindow()
				.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.windowAnimations = R.style.AnimFromBottom;
		mChoiceDialog.getWindow().setAttributes(lp);
	}

	
	/**
	 * 初始化省市数据
	 * @param view
	 */
	private void initWheel(View view) {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度
		final WheelChoiceView wheel_first = (WheelChoiceView) view
				.findViewById(R.id.whell_hot);
		wheel_first.setAdapter(new ArrayWheelAdapter<ProvinceInfo>(areaList));
		wheel_first.setCurrentItem(0);
		// Text size scales with screen width; on a 1080-pixel-wide screen each wheel uses 1080 /
		// 20 = 54.
		wheel_first.setTextSize(width / 20);
		wheel_first.setCyclic(false);
		final WheelChoiceView wheel_second = (WheelChoiceView) view
				.findViewById(R.id.whell_mouth);
		// The city wheel starts with the first province's cities, or with an empty list when that
		// province has none, so the adapter is never built from a missing list.
		if (MatchUtil.isEmpty(areaList)
				|| MatchUtil.isEmpty(areaList.get(0).getChild())) {
			wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(
					new ArrayList<CityInfo>()));
		} else {
			wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(
					areaList.get(0).getChild()));
		}
		wheel_second.setCurrentItem(0);
		wheel_second.setTextSize(width / 20);
		wheel_second.setCyclic(false);
		
		
		final WheelChoiceView wheel_third = (WheelChoiceView) view.findViewById(R.id.third_whell);
		
		// The district wheel starts with the districts of the first city of the first province,
		// with an empty list used when any level is missing.
		if (MatchUtil.isEmpty(areaList) || MatchUtil.isEmpty(areaList.get(0).getChild())
				|| MatchUtil.isEmpty(areaList.get(0).getChild().get(0).getChild())) {
			wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(new ArrayList<DistrictInfo>()));
		}else {
			Log.d(TAG, "地区==>" + areaList.get(0).getChild().get(0).getChild());
			wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(areaList.get(0).getChild().get(0).getChild()));
		}
		wheel_third.setCurrentItem(0);
		wheel_third.setTextSize(width / 20);
		wheel_third.setCyclic(false);
		
		// When the province changes, the city wheel is reloaded with its cities and reset to index
		// 0. If there are cities, the district wheel is also reloaded with the first city's
		// districts.
		wheel_first.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelChoiceView wheel, int oldValue,
					int newValue) {
				int changeynum = wheel_first.getCurrentItem();
				if (MatchUtil.isEmpty(areaList.get(changeynum).getChild())) {
					wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(
							new ArrayList<CityInfo>()));
					wheel_second.setCurrentItem(0);
					wheel_second.setTextSize(width / 20);
					wheel_second.setCyclic(false);
				} else {
					wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(
							areaList.get(changeynum).getChild()));
					wheel_second.setCurrentItem(0);
					wheel_second.setTextSize(width / 20);
					wheel_second.setCyclic(false);
					
					if (MatchUtil.isEmpty(areaList.get(changeynum).getChild().get(0).getChild())) {
						wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(new ArrayList<DistrictInfo>()));
						wheel_third.setCurrentItem(0);
						wheel_third.setTextSize(width / 20);
						wheel_third.setCyclic(false);
					}else {
						wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(areaList.get(changeynum).getChild().get(0).getChild()));
						wheel_third.setCurrentItem(0);
						wheel_third.setTextSize(width / 20);
						wheel_third.setCyclic(false);
					}
				}
			}
		});
		
		// When the city changes, the district wheel is reloaded from the current province and city
		// indexes and reset to index 0, with an empty list when that city has no districts.
		wheel_second.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelChoiceView wheel, int oldValue,
					int newValue) {
				int first = wheel_first.getCurrentItem();
				int second = wheel_second.getCurrentItem();
				List<DistrictInfo> child = areaList.get(first).getChild().get(second).getChild();
				if (!MatchUtil.isEmpty(child)) {
					wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(child));
					wheel_third.setCurrentItem(0);
					wheel_third.setTextSize(width / 20);
					wheel_third.setCyclic(false);
				}else {
					wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(new ArrayList<DistrictInfo>()));
					wheel_third.setCurrentItem(0);
					wheel_third.setTextSize(width / 20);
					wheel_third.setCyclic(false);
				}
			}
		});

		mDialogCancel = (Button) view.findViewById(R.id.stragety_fliter_bt_cancel);
		mDialogOk = (Button) view.findViewById(R.id.stragety_fliter_bt_ok);
		mDialogOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The three wheel positions index straight into areaList: province, then city,
				// then district.
				int provinceFlag = wheel_first.getCurrentItem();
				int cityFlag = wheel_second.getCurrentItem();
				int districtFlag = wheel_third.getCurrentItem();
				// Only the main region updates region_id, using the deepest level that exists:
				// district if the city has districts, otherwise the city.
				if ("1".equals(quType)) {
					try {
						if (!MatchUtil.isEmpty(areaList.get(provinceFlag).getChild().get(cityFlag).getChild())) {
							region_id = areaList.get(provinceFlag).getChild().get(cityFlag).getChild().get(districtFlag).getRegion_id();
						}else {
							region_id = areaList.get(provinceFlag).getChild().get(cityFlag).getRegion_id();
						}
					} catch (Exception e) {
						// Any exception on the way down, such as indexing into an empty city list,
						// falls back to the province's id.
						region_id = areaList.get(provinceFlag).getRegion_id();
					}
				}
				// Builds two forms of the name. For province P, city C and district D, the stored
				// value is "PACAD" and the display value is "PCD". Without districts they are
				// "PAC" and "PC".
				try {
					if ("1".equals(quType)) {
						if (!MatchUtil.isEmpty(areaList.get(provinceFlag).getChild().get(cityFlag).getChild())) {
							region_name = areaList.get(provinceFlag).getRegion_name() + "A"
									+ areaList.get(provinceFlag).getChild().get(cityFlag).getRegion_name() + "A"
									+ areaList.get(provinceFlag).getChild().get(cityFlag).getChild().get(districtFlag).getRegion_name();
							name = areaList.get(provinceFlag).getRegion_name()
									+ areaList.get(provinceFlag).getChild().get(cityFlag).getRegion_name()
									+ areaList.get(provinceFlag).getChild().get(cityFlag).getChild().get(districtFlag).getRegion_name();
						}else {
							region_name = areaList.get(provinceFlag).getRegion_name() + "A"
									+ areaList.get(provinceFlag).getChild().get(cityFlag).getRegion_name();
							name = areaList.get(provinceFlag).getRegion_name()
									+ areaList.get(provinceFlag).getChild().get(cityFlag).getRegion_name();
						}
					} else {
						if (!MatchUtil.isEmpty(areaList.get(provinceFlag).getChild().get(cityFlag).getChild())) {
							remark_region_name = areaList.get(provinceFlag).getRegion_name() + "A"
									+ areaList.get(provinceFlag).getChild().get(cityFlag).getRegion_name() + "A"
									+ areaList.get(provinceFlag).getChild().get(cityFlag).getChild().get(districtFlag).getRegion_name();
							remark_name = areaList.get(provinceFlag).getRegion_name()
									+ areaList.get(provinceFlag).getChild().get(cityFlag).getRegion_name()
									+ areaList.get(provinceFlag).getChild().get(cityFlag).getChild().get(districtFlag).getRegion_name();
						}else {
							remark_region_name = areaList.get(provinceFlag).getRegion_name() + "A"
									+ areaList.get(provinceFlag).getChild().get(cityFlag).getRegion_name();
							remark_name = areaList.get(provinceFlag).getRegion_name()
									+ areaList.get(provinceFlag).getChild().get(cityFlag).getRegion_name();
						}
					}
				} catch (Exception e) {
					if ("1".equals(quType)) {
						region_name = areaList.get(provinceFlag).getRegion_name();
						name = areaList.get(provinceFlag).getRegion_name();
					} else {
						remark_region_name = areaList.get(provinceFlag).getRegion_name();
						remark_name = areaList.get(provinceFlag).getRegion_name();
					}
				}
				
				// Only the row that opened the picker shows the new name; the other row's text
				// stays as it was.
				if ("1".equals(quType)) {
					tv_area.setText(name);
				}else {
					remarks_et.setText(remark_name);
				}
				
				mChoiceDialog.dismiss();
			}
		});
		// Cancel only closes the dialog; the region fields keep their earlier values.
		mDialogCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mChoiceDialog.dismiss();
			}
		});
	}
	
	/**
	 * 修改点击事件
	 * 
	 */
	private class MyModifyOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			final String consignee = et_name.getText().toString().trim(); // 收货人
			final String address = et_address.getText().toString().trim(); // 收货地址
			final String phone_mob = et_phone.getText().toString().trim(); // 手机号
			// The remark is read from the field at save time, so text typed there is sent even
			// when no region was picked.
			remark = destination_et.getText().toString().trim();
			// Checks run in order and only the first missing field shows a toast; nothing is sent
			// until name, phone, region and detailed address are all non-empty.
			if (MatchUtil.isEmpty(consignee)) {
				ActivityUtil.showShortToast(ModifyAddressActivity.this, "请输入收货人姓名");
			} else if (MatchUtil.isEmpty(phone_mob)) {
				ActivityUtil.showShortToast(ModifyAddressActivity.this, "请输入收货人联系号码");
			} else if (MatchUtil.isEmpty(region_name)) {
				ActivityUtil.showShortToast(ModifyAddressActivity.this, "请选择所属区域");
			} else if (MatchUtil.isEmpty(address)) {
				ActivityUtil.showShortToast(ModifyAddressActivity.this, "请输入收货详细地址");
			} else {
				ActivityUtil.showDialog(ModifyAddressActivity.this);
				HashMap<String, String> params = new HashMap<String, String>();
				// addr_id and user_id come from the passed address, so the server updates that
				// record instead of creating a new one.
				params.put("addr_id", info.getAddr_id());
				params.put("user_id", info.getUser_id());
				params.put("consignee", consignee);
				params.put("region_id", region_id);
				params.put("region_name", region_name);
				params.put("address", address);
				params.put("phone_mob", phone_mob);
				// The logistics flag and remark values are always sent; they hold "" whenever
				// logistics is off.
				params.put("is_logistics", is_logistics);
				params.put("remark_region_name", remark_region_name);
				params.put("remark", remark);
				MyApplication.getInstance().addToRequestQueue(
						new JsonObjectMapPostRequest("http://api.hardware.example/Public/myapp/index.php?service=Address.modifyaddress",
								params, modeifyListener, errorListener),
						"http://api.hardware.example/Public/myapp/index.php?service=Address.modifyaddress");
			}
		} 
	}

	// 修改
	Listener<JsonObject> modeifyListener = new Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "修改地址===>>" + response.toString());
			try {
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil
						.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(dataObjectInfo)
						&& "200".equals(dataObjectInfo.getRet())) {
					DataMsgInfo dataMsgInfo = (DataMsgInfo) JsonUtil
							.json2Obj(dataObjectInfo.getData().toString(),
									DataMsgInfo.class);
					// An envelope with ret "200" whose data does not parse to a message falls back
					// to the generic error toast built from the envelope.
					if (!MatchUtil.isEmpty(dataMsgInfo)) {
						if ("1".equals(dataMsgInfo.getCode())) {
							setResult(1);
							finish();
						}
						ActivityUtil.showShortToast(ModifyAddressActivity.this, dataMsgInfo.getMsg());
					} else {
						VolleyUtil.showErrorToast(ModifyAddressActivity.this, dataObjectInfo);
					}
				} else {
					VolleyUtil.showErrorToast(ModifyAddressActivity.this, dataObjectInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(ModifyAddressActivity.this,
						R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};
	
	/**
	 * Follows the same steps as the save listener for the delete response. A successful delete
	 * also returns result 1, so the calling screen gets the same result code for an edit and for a
	 * delete.
	 */
	Listener<JsonObject> deleteListener = new Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "删除地址===>>" + response.toString());
			try {
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil
						.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(dataObjectInfo)
						&& "200".equals(dataObjectInfo.getRet())) {
					DataMsgInfo dataMsgInfo = (DataMsgInfo) JsonUtil
							.json2Obj(dataObjectInfo.getData().toString(),
									DataMsgInfo.class);
					if (!MatchUtil.isEmpty(dataMsgInfo)) {
						if ("1".equals(dataMsgInfo.getCode())) {
							setResult(1);
							finish();
						}
						ActivityUtil.showShortToast(ModifyAddressActivity.this, dataMsgInfo.getMsg());
					} else {
						VolleyUtil.showErrorToast(ModifyAddressActivity.this, dataObjectInfo);
					}
				} else {
					VolleyUtil.showErrorToast(ModifyAddressActivity.this, dataObjectInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(ModifyAddressActivity.this,
						R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};
}
