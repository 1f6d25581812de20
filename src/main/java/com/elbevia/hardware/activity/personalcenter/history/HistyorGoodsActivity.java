/*
 * Shows the user's browsing history of goods in a swipeable list, loaded once through
 * UserRequest.historyGoods when the activity is created. The success callback replaces dataList
 * with the returned list and hands it to the adapter. The click and delete handlers read the
 * dataList field at the moment they run, so they see that replaced list. Swiping a row and
 * confirming calls delHistoryGoods with that row's goods_id, and the row is removed locally only
 * in that call's success callback. Tapping a row opens GoodsDetailActivity with the row's
 * goods_id.
 */
package com.elbevia.hardware.activity.personalcenter.history;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.adapter.HistoryGoodsListAdapter;
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.UserRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.view.swipemenulistview.SwipeMenu;
import com.elbevia.hardware.view.swipemenulistview.SwipeMenuCreator;
import com.elbevia.hardware.view.swipemenulistview.SwipeMenuItem;
import com.elbevia.hardware.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class HistyorGoodsActivity extends BaseActivity {
    
    private final String TAG = HistyorGoodsActivity.class.getSimpleName();

    private SwipeMenuListView data_lv;
    private HistoryGoodsListAdapter adapter;
    /**
     * Starts empty for the adapter and is replaced wholesale by the history request's result
     * instead of being filled in place.
     */
    private List<GoodsListInfo> dataList = new ArrayList<GoodsListInfo>();
    /**
     * A single instance serves both the history load and every delete request.
     */
    private UserRequest userRequest;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_goods, 2);
        showTitleBackButton();
        userRequest = new UserRequest();
        
        data_lv = (SwipeMenuListView) findView(R.id.data_lv);
        adapter = new HistoryGoodsListAdapter(this, dataList);
        data_lv.setAdapter(adapter);
        
        init();
       
    }
    
    private void init() {

        // create swipe menu
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(
                        new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(ResourcesUtil.dip2px(HistyorGoodsActivity.this, 100));
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                deleteItem.setTitleSize(18);
                // This is the only item added to the menu, so index 0 in onMenuItemClick is this
                // delete action.
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        data_lv.setMenuCreator(creator);
        
        // listen for menu item clicks
        data_lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                case 0:
                    // delete
                	new MyAlertDialog(HistyorGoodsActivity.this, "确认删除该足迹？", new MyAlertDialog.MyAlertDialogUser() {
    					@Override
    					public void onResult(boolean confirm, Bundle bundle) {
    						if(confirm){
								try{
									// The row index is captured at swipe time, and the same
									// position is removed when the server call succeeds.
									String goods_id = dataList.get(position).getGoods_id();
									userRequest.delHistoryGoods(HistyorGoodsActivity.this, goods_id, new IResponse() {
										@Override
										public void onSuccessResult(Object obj) {
											// The row is dropped only here, inside the success
											// callback, so the list changes only after
											// delHistoryGoods reports success.
											dataList.remove(position);
											adapter.setData(dataList);
											adapter.notifyDataSetChanged();
										}
									});
								}catch(Exception e){
									
								}
							}
    					}
    				}).show();
                    break;
                }
            }
        });
        
        data_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try{
					Intent intent = new Intent(HistyorGoodsActivity.this,GoodsDetailActivity.class);
					intent.putExtra("goods_id", dataList.get(position).getGoods_id());
					startActivity(intent);
				}catch(Exception e){
				}
			}
        	
        });
        
        ActivityUtil.showDialog(this);
        userRequest.historyGoods(this, new IResponse() {
			@Override
			public void onSuccessResult(Object obj) {
				Log.d(TAG, "获取我的足迹");
				// The result object is cast to List<GoodsListInfo>, so the request's success value
				// must be that type. It replaces the list object the adapter was built with.
				dataList	= (List<GoodsListInfo>) obj;
				// setData passes the new list object to the adapter, which was constructed with
				// the earlier empty one.
				adapter.setData(dataList);
				adapter.notifyDataSetChanged();
			}
		});
        

    }
}
