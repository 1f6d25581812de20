/*
 * Shows a store's details and certification data on two tabs, and the two buttons switch between
 * them. onCreate reads store_id, type and a serialized StoreDetailInfo from the intent, sets the
 * title according to type, and requests the certification data. proveListener fills the detail
 * text views from the store and member parts of the reply and keeps the reply in proveInfo. The
 * certification rows are built the first time the certification tab is clicked after that reply
 * has arrived. proveBuilt guards this so the rows are added to the layout only once.
 */
package com.elbevia.hardware.activity.store;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.ProveInfo;
import com.elbevia.hardware.model.ProveListInfo;
import com.elbevia.hardware.model.StoreDetailInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺详情
 */
public class StoreDetailActivity extends BaseActivity{

	private String TAG = StoreDetailActivity.class.getSimpleName();
	
	private Button store_detail_btn ;
	private Button store_prove_btn ;
	
	private LinearLayout store_detail_ll ;
	private LinearLayout store_prove_ll ;
	
	
	private ProveInfo proveInfo ;
	/**
	 * Set once initProve has added the certification rows, so later tab switches don't append the
	 * same rows again.
	 */
	private boolean proveBuilt ;
	private List<ProveListInfo> list;
	private StoreDetailInfo detailInfo;
	private String store_id ;
	private String type ;//type不为空，公司介绍为店铺详情
	private LinearLayout store_content_ll ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_detail,1);
		showTitleBackButton();
		init();
		store_id = getIntent().getStringExtra("store_id");
		type = getIntent().getStringExtra("type");
		detailInfo = (StoreDetailInfo) getIntent().getSerializableExtra("detail");
		// A non-empty type keeps store_content_ll visible, while an empty or missing type hides
		// it. Both branches request the certification data.
		if (!MatchUtil.isEmpty(type)) {
			setTitle("店铺详情");
			getProveList();
		}else {
			setTitle("公司介绍");
			getProveList();
			store_content_ll.setVisibility(View.GONE);
		}
	}
	
	private void init() {
		store_content_ll = (LinearLayout) findView(R.id.store_content_ll);
		store_detail_ll = (LinearLayout) findView(R.id.store_detail_ll);
		store_prove_ll = (LinearLayout) findView(R.id.store_prove_ll);
		
		store_detail_btn = (Button) findView(R.id.store_detail_btn);
		store_prove_btn = (Button) findView(R.id.store_prove_btn);
		// The detail tab starts selected, so a first click on the detail button changes nothing.
		store_detail_btn.setSelected(true);
	}

	/**
	 * Each branch changes state only when its button isn't already selected. This keeps the tabs
	 * exclusive: one button selected with its layout VISIBLE, and the other button unselected with
	 * its layout GONE.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.store_detail_btn:
			if (!store_detail_btn.isSelected()) {
				store_detail_btn.setSelected(true);
				store_prove_btn.setSelected(false);
				store_detail_ll.setVisibility(View.VISIBLE);
				store_prove_ll.setVisibility(View.GONE);
			}
			break;
		case R.id.store_prove_btn:
			if (!store_prove_btn.isSelected()) {
				store_prove_btn.setSelected(true);
				store_detail_btn.setSelected(false);
				
				store_prove_ll.setVisibility(View.VISIBLE);
				store_detail_ll.setVisibility(View.GONE);
			}
			// 认证信息可能尚未加载
			if (!proveBuilt && proveInfo != null && !MatchUtil.isEmpty(proveInfo.getInfo())){
				proveBuilt = true;
				initProve(proveInfo.getInfo());
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Adds one row per entry: a layout_store_prove container holding a 100 dp wide name label and
	 * a full-width value label, followed by a 1 px divider. Dividers between rows are indented 20
	 * dp on the left, and the one after the last row spans the full width. For three entries this
	 * gives row, indented line, row, indented line, row, full line. An empty or null list adds
	 * nothing.
	 */
	private void initProve(List<ProveListInfo> list) {
		if (!MatchUtil.isEmpty(list)) {
			for (int i = 0; i < list.size(); i++) {
				ProveListInfo proveListInfo =list.get(i);
				LinearLayout provell =(LinearLayout)ResourcesUtil.getView(this, R.layout.layout_store_prove);
				LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
						ResourcesUtil.dip2px(this, 100f), LinearLayout.LayoutParams.WRAP_CONTENT);
				TextView key_tv = new TextView(this);
				key_tv.setLayoutParams(tvParams);
				key_tv.setTextAppearance(this, R.style.store_detail_tv);
				key_tv.setText(proveListInfo.getName());
				
				TextView value_tv = new TextView(this);
				LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				value_tv.setLayoutParams(valueParams);
				value_tv.setTextAppearance(this, R.style.store_detail_tv);
				value_tv.setText(proveListInfo.getText());
				
				provell.addView(key_tv);
				provell.addView(value_tv);
				store_prove_ll.addView(provell);
				
				
				if (i == list.size() -1) {
					TextView line_tv = new TextView(this);
					LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
					line_tv.setLayoutParams(lineParams);
					line_tv.setBackgroundColor(getResources().getColor(R.color.line_color));
					store_prove_ll.addView(line_tv);
				}else{
					TextView line_tv = new TextView(this);
					LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
					lineParams.setMargins(ResourcesUtil.dip2px(this, 20f), 0, 0, 0);
					line_tv.setLayoutParams(lineParams);
					line_tv.setBackgroundColor(getResources().getColor(R.color.line_color));
					store_prove_ll.addView(line_tv);
				}
			}
		}
	}
	
	//获取认证信息
	private void getProveList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("store_id", store_id);
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Store.Storeprove" + VolleyUtil.params(params),
				null, proveListener, errorListener), "http://api.shop.example/Public/myapp/index.php?service=Store.Storeprove");
	}

	/**
	 * The text views are set only when the reply parses, its data isn't empty and ret is "200".
	 * Any exception thrown while parsing or filling is only printed, with no toast.
	 */
	Response.Listener<JsonObject> proveListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "认证信息response : " + response.toString());
			try {
				DataObjectInfo info = (DataObjectInfo)JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (!info.isEmptyData() && !MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
					// Keeping the parsed reply lets onClick build the certification rows later,
					// when that tab is opened.
					proveInfo = (ProveInfo) JsonUtil.json2Obj(info.getData().toString(), ProveInfo.class);
						if (!MatchUtil.isEmpty(proveInfo)){
							setTextViewText(R.id.store_name_tv,proveInfo.getStore().getStore_name());
							setTextViewText(R.id.moshi_tv,proveInfo.getMember().getMoshi());
							setTextViewText(R.id.region_name_tv,proveInfo.getStore().getRegion_name());
							setTextViewText(R.id.xiaoshou_tv,proveInfo.getMember().getHangye());
							setTextViewText(R.id.owner_name_tv,proveInfo.getStore().getOwner_name());
							setTextViewText(R.id.shouji_tv,proveInfo.getStore().getTel());
							setTextViewText(R.id.address_tv,proveInfo.getStore().getAddress());
						}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	};
}
