/*
 * Shows a paged list of discounted goods for one store and user, both taken from the Intent, with
 * search by member and account text, pull-down refresh and pull-up loading, plus a button that
 * adds every listed item's spec id to that user's purchase records in one request. onCreate reads
 * the extras, builds the views in loadView and fetches page one. Search, header refresh and footer
 * refresh all go through getSetDiscountGoods, which shares currentPage and searchList with the
 * adapter. Tapping an item opens EditDiscountActivity for a result, and onActivityResult writes
 * the returned discount back into the same list entry by its position.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.SetDiscountsAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.SearchDiscountInfo;
import com.elbevia.hardware.model.SetDiscountsInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.MyRegionRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.view.RoundImageView;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置折扣商品
 * 
 */
public class SetDiscountsActivity extends BaseActivity implements View.OnClickListener,PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener{
	private final String TAG = SetDiscountsActivity.class.getSimpleName();
	private TextView name_tv,money_num_tv,store_tv,show_null_tv;
	private EditText menber_et,account_et;
	private Button search_btn;
	private ListViewForScrollView data_lv;
	/**
	 * types is the search mode sent with the query; specs and spec hold the comma-joined spec ids
	 * built for the one-key purchase record request.
	 */
	private String menber,account,types,spec="",specs="";
	private SetDiscountsAdapter adapter;
	private RoundImageView iv_head_logout;
	private LinearLayout add_discount_ll,onekey_shoping_ll;
	private AccountInfo userInfo ;
	private MyRegionRequest myRegionRequest;
	private SetDiscountsInfo setDiscountsInfo;
	private String user_name,user_id,real_name,dealBalance,store,type,store_id,position,discount_price,discount;
	/**
	 * currentPage is the next page to request; it starts at 1 and only moves forward after a page
	 * returns rows. id is the list index parsed from an edit result.
	 */
	private int currentPage = 1,id;
	private PullToRefreshView refresh_view;
	private List<SearchDiscountInfo> searchList = new ArrayList<SearchDiscountInfo>();
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_discounts, 1);
		store = getIntent().getStringExtra("store");
		type = getIntent().getStringExtra("type");
		store_id=getIntent().getStringExtra("store_id");
		user_name=getIntent().getStringExtra("user_name");
		real_name=getIntent().getStringExtra("real_name");
		user_id=getIntent().getStringExtra("user_id");
		dealBalance=getIntent().getStringExtra("dealBalance");
		userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");
		loadView();
		// The first load runs before any search, so menber, account and types are still null when
		// they are passed to the request.
		getSetDiscountGoods();
	}
	/**
	 * 控件初始化
	 */
	private void loadView(){
		/**
		 * 点击返回按钮
		 */
		if("1".equals(type)){
			// With type "1" the title arrow reopens SetStoreDiscountsActivity with the user's
			// extras instead of only closing, and onKeyDown does the same for the hardware back
			// key.
			showTitleLeftButton(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent();
					intent.setClass(SetDiscountsActivity.this, SetStoreDiscountsActivity.class);
					intent.putExtra("user_name", user_name);
					intent.putExtra("real_name", real_name);
					intent.putExtra("store_id", store_id);
					intent.putExtra("dealBalance", dealBalance);
					intent.putExtra("type", "1");
					startActivity(intent);
					finish();
				}
				}); 
		}
		else{
			showTitleBackButton();
		}

		setTitle("设置折扣商品");
		store_tv=(TextView) findView(R.id.store_tv);
		iv_head_logout = (RoundImageView) findView(R.id.iv_head_logout);
		name_tv = (TextView) findView(R.id.name_tv);
		money_num_tv = (TextView) findView(R.id.money_num_tv);
		add_discount_ll = (LinearLayout) findView(R.id.add_discount_ll);
		onekey_shoping_ll = (LinearLayout) findView(R.id.onekey_shoping_ll);
		menber_et=(EditText) findView(R.id.menber_et);
		show_null_tv=(TextView) findView(R.id.show_null_tv);
		refresh_view=(PullToRefreshView) findView(R.id.refresh_view);
		account_et=(EditText) findView(R.id.account_et);
		search_btn=(Button) findView(R.id.search_btn);
		data_lv = (ListViewForScrollView) findView(R.id.data_lv);
		search_btn.setOnClickListener(this);
		add_discount_ll.setOnClickListener(this);
		onekey_shoping_ll.setOnClickListener(this);
		refresh_view.setOnFooterRefreshListener(this);
		refresh_view.setOnHeaderRefreshListener(this);
		// The adapter and the activity share searchList, so every later clear, addAll or item edit
		// appears in the list after a notify call.
		adapter = new SetDiscountsAdapter(SetDiscountsActivity.this,searchList);
		data_lv.setAdapter(adapter);
		/**
		 * 注入数据
		 */
		if(!MatchUtil.isEmpty(real_name)){
			// The real name is shown when present, and the login name is the fallback when it is
			// empty.
			name_tv.setText(real_name);
		}
		else{
		name_tv.setText(user_name);
		}
		if(!MatchUtil.isEmpty(dealBalance)){
		money_num_tv.setText("￥"+dealBalance);}
		if(!MatchUtil.isEmpty(store)){
		store_tv.setText(store);}
		VolleyUtil.setImage(iv_head_logout, "");
		/**
         * Item事件
         */
        data_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
            	Intent intent = new Intent();
				intent.setClass(SetDiscountsActivity.this, EditDiscountActivity.class);
				// position is sent as a string and onActivityResult reads it back under the same
				// key to find the row. Request code 1 is the code that onActivityResult checks.
				intent.putExtra("id", searchList.get(position).getGoodId());
				intent.putExtra("spec_id",searchList.get(position).getSpecId());
				intent.putExtra("user_name", user_name);
				intent.putExtra("real_name", real_name);
				intent.putExtra("dealBalance", dealBalance);
				intent.putExtra("position",""+position);
				Log.d(TAG, "position==="+position);
				startActivityForResult(intent, 1);
                 
            }
        });
	}
	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	   // With type "1" the back key reopens the store list with the user's extras; otherwise it
	   // only finishes this screen.
	   if (keyCode == KeyEvent.KEYCODE_BACK ){
		   if ((System.currentTimeMillis() - exitTime) > 2000){
			   if("1".equals(type)){
				   Intent intent=new Intent();
					intent.setClass(this, SetStoreDiscountsActivity.class);
					intent.putExtra("user_name", user_name);
					intent.putExtra("real_name", real_name);
					intent.putExtra("store_id", store_id);
					intent.putExtra("dealBalance", dealBalance);
					intent.putExtra("type", "1");
					startActivity(intent);
					finish();
			   }
			   else{
			   finish();}
		   }
		   else {
		   finish();
		   }
	}
	   return false;
	 }
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
		/**
		 * 点击查询按钮
		 */
		case R.id.search_btn:
			menber=menber_et.getText().toString().trim();
			account=account_et.getText().toString().trim();
			// The mode follows the filled fields: member only gives "1", account only gives "2",
			// and both give "3". If both are empty, types keeps the value from the previous
			// search.
			if (!MatchUtil.isEmpty(menber)) {
				types = "1";
			} 
			if (!MatchUtil.isEmpty(account)) {
				types = "2";
			} 
			
			if (!MatchUtil.isEmpty(menber)&&!MatchUtil.isEmpty(account)) {
				types="3";
			} 
			// A new search restarts at page 1, so the success handler clears the old rows before
			// it adds the new ones.
			currentPage = 1;
			refresh_view.setPullUpLock(true);
			getSetDiscountGoods();
			break;
		/**
		 * 点击添加折扣商品
		 */	
		case R.id.add_discount_ll:
			intent.setClass(SetDiscountsActivity.this, AddDiscountsActivity.class);
			intent.putExtra("user_id", user_id);
			intent.putExtra("user_name", user_name);
			intent.putExtra("real_name", real_name);
			intent.putExtra("dealBalance", dealBalance);
			intent.putExtra("store", store);
			intent.putExtra("store_id", store_id);
			startActivity(intent);
			break;
		/**
		 * 一键加入购物记录
		 */	
		case R.id.onekey_shoping_ll:
			specs = "";
			spec = "";
			// Joins the spec id of every loaded row with commas. For ids 11 and 12, specs ends as
			// "11,12," and spec as "11,12". Only rows already loaded are included.
			for(int i=0;i<searchList.size();i++){
			String sku=searchList.get(i).getSpecId();
			specs=specs+sku+",";
			spec = specs.substring(0, specs.length() - 1);
			}
			// With no rows, spec stays empty and a toast is shown instead of sending a request.
			if(!MatchUtil.isEmpty(spec)){
			getOneKeyRecord();
			}
			else{
				ActivityUtil.showShortToast(SetDiscountsActivity.this, "暂无商品可加入");
			}
			break;
		}
	}
	/**
	 * 这是查询数据接口
	 */
	private void getSetDiscountGoods() {
		myRegionRequest = new MyRegionRequest();
		// Requests page currentPage with a page size of 10, using the search fields as they stand.
		myRegionRequest.getSetDiscountGoods(this, user_name, store_id, menber, account, types, currentPage+"", "10",
				new IResponse() {

					@Override
					public void onSuccessResult(Object obj) {
						try {
							// Page 1 replaces the list; later pages append to it.
							if (currentPage == 1) {
								searchList.clear();
							}
							Log.d(TAG, "obj==="+obj);
							setDiscountsInfo=(SetDiscountsInfo) obj;
							List<SearchDiscountInfo> tempList = setDiscountsInfo.getList();
							if (!MatchUtil.isEmpty(tempList)) {
								show_null_tv.setVisibility(View.GONE);
								data_lv.setVisibility(View.VISIBLE);
								searchList.addAll(tempList);
								// The page number advances only on a non-empty page, so the next
								// footer refresh asks for the following page.
								currentPage++;
								adapter.setData(searchList);
								adapter.setData(user_name,real_name,dealBalance);
								// currentPage is 2 right after the first page loads, and that case
								// takes a full invalidate. Appended pages use
								// notifyDataSetChanged.
								if (currentPage == 2) {
								  adapter.notifyDataSetInvalidated();
								} else {
								  adapter.notifyDataSetChanged();
								 }
								refresh_view.setMinimumHeight(300);
								
								
							} else {
								// An empty first page shows the empty-state text. An empty later
								// page keeps the list and shows a no-more toast. Both cases clear
								// the pull-up lock that a search or header refresh sets.
								if (currentPage == 1) {
									show_null_tv.setVisibility(View.VISIBLE);
									data_lv.setVisibility(View.GONE);
									refresh_view.setPullUpLock(false);
								} else {
									ActivityUtil.showShortToast(SetDiscountsActivity.this,"没有更多了");
									show_null_tv.setVisibility(View.GONE);
									data_lv.setVisibility(View.VISIBLE);
									refresh_view.setPullUpLock(false);
								}
							}
							 refresh_view.onFooterRefreshComplete();
						      refresh_view.onHeaderRefreshComplete();
						} catch (Exception e) {
							e.printStackTrace();
							ActivityUtil.showShortToast(SetDiscountsActivity.this,
									R.string.json_error);
						} finally {
							  refresh_view.onFooterRefreshComplete();
						      refresh_view.onHeaderRefreshComplete();
						}
					}
				});
	}
	/**
	 * 下拉刷新
	 * 
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resets to page 1 the same way a search does and keeps the current search fields.
		currentPage = 1;
		refresh_view.setPullUpLock(true);
		getSetDiscountGoods();
	}

	/**
	 * 上提加载
	 * 
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Requests currentPage, which already points past the last page that returned rows.
		getSetDiscountGoods();
	}
	/**
	 * 一键加入购物记录
	 */
	private void getOneKeyRecord() {
		// The name is read from the header now, so the success dialog names the user shown on
		// screen.
		final String name=name_tv.getText().toString().trim();
		myRegionRequest = new MyRegionRequest();
		myRegionRequest.getOneKeyRecord(this,user_id,spec,
				new IResponse() {

					@Override
					public void onSuccessResult(Object obj) {
					     Boolean result =(Boolean) obj;
					     // A false result shows nothing.
					     if(result){
					    	 new MyAlertDialog(SetDiscountsActivity.this, "", "成功加入“"+name+"”"+"购买记录","确认",false, new MyAlertDialog.MyAlertDialogUser() {
									
									@Override
									public void onResult(boolean arg0, Bundle arg1) {
	
									}
								}).show();
					     }
						
					}
				});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request 1 that come back with result code 1 carry a new discount.
		if (requestCode == 1 && resultCode == 1) {
			position= data.getExtras().getString("position");
	    	discount_price= data.getExtras().getString("discount_price");
	    	discount= data.getExtras().getString("discount");
	    	Log.d(TAG, "discount_price==="+discount_price);
	    	Log.d(TAG, "discount==="+discount);
	    	Log.d(TAG, "position==="+position);
		// If position does not parse, id keeps its previous value, which starts at 0.
		try {
				id=Integer.valueOf(position);
		} catch (Exception e) {
		}
			// Updates the row in place, so the list shows the new discount and price without a
			// reload.
			searchList.get(id).setDiscount(discount);
			searchList.get(id).setDiscountPrice(discount_price);
		adapter.notifyDataSetChanged();
		}
	}
}
