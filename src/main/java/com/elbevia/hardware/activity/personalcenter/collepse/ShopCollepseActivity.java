/*
 * Lists the shops the user has collected in a swipeable list and lets the user open a shop or
 * remove it from the collection. Rows arrive in batches from the Store.mycollect service. getData
 * sends how many rows are already held, getShopListener appends each non-empty batch to shopList
 * and records the new size, and stopping a scroll on the last row triggers the next call. Swiping
 * a row and confirming the dialog stores its index in delPosition and sends Store.delcollect with
 * its store_id. delProductListener then removes that index from shopList only after a "200" reply.
 * Tapping a row opens StoreIndexActivity with the row's store_id.
 */
package com.elbevia.hardware.activity.personalcenter.collepse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.store.StoreIndexActivity;
import com.elbevia.hardware.adapter.CollepseShopListAdapter;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.ShopInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.view.swipemenulistview.SwipeMenu;
import com.elbevia.hardware.view.swipemenulistview.SwipeMenuCreator;
import com.elbevia.hardware.view.swipemenulistview.SwipeMenuItem;
import com.elbevia.hardware.view.swipemenulistview.SwipeMenuListView;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 
 * 商铺收藏
 * 
 *
 */
public class ShopCollepseActivity extends BaseActivity {
	
	private final String TAG = ShopCollepseActivity.class.getSimpleName();
	
	/**
	 * Kept so the anonymous listeners and response callbacks can show toasts and the loading
	 * dialog against this activity.
	 */
	private Context context;
	
	private SwipeMenuListView shop_lv;
	
	/**
	 * Built around shopList, so appends and removals on that list are what the rows show after
	 * notifyDataSetChanged.
	 */
	private CollepseShopListAdapter adapter;
	
	/**
	 * Holds only the latest parsed batch; each successful response replaces it before its rows are
	 * copied into shopList.
	 */
	private List<ShopInfo> tempList = new ArrayList<ShopInfo>();
	/**
	 * Every row loaded so far, in server order; positions reported by the list view index straight
	 * into it.
	 */
	private List<ShopInfo> shopList = new ArrayList<ShopInfo>();
	
	/**
	 * Despite the name, this is the count of rows already loaded and is sent as "num": 0 on the
	 * first call, then 10 after a first batch of ten rows, so the next call goes out with num=10.
	 */
	private int PAGE_SIZE = 0;
	
