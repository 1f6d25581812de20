/*
 * Shows the user's pickup persons, fetched with the fixed type "3", in a ListView through
 * SinceAdapter. The intent extra "id" is handed to the adapter as the selected id. The new button
 * opens CreateSinceActivity for a result with request code 1. Whenever a started screen returns
 * result code 1, the list is fetched again and rebuilt.
 */
package com.elbevia.hardware.activity.personalcenter.since;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.SinceAdapter;
import com.elbevia.hardware.model.ShippingAddressInfo;
import com.elbevia.hardware.model.SinceListInfo;
import com.elbevia.hardware.model.SinceListsInfo;
import com.elbevia.hardware.request.DistributionRequest;
import com.elbevia.hardware.request.IResponse;

import java.util.ArrayList;
import java.util.List;

/**
 *自提人管理
 *
 */
public class SinceActivity extends BaseActivity implements View.OnClickListener{
	
	private final String TAG=SinceActivity.class.getSimpleName();
	
	private DistributionRequest distributionRequest;
	private List<ShippingAddressInfo> addressList=new ArrayList<ShippingAddressInfo>();
	private List<SinceListsInfo> sinceList=new ArrayList<SinceListsInfo>();
	private SinceAdapter adapter;
	private String selectedId;
	
	private Button btn_new;
	private ListView data_lv;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_since, 1);
		
		// Null when the "id" extra is absent. It is passed to the adapter unchanged on every
		// reload.
		selectedId=getIntent().getStringExtra("id");
		
		loadView();
		// Runs after loadView because the response callback attaches the adapter to data_lv, which
		// must already be found.
		getSinceList();
	}

	/**
	 * 加载视图
	 */
	private void loadView() {
		
		showTitleBackButton();
		setTitle("自提人管理");
		btn_new=(Button)findView(R.id.btn_new);
		data_lv=(ListView)findView(R.id.data_lv);
		
		btn_new.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_new://新建自提人信息
			
			Intent intent=new Intent();
			intent.setClass(this, CreateSinceActivity.class);
			startActivityForResult(intent, 1);
			break;
		}
	}
	
	/**
	 * 自提人信息列表
	 */
	private void getSinceList() {
		
		distributionRequest=new DistributionRequest();
		distributionRequest.getSinceList(this, "3", new IResponse() {
			
			@Override
			public void onSuccessResult(Object object) {
				
				// Each load replaces sinceList and builds a new adapter rather than updating the
				// old one. A reload therefore shows exactly the server's current list.
				SinceListInfo info=(SinceListInfo) object;
				sinceList=info.getSinceList();
				adapter=new SinceAdapter(SinceActivity.this, sinceList, selectedId);
				data_lv.setAdapter(adapter);
			}
		});
	}
	
	
	/**
	 * 从编辑和新建自提人信息界面返回更新列表
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, not requestCode. Any child screen that finishes with result
		// 1 triggers a reload, and both the create and edit screens do so on success.
		if(1==resultCode){
			
			getSinceList();
		}
	}
}
