/*
 * Lists pickup stations, optionally filtered by region. On start it requests the station list
 * while region_name is still null, and separately fetches the region tree over Volley into
 * areaList. Tapping the province, city or area row opens CheckBankAdressDialog with that tree and
 * the three TextViews. Search then reads those TextViews, joins the filled levels with "A" into
 * region_name, and requests the list again. The list is shown when stations come back; otherwise a
 * placeholder text is shown instead.
 */
package com.elbevia.hardware.activity.personalcenter.since;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.personalcenter.address.CheckBankAdressDialog;
import com.elbevia.hardware.adapter.SinceSomeAdapter;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.model.SinceSomeInfo;
import com.elbevia.hardware.model.StationListInfo;
import com.elbevia.hardware.request.DistributionRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *自提点
 *
 */
public class SinceSomeActivity extends BaseActivity implements View.OnClickListener{
	
	private final String TAG=SinceSomeActivity.class.getSimpleName();
	
	private DistributionRequest distributionRequest;
	private List<SinceSomeInfo> sinceSomeList=new ArrayList<SinceSomeInfo>();
	private SinceSomeAdapter adapter;
	
	private TextView province_tv;
	private TextView city_tv;
	private TextView area_tv;
	private RelativeLayout province_rl;
	private RelativeLayout city_rl;
	private RelativeLayout area_rl;
	private Button search_btn;//查询
	private ListViewForScrollView data_lv;
	private TextView show_null_tv;
	
	/**
	 * region_name is the filter sent with each station request. It stays null until the first
	 * click sets it.
	 */
	private String region_id;
	private String region_name;
	private String name;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_since_some, 1);
		
		loadView();
		getSinceSomeList();
		getCity();
	}

	/**
	 * 加载视图
	 */
	private void loadView() {
		
		showTitleBackButton();
		setTitle("自提点");
		
		province_tv=(TextView)findView(R.id.province_tv);
		city_tv=(TextView)findView(R.id.city_tv);
		area_tv=(TextView)findView(R.id.area_tv);
		province_rl=(RelativeLayout)findView(R.id.province_rl);
		city_rl=(RelativeLayout)findView(R.id.city_rl);
		area_rl=(RelativeLayout)findView(R.id.area_rl);
		search_btn=(Button)findView(R.id.search_btn);
		show_null_tv=(TextView)findView(R.id.show_null_tv);
		data_lv=(ListViewForScrollView)findView(R.id.data_lv);
		
		province_rl.setOnClickListener(this);
		city_rl.setOnClickListener(this);
		area_rl.setOnClickListener(this);
		search_btn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn://查询
			
			region_name="";
			
			// The three TextViews hold whatever the region dialog wrote into them.
			String lv_1=province_tv.getText().toString().trim();
			String lv_2=city_tv.getText().toString().trim();
			String lv_3=area_tv.getText().toString().trim();
			// If area is filled, all three levels are joined; if only province and city are both
			// filled, those two are joined; otherwise the filter is empty. For example, province
			// "P", city "C" and empty area give "PAC".
			if(!MatchUtil.isEmpty(lv_3)){
				region_name=lv_1+"A"+lv_2+"A"+lv_3;
			}else if(!MatchUtil.isEmpty(lv_1)&&!MatchUtil.isEmpty(lv_2)){
				region_name=lv_1+"A"+lv_2;
			}else{
				region_name="";
			}
			getSinceSomeList();
			
			break;
		case R.id.province_rl:
			
			// The filter is cleared before the dialog opens, and that empty value is what the
			// dialog receives.
			region_name="";
			getCheckList();
			break;
		case R.id.city_rl:
			
			region_name="";
			getCheckList();
			break;
		case R.id.area_rl:
			
			region_name="";
			getCheckList();
			break;
			default:
				break;
		}
	}
	
	
	/**
	 * Stays null until getCity's response arrives with ret "200". getCheckList refuses to open the
	 * dialog before then.
	 */
	private List<ProvinceInfo> areaList;
	
	/**
	 * 取得客户所在地区列表
	 */
	private void getCity() {
		
		// GET to a fixed URL with no parameters. Success goes to getCityListener and errors to
		// ErrorListerner.
		JsonObjectMapGetRequest request=new JsonObjectMapGetRequest("http://api.hardware.example/Public/myapp/index.php?service=Region.getRegionTree", null, getCityListener, new ErrorListerner(SinceSomeActivity.this));
		MyApplication.getInstance().addToRequestQueue(request);
	}
	
	/**
	 * A field initializer, so the listener already exists by the time onCreate calls getCity.
	 */
	Response.Listener<JsonObject> getCityListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "地区列表===>>" + response.toString());
			try {
				DataArrayInfo info=(DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				// The area list is filled only when parsing succeeds and ret is "200". Otherwise
				// an error toast is shown, a parse exception shows json_error instead, and the
				// finally block dismisses the progress dialog on every path.
				if(!MatchUtil.isEmpty(info)&&"200".equals(info.getRet())){
					// The data element is turned back into a string and parsed again as a list of
					// ProvinceInfo.
					areaList=JsonUtil.jsonArray2List(info.getData().toString(), new TypeToken<List<ProvinceInfo>>(){});
				}else{
					VolleyUtil.showErrorToast(SinceSomeActivity.this, info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(SinceSomeActivity.this, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};
	
	
	/**
	 * 弹出选择所在地区对话框
	 */
	private void getCheckList() {

		if(!MatchUtil.isEmpty(areaList)){
			// The dialog is created only for its effects. It writes the picked names into the
			// three TextViews, which the search click reads later.
			new CheckBankAdressDialog(this, areaList, region_id,region_name,name,province_tv,city_tv,area_tv);
		}else{
			ActivityUtil.showShortToast(this, "所在地区信息还未获取");
		}
	}
	
	
	/**
	 * 自提点列表
	 */
	private void getSinceSomeList() {
		
		distributionRequest=new DistributionRequest();
		distributionRequest.getSinceSomeList(this, region_name, new IResponse() {
			
			@Override
			public void onSuccessResult(Object object) {
				
				StationListInfo info= (StationListInfo) object;
				sinceSomeList=info.getStation_list();
				// An empty or null station list hides the ListView and shows show_null_tv. A
				// non-empty one reverses that and attaches a freshly built adapter.
				if(!MatchUtil.isEmpty(sinceSomeList)){
					data_lv.setVisibility(View.VISIBLE);
					show_null_tv.setVisibility(View.GONE);
					adapter=new SinceSomeAdapter(SinceSomeActivity.this, sinceSomeList);
					data_lv.setAdapter(adapter);
				}else{
					data_lv.setVisibility(View.GONE);
					show_null_tv.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
