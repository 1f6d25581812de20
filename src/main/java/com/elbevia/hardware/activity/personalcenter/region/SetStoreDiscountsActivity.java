/*
 * Lists the stores that can be given discounts for the logged-in account, with a search box that
 * filters by store text. onCreate reads the target user's extras, builds the views and loads the
 * list once with no store text. Each search clears setStoreList and requests again, and a
 * non-empty result is appended and handed to the adapter along with the user's name, balance and
 * id. With type "1", both the title arrow and the back key open MyRegionActivity instead of only
 * closing.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.SetDiscountsStoreAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.SetDiscountStoreInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.MyRegionRequest;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置折扣店铺
 * 
 */
public class SetStoreDiscountsActivity extends BaseActivity implements View.OnClickListener{
	private final String TAG = SetStoreDiscountsActivity.class.getSimpleName();
	private TextView name_tv,money_num_tv,show_null_tv;
	private EditText stroe_et;
	private Button search_btn;
	private ListViewForScrollView data_lv;
	private SetDiscountsStoreAdapter adapter;
	private AccountInfo userInfo ;
	/**
	 * The identity and balance come from the Intent and are passed on to the adapter. store is the
	 * search text and stays null until the first search.
	 */
	private String store,user_name,user_id,real_name,dealBalance,type;
	private MyRegionRequest myRegionRequest;
	private List<SetDiscountStoreInfo> setStoreList = new ArrayList<SetDiscountStoreInfo>();
	private long exitTime = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_store, 1);
		user_name=getIntent().getStringExtra("user_name");
		type=getIntent().getStringExtra("type");
		real_name=getIntent().getStringExtra("real_name");
		user_id=getIntent().getStringExtra("user_id");
		dealBalance=getIntent().getStringExtra("dealBalance");
		// getSetDiscountStore calls getUser_name on this stored account, so a saved account must
		// be present before the first load in onCreate.
		userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");
		loadView();
		getSetDiscountStore();
	}
	 @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	   if (keyCode == KeyEvent.KEYCODE_BACK ){
		   if ((System.currentTimeMillis() - exitTime) > 2000){
			   // With type "1" the back key opens MyRegionActivity with Type "1", matching the
			   // title arrow; otherwise it only finishes this screen.
			   if ("1".equals(type)) {
					Intent intent = new Intent();
					intent.setClass(SetStoreDiscountsActivity.this, MyRegionActivity.class);
					intent.putExtra("Type", "1");
					startActivity(intent);
					finish();
				} else {
				   finish();
				 }
		   }else {
		   finish();
		   }
	   }
	   return false;
     }
	/**
	 * 控件初始化
	 */
	private void loadView(){
		/**
		 * 点击返回按钮
		 */
		if("1".equals(type)){
			showTitleLeftButton(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent();
					intent.setClass(SetStoreDiscountsActivity.this, MyRegionActivity.class);
					intent.putExtra("Type", "1");
					startActivity(intent);
					finish();
				}
				}); 
		}
		else{
			showTitleBackButton();
		}

		setTitle("设置折扣店铺");
		name_tv = (TextView) findView(R.id.name_tv);
		money_num_tv = (TextView) findView(R.id.money_num_tv);
		stroe_et=(EditText) findView(R.id.stroe_et);
		show_null_tv=(TextView) findView(R.id.show_null_tv);
		data_lv = (ListViewForScrollView) findView(R.id.data_lv);
		search_btn=(Button) findView(R.id.search_btn);
		search_btn.setOnClickListener(this);
		/**
		 * 注入数据
		 */
		if(!MatchUtil.isEmpty(real_name)){
			name_tv.setText(real_name);
		}
		else{
			name_tv.setText(user_name);
		}
		
		if(!MatchUtil.isEmpty(dealBalance)){
		money_num_tv.setText("￥"+dealBalance);}
		adapter = new SetDiscountsStoreAdapter(SetStoreDiscountsActivity.this,setStoreList);
		data_lv.setAdapter(adapter);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			store = stroe_et.getText().toString().trim();
			// Old rows are cleared before the request, so an empty result leaves the list empty
			// and shows the empty-state text.
			setStoreList.clear();
			getSetDiscountStore();
			break;

		}
	}
	/**
	 * 这是查询数据接口
	 */
	private void getSetDiscountStore() {
		myRegionRequest = new MyRegionRequest();
		// The request carries no page parameter, so each call returns one complete list for the
		// search text.
		myRegionRequest.getSetDiscountStore(this, userInfo.getUser_name(),store,
				new IResponse() {

					@Override
					public void onSuccessResult(Object obj) {
						List<SetDiscountStoreInfo> tempList=(List<SetDiscountStoreInfo>) obj;
						if (!MatchUtil.isEmpty(tempList)) {
							data_lv.setVisibility(View.VISIBLE);
							show_null_tv.setVisibility(View.GONE);
							// Rows are appended here, and only a search clears them first, so both
							// the initial load and each search start from an empty list.
							setStoreList.addAll(tempList);
							adapter.setData(setStoreList);
							// The user's details are set again after every result so the adapter
							// has them alongside the current rows.
							adapter.setData(user_name,real_name,dealBalance,user_id);
							adapter.notifyDataSetChanged();
							
						} else {
							
							data_lv.setVisibility(View.GONE);
							show_null_tv.setVisibility(View.VISIBLE);
						}
					}
				});
	}
}
