/*
 * Collects a new shipping address from a form and posts it to the shop API. On creation the screen
 * fetches a province, city and district region tree into areaList. The area row and the remarks
 * row both open the same bottom wheel dialog over that tree, and the shared field type tells the
 * OK handler which set of fields to fill: region_id, region_name and name, or remark_region_name
 * and remark_name. A yes/no toggle tracked by isCleck sets is_logistics and shows or clears the
 * remarks section. The save button checks the inputs, then creatAddress sends the collected fields
 * and, on a success code, finishes with result code 1.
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

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.AddAddressInfo;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.DistrictInfo;
import com.elbevia.hardware.model.ProvinceInfo;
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

/**
 * 新增地址
 */
public class CreateAddressActivity extends BaseActivity implements OnClickListener {

	private final String TAG = CreateAddressActivity.class.getSimpleName();

	private EditText et_name, et_phone;
	/**
	 * Filled from their text boxes only when save is tapped, so they hold whatever was typed at
	 * that moment.
	 */
	private String consignee, phone_mob;

	private EditText et_address;
	private TextView tv_area;
	private RelativeLayout rl_area;
	/**
	 * region_id and region_name are what the server receives, and name is the same path without
	 * separators, shown in tv_area. All three are set only by the dialog's OK button while type is
	 * "1"; address is read from et_address at save time.
	 */
	private String address, region_id, region_name, name;

	private LinearLayout no_ll, yes_ll;
	private ImageView no_iv, yes_iv;
	private LinearLayout remarks_ll;
	private EditText destination_et;
	private TextView remarks_et;
	private RelativeLayout remarks_rl;
	/**
	 * The remark pair mirrors region_name and name for the destination chosen in the remarks
	 * dialog. is_logistics is "1" or "0" and always follows isCleck.
	 */
	private String remark, is_logistics, remark_region_name, remark_name;
	/**
	 * "1" means the area dialog and "2" the remarks dialog. It is set just before showDialog and
	 * read by the OK handler to decide which fields to write.
	 */
	private String type;
	/**
	 * Starts true, so the form opens with the "yes" choice marked and the remarks section shown.
	 */
	private boolean isCleck = true;

	/**
	 * *************************************************** 地区列表
	 */
	private List<ProvinceInfo> areaList;