	/**
	 * Set when a delete is confirmed and read by delProductListener once the reply arrives,
	 * because the response callback receives no row index of its own.
	 */
	private int delPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_shopcollepse, 2);
		context = this;
		setTitle("店铺收藏");
		showTitleBackButton();
		noShowTitleRightButton();
		
		shop_lv = (SwipeMenuListView) findView(R.id.shop_lv);
		adapter = new CollepseShopListAdapter(this, shopList);
		shop_lv.setAdapter(adapter);
		
		// create swipe menu
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			
			@Override
			public void create(SwipeMenu menu) {
				// This is the only item added to the menu, so index 0 in onMenuItemClick is the
				// delete action.
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				// set item width
				deleteItem.setWidth(ResourcesUtil.dip2px(ShopCollepseActivity.this,
						70));
				deleteItem.setTitle("删除");
				deleteItem.setTitleColor(getResources().getColor(R.color.white));
				deleteItem.setTitleSize(18);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		shop_lv.setMenuCreator(creator);
		
		// listen for menu item clicks
		shop_lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					// delete
					
					new MyAlertDialog(ShopCollepseActivity.this, "确认取消该收藏？", new MyAlertDialog.MyAlertDialogUser() {
						@Override
						public void onResult(boolean confirm, Bundle bundle) {
							if(confirm){
								try{
									// Stored before the request goes out so the success callback
									// removes this same row.
									delPosition = position;
									ShopInfo shopInfo = shopList.get(position);
			                		Map<String, String> addParams = new HashMap<String, String>();
						    		addParams.put("store_id", shopInfo.getStore_id());
						    		// delProductListener's finally block closes this dialog when
						    		// the response is handled.
						    		ActivityUtil.showDialog(context);
							    	MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("https://api.mall.example/Public/myapp/index.php?service=Store.delcollect" + VolleyUtil.params(addParams), null, delProductListener , errorListener));
								
								
								}catch(Exception e){
									
								}
							}
							
						}
					}).show();
	    			
					
					break;
				}
			}
		});
		
		shop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try{
					
					ShopInfo shopInfo = shopList.get(position);
					Intent intent = new Intent(context,StoreIndexActivity.class);
					intent.putExtra("store_id", shopInfo.getStore_id());
					startActivity(intent);
					
				}catch(Exception e){
				}
				
			}
			
		});
		
		shop_lv.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Stopping on the last row asks for the next batch.
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1){
					// Example: with 10 rows loaded, stopping with row index 9 visible calls
					// getData with num=10. Every later stop at the bottom sends another request,
					// and an empty reply only shows the no-more toast.
					getData();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
			
		});
		
		// First batch, sent with num=0.
		getData();
		
		
	}

	private void getData(){
		ActivityUtil.showDialog(this);
		HashMap<String, String>params = new HashMap<String, String>();
		// Sends the number of rows already held, not a fixed page length.
		params.put("num", PAGE_SIZE+"");
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("https://api.mall.example/Public/myapp/index.php?service=Store.mycollect" + VolleyUtil.params(params), null, getShopListener , new ErrorListerner(this)));
	}
	
	Response.Listener<JsonObject> getShopListener = new Response.Listener<JsonObject>(){
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "收藏的店铺返回 : "+response.toString());
            try{
            	DataArrayInfo dataInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
            	// Success requires a parsed result that MatchUtil does not report as empty and
            	// whose ret is the string "200"; anything else goes to the error toast.
            	if(!MatchUtil.isEmpty(dataInfo) && "200".equals(dataInfo.getRet())){
            		tempList.clear();
        			// The parsed list replaces tempList instead of refilling the list cleared just
        			// above.
        			tempList = (List<ShopInfo>) JsonUtil.jsonArray2List(dataInfo.getData().toString(), new TypeToken<List<ShopInfo>>(){});
        			if(tempList.size()>0){
        				shopList.addAll(tempList);
        				adapter.setData(shopList);
        				adapter.notifyDataSetChanged();
        			}else{
        				ActivityUtil.showShortToast(ShopCollepseActivity.this, "没有更多的收藏了");
        			}
        			// Recomputed after each successful reply, so an empty batch leaves the count
        			// unchanged and the next scroll to the bottom asks from the same position
        			// again.
        			PAGE_SIZE = shopList.size();
    			}else{
    				VolleyUtil.showErrorToast(ShopCollepseActivity.this, dataInfo);
    			}

            }catch(Exception e){
            	e.printStackTrace();
            	ActivityUtil.showShortToast(ShopCollepseActivity.this, R.string.json_error);
            }finally{
            	// Runs on success, server error and parse failure alike, closing the dialog opened
            	// by getData.
            	ActivityUtil.dismissDialog();
    		}
        }
    };
    
    Response.Listener<JsonObject> delProductListener = new Response.Listener<JsonObject>(){
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "删除收藏的商铺===>>"+response.toString());
            try {
            	// The inner try covers parsing and the ret check. Its early returns still pass
            	// through the outer finally, so the dialog closes on every path.
            	try {
            		DataObjectInfo dataInfo  = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
            		if(MatchUtil.isEmpty(dataInfo) || !"200".equals(dataInfo.getRet())) {
            			VolleyUtil.showErrorToast(context, dataInfo);
            			return;
            		}
            		ActivityUtil.showShortToast(context, "您已成功将该店铺移出收藏夹");
            	}catch(Exception e){
            		e.printStackTrace();
            		ActivityUtil.showShortToast(context, R.string.json_error);
            		return;
            	}
            	// only drop the row once the server confirmed the removal
            	try{
            		// Removes by the stored index, then hands the same list back to the adapter
            		// and redraws.
            		shopList.remove(delPosition);
            		adapter.setData(shopList);
            		adapter.notifyDataSetChanged();
            		
            	}catch(Exception e){
            		
            	}
            }finally{
            	ActivityUtil.dismissDialog();
            }
        }
    };
}
