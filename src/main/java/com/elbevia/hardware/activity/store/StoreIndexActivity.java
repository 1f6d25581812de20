/*
 * Shows one store's goods in a pull-to-refresh grid, with tabs that change the listing and buttons
 * to search, view store details, add the store to favorites, browse categories and call the
 * seller. onCreate reads the store id, init binds the views and adapter, and getData sends a goods
 * request built from the shared params map. goodsListener appends the results to dataList, the
 * same list the adapter shows. The tab buttons' selected state and the type field decide which
 * listing is asked for. Header pulls reset the page and footer pulls advance it. Store details are
 * fetched once, kept in detailInfo, and reused after that.
 */
package com.elbevia.hardware.activity.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.index.search.IndexSearchActivity;
import com.elbevia.hardware.activity.personalcenter.message.MessageListActivity;
import com.elbevia.hardware.adapter.SellerListAdapter;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.model.StoreContactInfo;
import com.elbevia.hardware.model.StoreDetailInfo;
import com.elbevia.hardware.model.StoreIndexInfo;
import com.elbevia.hardware.model.StoreInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreIndexActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener{

	/**
	 * Log tag used by every response listener below.
	 */
	private final String TAG = StoreIndexActivity.class.getSimpleName();
	
	//search_title_rl搜索框标题背景，store_logo_bg_rl：店铺logo背景，store_logo_iv,店铺logo,店铺名
	private RelativeLayout search_title_rl, store_logo_bg_rl;
	/**
	 * Receives the blurred store logo from the first goods response that carries store info.
	 */
	private ImageView store_logo_iv;
	private TextView store_name_tv;
	// ===所有商品 新品 排序 商品类型
	private Button all_btn, new_btn, sale_btn, goods_btn;

	private PullToRefreshView list_pull_refresh_view;
	// 此处是填充当中的内容的
	private GridView store_goods_gv;
	
	/**
	 * Wraps dataList itself, so refreshing the grid only needs setData and notifyDataSetChanged.
	 */
	private SellerListAdapter adapter;
	/**
	 * Null until detailListener parses a detail response; once set, both detail entry points open
	 * the detail screen without a request.
	 */
	private StoreDetailInfo detailInfo;
	private String store_id;

	/**
	 * Collects goods across pages; getData clears it only when page 1 is requested.
	 */
	private List<GoodsListInfo> dataList=new ArrayList<GoodsListInfo>();
	/**
	 * One-based page sent to the server; for example, two footer pulls after a fresh load send
	 * page 3.
	 */
	private int page = 1;
	/**
	 * Query map shared by every request: store_id is put in once, and getData overwrites page and
	 * type on each call.
	 */
	private Map<String, String> params;
	/**
	 * Ensures the logo and store name are set only from the first response that includes store
	 * info.
	 */
	private boolean firstFlag=true;
	/**
	 * Listing code sent as "type": "3" for all goods, "1" for sale_btn and "4" for goods_btn, as
	 * set in onClick.
	 */
	private String type="3";
	/**
	 * Set to "detail" for a logo tap and "" for the detail button, then forwarded as the "type"
	 * extra.
	 */
	private String detailType="";//是否点击logo进入店铺详情
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_index);
		showTitleBackButton();
		// 获取到传过来的店铺的Id
		store_id = getIntent().getStringExtra("store_id");
		// With no store id the screen closes before init runs, so params and the views stay unset.
		if (MatchUtil.isEmpty(store_id)) {
			ActivityUtil.showShortToast(this, "店铺数据获取失败");
			finish();
		} else {
			// This dialog is dismissed in the finally block of goodsListener once the first page
			// arrives.
			ActivityUtil.showDialog(this);
			init();
			// params must exist before getData, which writes page and type into it.
			params = new HashMap<String, String>();
			params.put("store_id", store_id);
			getData();
		}
	}

	private void init() {
		//搜索区域
		search_title_rl = (RelativeLayout) findView(R.id.search_title_rl);
		
		store_logo_bg_rl = (RelativeLayout) findView(R.id.store_logo_bg_rl);
		store_logo_iv = (ImageView) findView(R.id.store_logo_iv);
		//店铺标题
		store_name_tv = (TextView) findView(R.id.store_name_tv);
		//排序按钮
		all_btn = (Button) findView(R.id.all_btn);
		new_btn = (Button) findView(R.id.new_btn);
		sale_btn = (Button) findView(R.id.sale_btn);
		goods_btn = (Button) findView(R.id.goods_btn);
		//刷新控制
		list_pull_refresh_view = (PullToRefreshView) findView(R.id.list_pull_refresh_view);
		//展示的区域
		store_goods_gv = (GridView) findView(R.id.store_goods_gv);
		// The adapter and the listeners share one list instance, so appended goods appear after
		// notifyDataSetChanged.
		adapter = new SellerListAdapter(this, dataList);
		store_goods_gv.setAdapter(adapter);
		list_pull_refresh_view.setOnFooterRefreshListener(this);
		// Header pulls reload from page 1 and footer pulls load the next page.
		list_pull_refresh_view.setOnHeaderRefreshListener(this);
		// 所有商品中的所有是被选中的
		all_btn.setSelected(true);
	}
     //获取数据
	private void getData() {
		// Writing page and type on every call keeps them in the map even after the favorite case
		// replaces it with a map holding only store_id.
		params.put("page", "" + page);
		params.put("type", type);
		// Later pages append to the list, while page 1 starts it fresh, so a tab switch or a
		// header pull replaces the old goods.
		if (page == 1) {
			dataList.clear();
		}
		// The URL follows the New tab's selection, so footer pulls while that tab is selected keep
		// paging the new-goods service; the bare URL also serves as the request tag.
		String url = new_btn.isSelected() ? "http://api.store.example/Public/myapp/index.php?service=store.newgoods"
				: "http://api.store.example/Public/myapp/index.php?service=Store.index";
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest(url
						+ VolleyUtil.params(params), null, goodsListener,
						errorListener), url);

	}

	/**
	 * Each tab case acts only when that tab is not already selected, so tapping the active tab
	 * sends no request.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		// ====商品的搜搜框
		case R.id.search_et:
			startActivity(new Intent(this, IndexSearchActivity.class).putExtra(
					"store_id", store_id));
			break;
		// ====所有商品
		case R.id.all_btn:
			// A tab switch selects this button, clears the other three, sets the listing type and
			// restarts at page 1.
			if (!all_btn.isSelected()) {
				all_btn.setSelected(true);
				new_btn.setSelected(false);
				sale_btn.setSelected(false);
				goods_btn.setSelected(false);
				type="3";
				page = 1;
				ActivityUtil.showDialog(this);
				getData();
			}
			break;
		// ====信息按钮
		case R.id.news_btn:
			startActivity(new Intent(this, MessageListActivity.class));
			break;
		// ====店铺详情按钮
		case R.id.store_detail_btn:
			detailType="";
			// Details cached by an earlier detailListener call are reused here.
			if (!MatchUtil.isEmpty(detailInfo)) {
				goStoreDetailActivity();
			} else {
				ActivityUtil.showDialog(this);
				// With no cached details, detailListener opens the detail screen once the response
				// arrives.
				MyApplication.getInstance().addToRequestQueue(
						new JsonObjectMapGetRequest("http://api.store.example/Public/myapp/index.php?service=Store.Storedetail"
								+ VolleyUtil.params(params),
								null, detailListener, errorListener),
						"http://api.store.example/Public/myapp/index.php?service=Store.Storedetail");
			}
			break;
		// ====店铺logo，进入店铺详情
		case R.id.store_logo_bg_rl:
			// Same flow as the detail button, but the detail screen receives "detail" as its type.
			detailType="detail";
			if (!MatchUtil.isEmpty(detailInfo)) {
				goStoreDetailActivity();
			} else {
				ActivityUtil.showDialog(this);
				MyApplication.getInstance().addToRequestQueue(
						new JsonObjectMapGetRequest("http://api.store.example/Public/myapp/index.php?service=Store.Storedetail"
								+ VolleyUtil.params(params),
								null, detailListener, errorListener),
						"http://api.store.example/Public/myapp/index.php?service=Store.Storedetail");
			}
			break;
		//新品
			case R.id.new_btn:
		          // This case resets the page and clears the list itself, and params still holds
		          // the type that getData last wrote.
		          if(!new_btn.isSelected()){
		        	  all_btn.setSelected(false);
		       		new_btn.setSelected(true);
		      		sale_btn.setSelected(false);
		      		goods_btn.setSelected(false);
		      		ActivityUtil.showDialog(this);
		      		page = 1;
		      		params.put("page", "" + page);
		      		if (page == 1) {
		      			dataList.clear();
		      		}
		      		MyApplication.getInstance().addToRequestQueue(
		      				new JsonObjectMapGetRequest("http://api.store.example/Public/myapp/index.php?service=store.newgoods"
		      						+ VolleyUtil.params(params), null, goodsListener,
		      						errorListener), "http://api.store.example/Public/myapp/index.php?service=store.newgoods");
		          }
			break;
		// ====收藏
		case R.id.store_collection_iv:
			// Replaces the shared map with one holding only store_id, and the next getData call
			// puts page and type back.
			params = new HashMap<String, String>();
			params.put("store_id", store_id);
			ActivityUtil.showDialog(this);
			MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.store.example/Public/myapp/index.php?service=store.addCollect" +
						VolleyUtil.params(params),null, collectListener,errorListener), "http://api.store.example/Public/myapp/index.php?service=store.addCollect");

				break;
		// ====排序 type=1
		case R.id.sale_btn:
			 if(!sale_btn.isSelected()){
			all_btn.setSelected(false);
			new_btn.setSelected(false);
			sale_btn.setSelected(true);
			goods_btn.setSelected(false);
			type="1";
			page = 1;
			ActivityUtil.showDialog(this);
			getData();
		  }
			break;
		// ====商品类型
		case R.id.goods_btn:
			if (!goods_btn.isSelected()) {
				all_btn.setSelected(false);
				new_btn.setSelected(false);
				sale_btn.setSelected(false);
				goods_btn.setSelected(true);
				type="4";
				page = 1;
				ActivityUtil.showDialog(this);
				getData();
				
			}
			break;
			case R. id.store_type_btn:
				// The category screen needs only the store id.
				Intent intent = new Intent(this, StoreCategoryActivity.class);
				intent.putExtra("store_id", store_id);
				startActivity(intent);
				break;
			case  R.id.store_contact_btn:
					// The contact request reuses the shared params, so it also sends whatever page
					// and type were last written.
					ActivityUtil.showDialog(this);
					MyApplication.getInstance().addToRequestQueue(
							new JsonObjectMapGetRequest("http://api.store.example/Public/myapp/index.php?service=Store.Storecontact"
									+ VolleyUtil.params(params),
									null, contactListener, errorListener),
							"http://api.store.example/Public/myapp/index.php?service=Store.Storecontact");
			break;

	
		default:
			break;
		}
	}

	/**
	 * Parses the response envelope, treats ret "200" as success, and reads the data field as a
	 * StoreIndexInfo holding the store info and a page of goods.
	 */
	Response.Listener<JsonObject> goodsListener=new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "店铺首页response : " + response.toString());
			try {
				DataObjectInfo baseInfo = (DataObjectInfo) JsonUtil.json2Obj(
						response.toString(), DataObjectInfo.class);
				// A return inside the try still runs the finally block, so the dialog and refresh
				// indicators are cleared on every path.
				if (baseInfo.isEmptyData()) {
					return;
				}
				if (MatchUtil.isEmpty(baseInfo) || !"200".equals(baseInfo.getRet())) {
					VolleyUtil.showErrorToast(StoreIndexActivity.this, baseInfo);
					return;
				} 
				
				StoreIndexInfo storeIndexInfo=(StoreIndexInfo) JsonUtil.json2Obj(baseInfo.getData().toString(), StoreIndexInfo.class);
				
				if(MatchUtil.isEmpty(storeIndexInfo)){
					return;
				}
				StoreInfo storeInfo=storeIndexInfo.getInfo();
				// Only the first response with store info fills the header, with the logo blurred
				// at 500 by 300.
				if (firstFlag && !MatchUtil.isEmpty(storeInfo)) {
					// 这里是第一次进行数据的加载
					firstFlag = false;
                      // 这里得到logo的路径来填充到本界面
                        VolleyUtil.setBlurImage(store_logo_iv,storeInfo.getStore_logo(), 500, 300);
						    store_name_tv.setText(storeInfo.getStore_name());
				}
				// An empty goods list leaves dataList unchanged, so pulling past the last page
				// adds nothing.
				if (!MatchUtil.isEmpty(storeIndexInfo.getGoods())) {
					dataList.addAll(storeIndexInfo.getGoods());
				}
					
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(StoreIndexActivity.this,
						R.string.json_error);
			} finally{
				// Runs after success, early returns and parse errors alike, so the grid is redrawn
				// and both pull indicators stop.
				adapter.setData(dataList);
				adapter.notifyDataSetChanged();
				ActivityUtil.dismissDialog();
				list_pull_refresh_view.onFooterRefreshComplete();
				list_pull_refresh_view.onHeaderRefreshComplete();
			}
		}
	};
	
	
	/**
	 * On success it shows the server's message; a non-200 ret or a parse error shows a failure
	 * toast instead.
	 */
	Response.Listener<JsonObject> collectListener=new Response.Listener<JsonObject>() {
		
		@Override
		public void onResponse(JsonObject response) {
		Log.d(TAG, "店铺收藏response : " + response.toString());
          try {
            	DataObjectInfo baseInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                   if(baseInfo.isEmptyData()){
                   	return;  
                   }
                   if(MatchUtil.isEmpty(baseInfo) || !"200".equals(baseInfo.getRet())){
                	   ActivityUtil.showShortToast(StoreIndexActivity.this,"收藏失败");
                      return; 
                    }
                   DataMsgInfo msgInfo = (DataMsgInfo) JsonUtil
   						.json2Obj(baseInfo.getData().toString(), DataMsgInfo.class);
   				if (!MatchUtil.isEmpty(msgInfo)) {
   					//得到提示的收藏消息
   					ActivityUtil.showShortToast(StoreIndexActivity.this,msgInfo.getMsg());
   				}

			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(StoreIndexActivity.this,"收藏失败");
			}finally{
			
		    	   ActivityUtil.dismissDialog();
		    	}
}
	};
	
	/**
	 * Picks a number from the contact data and offers to dial it; failures and missing numbers
	 * show "暂无联系信息".
	 */
	Response.Listener<JsonObject> contactListener=new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
		Log.d(TAG, "联系卖家response : " + response.toString());
          try {
            	DataObjectInfo baseInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                   if(baseInfo.isEmptyData()){
                   	return;  
                   }
                   if(MatchUtil.isEmpty(baseInfo) || !"200".equals(baseInfo.getRet())){
                	   ActivityUtil.showShortToast(StoreIndexActivity.this,"暂无联系信息");
                      return; 
                    }
                   StoreContactInfo contactInfo= (StoreContactInfo)JsonUtil.json2Obj(baseInfo.getData().toString(), StoreContactInfo.class);
                   
                   if(MatchUtil.isEmpty(contactInfo)){
                	   return ;
                   }
                
                   // Prefers getTel and falls back to getShouji, so a store with only a mobile
                   // number is dialled on that number.
                   String tel="";
                   if(!MatchUtil.isEmpty(contactInfo.getTel())){
                	  tel=contactInfo.getTel();
                   }else if(!MatchUtil.isEmpty(contactInfo.getShouji())){
                	   tel=contactInfo.getShouji();
                   }
                   if(!MatchUtil.isEmpty(tel)){
                	  callPhone(tel);
                   }else{
                	   ActivityUtil.showShortToast(StoreIndexActivity.this,"暂无联系信息");
                   }

			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(StoreIndexActivity.this,"暂无联系信息");
			}finally{
			
		    	   ActivityUtil.dismissDialog();
		    	}
}
	};
	
	
	/**
	 * Stores the parsed details in detailInfo so that later taps skip the request, then dismisses
	 * the dialog and opens the detail screen from the finally block.
	 */
	Response.Listener<JsonObject> detailListener=new Response.Listener<JsonObject>() {
		
		@Override
		public void onResponse(JsonObject response) {
	      Log.d(TAG, "店铺详情response : " + response.toString());
           try {
         	DataObjectInfo baseInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
               if(baseInfo.isEmptyData()){
                return; 
                }
                if(MatchUtil.isEmpty(baseInfo) || !"200".equals(baseInfo.getRet())){
                  return; 
                 }
                detailInfo=  (StoreDetailInfo) JsonUtil.json2Obj(baseInfo.getData().toString(), StoreDetailInfo.class);
                 

		} catch (Exception e) {
			e.printStackTrace();
		}finally{
	
    	   ActivityUtil.dismissDialog();
    	     goStoreDetailActivity();
    	}
	}
          };


	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Page 1 makes getData clear dataList before the reload.
		page = 1;
		getData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The next page is appended to the goods already shown.
		page++;
		getData();
	}
	
	
	/**
	 * Sends the cached details, the store id and detailType, the last read under the "type" extra.
	 */
	private void goStoreDetailActivity(){
		Intent intent=new Intent(this,StoreDetailActivity.class);
		intent.putExtra("detail", detailInfo);
		intent.putExtra("store_id", store_id);
		intent.putExtra("type", detailType);
		startActivity(intent);
	}
	
	/**
	 * The call is placed only when the user confirms, with the number wrapped in a tel: URI for
	 * ACTION_CALL, which Android allows only with the CALL_PHONE permission.
	 */
	private void callPhone(final String tel) {
		new MyAlertDialog(this, "是否要拨打：" + tel,
				new MyAlertDialog.MyAlertDialogUser() {
					@Override
					public void onResult(boolean result, Bundle bundle) {
						if (result) {
							Intent phoneIntent = new Intent(Intent.ACTION_CALL,
									Uri.parse("tel:" + tel));//封装一个拨打电话的intent，并且将电话号码包装成一个Uri对象传入
							startActivity(phoneIntent);//启动intent
						}
					}
				}).show();
	}

	
}
