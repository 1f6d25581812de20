/*
 * Loads the region tree from the server, lists its provinces, and hands the chosen region back to
 * the calling activity as a CityInfo extra named "cityInfo" with result code 0. The response
 * listener fills provinceList, and onItemClick then indexes that list by position. A province with
 * children opens SelectCityActivity for result with request code 0, and onActivityResult forwards
 * the city it gets back to this screen's caller. A province without children is copied into a
 * CityInfo and returned at once. The loading dialog shown in onCreate is dismissed in the
 * listener's finally block.
 */
package com.elbevia.hardware.activity.index.location;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.store.StoreListActivity;
import com.elbevia.hardware.adapter.ProvinceListAdapte;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private final String TAG = SelectProvinceActivity.class.getSimpleName();

	private ListView province_list_lv;
	private ProvinceListAdapte adapter;
	private List<ProvinceInfo> provinceList = new ArrayList<ProvinceInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_province_list, 1);
		setTitle("选择省份");
		showTitleBackButton();
		noShowTitleRightButton();
		province_list_lv = (ListView) findView(R.id.province_list_lv);
		province_list_lv.setOnItemClickListener(this);
		ActivityUtil.showDialog(this);
		// The request URL also serves as the request's queue tag.
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Region.getRegionTree",
						null, hotCityListener, errorListener),
				"http://api.shop.example/Public/myapp/index.php?service=Region.getRegionTree");
	}

	/**
	 * Only a non-empty payload with ret "200" replaces the list and its adapter. Other ret codes
	 * get an error toast, an empty payload leaves the list as it was, and a parse failure shows
	 * the json_error toast.
	 */
	Response.Listener<JsonObject> hotCityListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "城市树response : " + response.toString());
			try {
				DataArrayInfo info = JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				if (!info.isEmptyData()) {
					if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
						provinceList = JsonUtil.jsonArray2List(info.getData().toString(), new TypeToken<List<ProvinceInfo>>() {
						});
						adapter = new ProvinceListAdapte(SelectProvinceActivity.this, provinceList);
						province_list_lv.setAdapter(adapter);
					} else {
						VolleyUtil.showErrorToast(SelectProvinceActivity.this, info);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(SelectProvinceActivity.this, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}

	};

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The adapter is built from provinceList, so the clicked position indexes that list
		// directly.
		ProvinceInfo info = provinceList.get(position);
		Log.d(TAG, "选中的省份 : " + info.getRegion_name());
		if (!MatchUtil.isEmpty(info.getChild())) {
			Intent intent = new Intent();
			intent.setClass(this, SelectCityActivity.class);
			intent.putExtra("regionData", info);
			startActivityForResult(intent, 0);
		} else {
			// A province with no child regions is itself the pick, so its parent id, id and name
			// are copied into the CityInfo the caller expects.
			CityInfo cityInfo = new CityInfo();
			cityInfo.setParent_id(info.getParent_id());
			cityInfo.setRegion_id(info.getRegion_id());
			cityInfo.setRegion_name(info.getRegion_name());
			Intent intent = new Intent();
			intent.setClass(this, StoreListActivity.class);
			intent.putExtra("cityInfo", cityInfo);
			// The class set on this intent starts nothing; setResult only hands the intent back to
			// whoever started this screen.
			setResult(0, intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A back press in the city screen returns no intent, and this check skips that case.
		if (!MatchUtil.isEmpty(data)) {
			// 0 is also the value of RESULT_CANCELED, so the presence of a returned intent, not
			// the code, is what marks a pick.
			if (requestCode == 0 && resultCode == 0) {
				CityInfo info = (CityInfo) data.getExtras().get("cityInfo");
				Log.d(TAG, "返回的城市 : " + info.getRegion_name());
				Intent intent = new Intent();
				intent.setClass(this, StoreListActivity.class);
				intent.putExtra("cityInfo", info);
				setResult(0, intent);
				finish();
			}
		}
	}

}