	// 自己定制的Dialog
	private Dialog mChoiceDialog;
	/**
	 * mChoiceDialog is replaced on every showDialog call; these buttons dismiss whichever dialog
	 * is current.
	 */
	private Button mDialogCancel, mDialogOk;
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_create_address, 1);
		super.showTitleBackButton();

		loadView();

	}

	/**
	 * 初始化
	 */
	private void loadView() {
		remarks_ll = findView(R.id.remarks_ll);
		destination_et = findView(R.id.destination_et);
		remarks_et = findView(R.id.remarks_et);
		remarks_rl = findView(R.id.remarks_rl);

		no_iv = findView(R.id.no_iv);
		no_ll = findView(R.id.no_ll);
		yes_ll = findView(R.id.yes_ll);
		yes_iv = findView(R.id.yes_iv);

		et_name = findView(R.id.et_name);
		et_phone = findView(R.id.et_phone);
		et_address = findView(R.id.et_address);
		tv_area = findView(R.id.tv_area);

		// Reads every box at tap time, then checks in a fixed order (name, phone, region, address)
		// and shows only the first failure. The remark fields are not checked, so an empty remark
		// is sent as is.
		super.showTitleRightText("保存", new OnClickListener() {

			@Override
			public void onClick(View v) {
				consignee = et_name.getText().toString().trim();
				address = et_address.getText().toString().trim();
				phone_mob = et_phone.getText().toString().trim();
				remark = destination_et.getText().toString().trim();
				Log.d(TAG, "region_name=====" + region_name);
				Log.d(TAG, "name=====" + name);
				Log.d(TAG, "remark_region_name=====" + remark_region_name);
				Log.d(TAG, "remark_name=====" + remark_name);
				if (MatchUtil.isEmpty(consignee)) {
					ActivityUtil.showShortToast(CreateAddressActivity.this, "请输入收货人姓名");
				} else if (!MatchUtil.isPhone(phone_mob)) {
					ActivityUtil.showShortToast(CreateAddressActivity.this, "请输入正确的手机号码");
				} else if (MatchUtil.isEmpty(region_name)) {
					ActivityUtil.showShortToast(CreateAddressActivity.this, "请选择所属区域");
				} else if (MatchUtil.isEmpty(address)) {
					ActivityUtil.showShortToast(CreateAddressActivity.this, "请输入收货详细地址");
				} else {
					creatAddress();
				}

			}
		});

		et_name = findView(R.id.et_name);
		et_phone = findView(R.id.et_phone);
		rl_area = findView(R.id.rl_area);
		tv_area = findView(R.id.tv_area);
		et_address = findView(R.id.et_address);

		// Both rows share this activity's onClick, which tells them apart by view id.
		rl_area.setOnClickListener(this);
		remarks_rl.setOnClickListener(this);

		no_ll.setOnClickListener(this);
		yes_ll.setOnClickListener(this);
		// Because isCleck starts true, this branch always runs on first load, giving is_logistics
		// "1" by default; only yes_iv gets an image here.
		if (isCleck) {
			yes_iv.setImageResource(R.drawable.bg_gou);
			is_logistics = "1";
			remarks_ll.setVisibility(View.VISIBLE);
		}

		// 获取城市地区
		getCity();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.yes_ll:
			// Each branch acts only when the choice actually changes, so tapping the option that
			// is already selected does nothing.
			if (!isCleck) {
				remarks_ll.setVisibility(View.VISIBLE);
				no_iv.setImageResource(R.drawable.bg_gou_no);
				yes_iv.setImageResource(R.drawable.bg_gou);
				is_logistics = "1";
				isCleck = true;
			}

			break;
		case R.id.no_ll:
			if (isCleck) {
				remarks_ll.setVisibility(View.GONE);
				no_iv.setImageResource(R.drawable.bg_gou);
				yes_iv.setImageResource(R.drawable.bg_gou_no);
				is_logistics = "0";
				isCleck = false;
				// Switching to "no" clears both the stored remark values and their views, so
				// earlier remarks are not sent; switching back to "yes" does not restore them.
				remark_region_name = "";
				remark = "";
				remarks_et.setText("");
				destination_et.setText("");
			}
			break;

		// 所属区域
		case R.id.rl_area:
			// areaList is filled only by getCityListener, so until the region tree has loaded this
			// shows a toast instead of an empty wheel dialog.
			if (!MatchUtil.isEmpty(areaList)) {
				type = "1";
				showDialog();
			} else {
				ActivityUtil.showShortToast(CreateAddressActivity.this, "所在地区信息还未获取");
			}
			break;

		// 备注
		case R.id.remarks_rl:
			if (!MatchUtil.isEmpty(areaList)) {
				type = "2";
				showDialog();
			} else {
				ActivityUtil.showShortToast(CreateAddressActivity.this, "所在地区信息还未获取");
			}
			break;

		}

	}

	/**************************************************************************************************************
	 * 网络请求==================================================================
	 **************************************************************************************************************/

	/**
	 * 地区列表
	 */
	private void getCity() {
		// The progress dialog shown here is closed in getCityListener's finally block once a
		// response arrives.
		ActivityUtil.showDialog(this);
		JsonObjectMapGetRequest request = new JsonObjectMapGetRequest(
				"https://api.shop.example/Public/myapp/index.php?service=Region.getRegionTree",
				null, getCityListener,
				new ErrorListerner(this));
		MyApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * Only a parsed reply with ret "200" counts as success. Its data array is converted to
	 * List<ProvinceInfo>, with a TypeToken carrying the generic type. A parse exception shows the
	 * json_error toast, and the finally block dismisses the progress dialog in every outcome. Any
	 * failure leaves areaList unchanged, so the area rows keep showing the not-yet-loaded toast.
	 */
	Response.Listener<JsonObject> getCityListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "地区列表===>>" + response.toString());
			try {
				DataArrayInfo dataInfo = (DataArrayInfo) JsonUtil.json2Obj(
						response.toString(), DataArrayInfo.class);
				boolean isSuccess = !MatchUtil.isEmpty(dataInfo) && "200".equals(dataInfo.getRet());
				if (isSuccess) {
					areaList = JsonUtil.jsonArray2List(dataInfo.getData()
							.toString(), new TypeToken<List<ProvinceInfo>>() {
					});
				} else {
					VolleyUtil.showErrorToast(CreateAddressActivity.this,
							dataInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(CreateAddressActivity.this,
						R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * 新增地址
	 */
	private void creatAddress() {
		ActivityUtil.showDialog(this);
		// All eight fields are always sent. When is_logistics is "0" the remark fields go out as
		// empty strings. friend_id (管理好友收货地址) is sent only when it is there: the address is the friend's.
		HashMap<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("consignee", consignee);
		requestMap.put("region_id", region_id);
		requestMap.put("region_name", region_name);
		requestMap.put("address", address);
		requestMap.put("phone_mob", phone_mob);
		requestMap.put("is_logistics", is_logistics);
		requestMap.put("remark_region_name", remark_region_name);
		requestMap.put("remark", remark);
		String friend_id = getIntent().getStringExtra("friend_id");
		if (!MatchUtil.isEmpty(friend_id)) {
			requestMap.put("friend_id", friend_id);
		}
		JsonObjectMapPostRequest request = new JsonObjectMapPostRequest(
				"https://api.shop.example/Public/myapp/index.php?service=Address.addaddress",
				requestMap, addAddressListener,
				new ErrorListerner(this));
		MyApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * Success needs two checks: ret "200" on the outer reply, then code "1" in the AddAddressInfo
	 * parsed from data. Only then is result 1 set and the screen finished. The server's msg toast
	 * shows in both cases, so a refused save keeps the form open with the server's message.
	 */
	Response.Listener<JsonObject> addAddressListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			System.out.println("新增地址===>>" + response.toString());
			try {
				DataObjectInfo dataInfo = (DataObjectInfo) JsonUtil.json2Obj(
						response.toString(), DataObjectInfo.class);

				boolean isSuccess = !MatchUtil.isEmpty(dataInfo) && "200".equals(dataInfo.getRet());
				if (isSuccess) {
					AddAddressInfo addAddressInfo = (AddAddressInfo) JsonUtil
							.json2Obj(dataInfo.getData().toString(),
									AddAddressInfo.class);
					if (!MatchUtil.isEmpty(addAddressInfo)) {
						if ("1".equals(addAddressInfo.getCode())) {
							setResult(1); // resultCode为回传的标识
							finish();
						}
						ActivityUtil.showShortToast(CreateAddressActivity.this,
								addAddressInfo.getMsg());
					} else {
						VolleyUtil.showErrorToast(CreateAddressActivity.this,
								dataInfo);
					}
				} else {
					VolleyUtil.showErrorToast(CreateAddressActivity.this,
							dataInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(CreateAddressActivity.this,
						R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * 展示Dialog
	 */
	@SuppressWarnings("deprecation")
	private void showDialog() {
		// A new Dialog and a new wheel view are built on every call, so the wheels always start at
		// the first province, city and district rather than at the previous pick.
		inflater = LayoutInflater.from(CreateAddressActivity.this);
		mChoiceDialog = new Dialog(this);
		mChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View select = inflater.inflate(R.layout.layout_car_type, null);
		initWheel(select); // 设置数据
		mChoiceDialog.setContentView(select);
		mChoiceDialog.show();
		// The window attributes are changed after show(): gravity bottom, full width, content
		// height and a slide-in animation.
		WindowManager.LayoutParams wl = mChoiceDialog.getWindow()
				.getAttributes();
		wl.gravity = Gravity.BOTTOM;// 设置重力
		wl.width = LayoutParams.FILL_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		wl.windowAnimations = R.style.AnimFromBottom;
		mChoiceDialog.getWindow().setAttributes(wl);
	}

	/**
	 * 初始化wheels
	 */
	private void initWheel(View view) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The wheel text size scales with screen width; a 1080 px wide screen gives 1080 / 20 =
		// 54.
		final int width = dm.widthPixels;
		final WheelChoiceView wheel_first = (WheelChoiceView) view
				.findViewById(R.id.whell_hot);
		final WheelChoiceView wheel_second = (WheelChoiceView) view
				.findViewById(R.id.whell_mouth);
		final WheelChoiceView wheel_third = (WheelChoiceView) view
				.findViewById(R.id.third_whell);
		// Three wheels are set up: province, city and district. The initial lower adapters come
		// from the first province and its first city. When a level is missing, an empty list is
		// used so each wheel still has an adapter.
		wheel_first.setAdapter(new ArrayWheelAdapter<ProvinceInfo>(areaList));
		wheel_first.setCurrentItem(0);
		wheel_first.setTextSize((width / 20));
		wheel_first.setCyclic(false);

		if (MatchUtil.isEmpty(areaList) || MatchUtil.isEmpty(areaList.get(0).getChild())) {
			wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(
					new ArrayList<CityInfo>()));
		} else {
			wheel_second
					.setAdapter(new ChildArrayWheelAdapter<CityInfo>(areaList
							.get(0).getChild()));
		}
		wheel_second.setCurrentItem(0);
		wheel_second.setTextSize((width / 20));
		wheel_second.setCyclic(false);
		
		if (MatchUtil.isEmpty(areaList) || MatchUtil.isEmpty(areaList.get(0).getChild())
				|| MatchUtil.isEmpty(areaList.get(0).getChild().get(0).getChild())) {
			wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(
					new ArrayList<DistrictInfo>()));
		} else {
			Log.d(TAG,"地区==>"+areaList.get(0).getChild().get(0).getChild());
			wheel_third
					.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(areaList
							.get(0).getChild().get(0).getChild()));
		}
		wheel_third.setCurrentItem(0);
		wheel_third.setTextSize((width / 20));
		wheel_third.setCyclic(false);

		// 省份改变监听
		wheel_first.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelChoiceView wheel, int oldValue,
					int newValue) {
				int firstCurrentItem = wheel_first.getCurrentItem();
				if (MatchUtil.isEmpty(areaList.get(firstCurrentItem).getChild())) {
					wheel_second
							.setAdapter(new ChildArrayWheelAdapter<CityInfo>(
									new ArrayList<CityInfo>()));
					wheel_second.setCurrentItem(0);
					wheel_second.setTextSize((width / 20));
					wheel_second.setCyclic(false);
				} else {
					wheel_second
							.setAdapter(new ChildArrayWheelAdapter<CityInfo>(
									areaList.get(firstCurrentItem).getChild()));
					wheel_second.setCurrentItem(0);
					wheel_second.setTextSize((width / 20));
					wheel_second.setCyclic(false);

					if (MatchUtil.isEmpty(areaList.get(firstCurrentItem).getChild().get(0))) {
						wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(
								new ArrayList<DistrictInfo>()));
						wheel_third.setCurrentItem(0);
						wheel_third.setTextSize((width / 20));
						wheel_third.setCyclic(false);
					} else {
						wheel_third
								.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(areaList
										.get(firstCurrentItem).getChild().get(0).getChild()));
						wheel_third.setCurrentItem(0);
						wheel_third.setTextSize((width / 20));
						wheel_third.setCyclic(false);
					}
				}
			}
		});

		/**
		 * 市地改变监听
		 */
		wheel_second.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelChoiceView wheel, int oldValue,
					int newValue) {
				int firstCurrentItem = wheel_first.getCurrentItem();
				int secondCurrentItem = wheel_second.getCurrentItem();
				List<DistrictInfo> districtList = areaList.get(firstCurrentItem)
						.getChild().get(secondCurrentItem).getChild();
				if (MatchUtil.isEmpty(districtList)) {
					wheel_third
							.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(
									new ArrayList<DistrictInfo>()));
					wheel_third.setCurrentItem(0);
					wheel_third.setTextSize((width / 20));
					wheel_third.setCyclic(false);
				} else {
					wheel_third
							.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(
									districtList));
					wheel_third.setCurrentItem(0);
					wheel_third.setTextSize((width / 20));
					wheel_third.setCyclic(false);
				}
			}
		});

		mDialogCancel = (Button) view.findViewById(R.id.stragety_fliter_bt_cancel);
		mDialogOk = (Button) view.findViewById(R.id.stragety_fliter_bt_ok);

		mDialogOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The saved id is the deepest level that exists: the district when the chosen city
				// has districts, otherwise the city. This runs only for the area dialog, so a
				// remarks pick keeps region_id.
				int provinceFlag = wheel_first.getCurrentItem();
				int cityFlag = wheel_second.getCurrentItem();
				int districtFlag = wheel_third.getCurrentItem();

				if ("1".equals(type)) {
					try {
						if (!MatchUtil.isEmpty(areaList.get(provinceFlag).getChild().get(
								cityFlag).getChild())) {
							region_id = areaList.get(provinceFlag).getChild()
									.get(cityFlag).getChild().get(districtFlag)
									.getRegion_id();
						} else {
							region_id = areaList.get(provinceFlag).getChild()
									.get(cityFlag).getRegion_id();
						}
					} catch (Exception e) {
						// If any lookup throws, for example because the province has no cities and
						// get(cityFlag) fails, the id falls back to the province's own.
						region_id = areaList.get(provinceFlag).getRegion_id();
					}
				}

				// region_name joins the levels with "A" for the server, and name joins them with
				// nothing for display. Province P, city C and district D give region_name "PACAD"
				// and name "PCD"; a city without districts gives "PAC" and "PC". Type "2" builds
				// the same strings into the remark fields.
				try {
					if ("1".equals(type)) {
						if (!MatchUtil.isEmpty(areaList.get(provinceFlag).getChild()
								.get(cityFlag).getChild())) {
							region_name = areaList.get(provinceFlag)
									.getRegion_name()
									+ "A"
									+ areaList.get(provinceFlag).getChild()
											.get(cityFlag).getRegion_name()
									+ "A"
									+ areaList.get(provinceFlag).getChild()
											.get(cityFlag).getChild()
											.get(districtFlag).getRegion_name();

							name = areaList.get(provinceFlag).getRegion_name()
									+ areaList.get(provinceFlag).getChild()
											.get(cityFlag).getRegion_name()
									+ areaList.get(provinceFlag).getChild()
											.get(cityFlag).getChild()
											.get(districtFlag).getRegion_name();
						} else {
							region_name = areaList.get(provinceFlag)
									.getRegion_name()
									+ "A"
									+ areaList.get(provinceFlag).getChild()
											.get(cityFlag).getRegion_name();
							name = areaList.get(provinceFlag).getRegion_name()
									+ areaList.get(provinceFlag).getChild()
											.get(cityFlag).getRegion_name();
						}
					} else {
						if (!MatchUtil.isEmpty(areaList.get(provinceFlag).getChild()
								.get(cityFlag).getChild())) {
							remark_region_name = areaList.get(provinceFlag)
									.getRegion_name()
									+ "A"
									+ areaList.get(provinceFlag).getChild()
											.get(cityFlag).getRegion_name()
									+ "A"
									+ areaList.get(provinceFlag).getChild()
											.get(cityFlag).getChild()
											.get(districtFlag).getRegion_name();
							remark_name = areaList.get(provinceFlag)
									.getRegion_name()
									+ areaList.get(provinceFlag).getChild()
											.get(cityFlag).getRegion_name()
									+ areaList.get(provinceFlag).getChild()
											.get(cityFlag).getChild()
											.get(districtFlag).getRegion_name();
						} else {
							remark_region_name = areaList.get(provinceFlag)
									.getRegion_name()
									+ "A"
									+ areaList.get(provinceFlag).getChild()
											.get(cityFlag).getRegion_name();
							remark_name = areaList.get(provinceFlag)
									.getRegion_name()
									+ areaList.get(provinceFlag).getChild()
											.get(cityFlag).getRegion_name();
						}
					}
				} catch (Exception e) {
					// If the city or district lookup throws, only the province name is kept, in
					// whichever pair type selects.
					if ("1".equals(type)) {
						region_name = areaList.get(provinceFlag).getRegion_name();
						name = areaList.get(provinceFlag).getRegion_name();
					} else {
						remark_region_name = areaList.get(provinceFlag).getRegion_name();
						remark_name = areaList.get(provinceFlag).getRegion_name();
					}
				}
				// Only the text view for the current type is updated; the other row keeps its
				// value.
				if ("1".equals(type)) {
					tv_area.setText(name);
				} else {
					remarks_et.setText(remark_name);
				}
			
				mChoiceDialog.dismiss();
			}
		});
		// Cancel discards the wheel positions; none of the region or remark fields change.
		mDialogCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mChoiceDialog.dismiss();
			}
		});

	}

}
