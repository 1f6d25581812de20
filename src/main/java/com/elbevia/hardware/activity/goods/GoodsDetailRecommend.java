/*
 * Loads the goods recommended from the same store as the product on screen and shows them in a
 * grid. The constructor looks up the grid in the hosting Activity, shows a progress dialog and
 * queues a GET request carrying the product's store and category ids. The response listener parses
 * the reply, clears the pager's static recommendFlag and binds an adapter. Tapping a grid cell
 * opens another product detail screen for that item. The context must be an Activity whose layout
 * contains the grid.
 */
package com.elbevia.hardware.activity.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.entity.GoodsDetailInfo;
import com.elbevia.hardware.model.GoodsStoreRecommend;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.widget.GridViewForScrollView;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailRecommend {
	private final String TAG = GoodsDetailRecommend.class.getSimpleName();
	private Context context;
	
	private GoodsDetailInfo goodsInfo;
	private GridViewForScrollView goods_detail_recommend_gv;
    private StoreRecommendAdapter storeRecommendAdapter;
	private List<GoodsStoreRecommend> dataList = new ArrayList<GoodsStoreRecommend>();
	
	public GoodsDetailRecommend(Context context, GoodsDetailInfo goodsInfo) {
		super();
		this.context = context;
		this.goodsInfo = goodsInfo;
		
		initView();
	}

	/**
	 * The dialog opened here is dismissed in the listener's finally block. Each id is appended to
	 * an empty string, so any id type becomes text: for example, store 12 becomes "12", and a null
	 * object becomes "null".
	 */
	private void initView() {
		goods_detail_recommend_gv = (GridViewForScrollView) ((Activity)context).findViewById(R.id.goods_detail_recommend_gv);
		
		ActivityUtil.showDialog(context);
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("store_id", goodsInfo.getStore_id() + "");
		params.put("cate_id", goodsInfo.getCate_id() + "");

		JsonObjectMapGetRequest jsonRequest = new JsonObjectMapGetRequest("http://api.hardware.example/Public/myapp/index.php?service=Goods.storeRecommend" + VolleyUtil.params(params), null, listener, new ErrorListerner(context));
		MyApplication.getInstance().addToRequestQueue(jsonRequest, "http://api.hardware.example/Public/myapp/index.php?service=Goods.storeRecommend");
	}
	
	/**
	 * This is a field initializer, so it runs before the constructor body, and listener is already
	 * set when initView passes it to the request.
	 */
	Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {			
			Log.d(TAG, "同店推荐response : " + response.toString());
			try{
				DataArrayInfo data = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				
				// A reply counts as success only when it is non-empty and its ret field equals the
				// string "200". Any other reply shows an error toast and returns, leaving the grid
				// unchanged.
				if(MatchUtil.isEmpty(data) || !"200".equals(data.getRet())){
					VolleyUtil.showErrorToast(context, data);
					return;
				}
				
				// The data payload is serialized again and parsed as a list of recommendations,
				// which replaces the field's previous list.
				dataList = JsonUtil.jsonArray2List(data.getData().toString(), new TypeToken<List<GoodsStoreRecommend>>(){});
				
				// The flag is cleared after any successful parse, even when the list is empty.
				// Switching back to the recommendation tab then keeps what is shown instead of
				// requesting again.
				GoodsImageDetailPager.recommendFlag = false;
				
				// With an empty list no adapter is set, so the grid keeps its previous contents.
				if(!MatchUtil.isEmpty(dataList)){
					storeRecommendAdapter = new StoreRecommendAdapter(context, dataList);
					goods_detail_recommend_gv.setAdapter(storeRecommendAdapter);
				}
			} catch(Exception e){
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally{
				ActivityUtil.dismissDialog();
			}
		}
	};
	
	/**
	 * The adapter holds its own reference to the list passed in, and uses the row position as the
	 * item id.
	 */
	private class StoreRecommendAdapter extends BaseAdapter{
		private Context context;
		private List<GoodsStoreRecommend> dataList;
		
		public StoreRecommendAdapter(Context context, List<GoodsStoreRecommend> dataList) {
			super();
			this.context = context;
			this.dataList = dataList;
		}

		public void setData(List<GoodsStoreRecommend> dataList){
			this.dataList = dataList;
		}
		
		@Override
		public int getCount() {
			return this.dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return this.dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold vh;
			
			// Cells are recycled: a cell is inflated only when there is none to reuse, and its
			// child views are cached in a ViewHold stored as the view's tag, so reuse skips the
			// lookups.
			if(convertView == null){
				convertView = ResourcesUtil.getView(this.context, R.layout.item_goods_detail_recommend);
				
				vh = new ViewHold();
				vh.goods_name_tv = (TextView) convertView.findViewById(R.id.goods_name_tv);
				vh.goods_price_tv = (TextView) convertView.findViewById(R.id.goods_price_tv);
				vh.goods_iv = (ImageView) convertView.findViewById(R.id.goods_iv);
				
				convertView.setTag(vh);
			} else{
				vh = (ViewHold) convertView.getTag();
			}
			
			GoodsStoreRecommend info = this.dataList.get(position);
			if(!MatchUtil.isEmpty(info)){
				vh.goods_name_tv.setText(info.getGoods_name());
				vh.goods_price_tv.setText(info.getPrice());
				VolleyUtil.setImage(vh.goods_iv, info.getDefault_image());
			}
			
			// A new listener is attached on every bind, replacing the one from the cell's previous
			// position. A recycled cell therefore opens the goods at its current position.
			convertView.setOnClickListener(new MyOnClickListener(info));
			
			return convertView;
		}
		
		/**
		 * The listener captures one recommendation and, on click, starts GoodsDetailActivity with
		 * that item's goods_id as an extra. It uses the adapter's context cast to Activity.
		 */
		private class MyOnClickListener implements View.OnClickListener{
			private GoodsStoreRecommend info;
			
			public MyOnClickListener(GoodsStoreRecommend info) {
				super();
				this.info = info;
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.putExtra("goods_id", info.getGoods_id());
				((Activity)context).startActivity(intent);
			}
			
		}
		
		public class ViewHold{
	         TextView goods_name_tv; 
	         TextView goods_price_tv;
	         ImageView goods_iv; 
		 }
		
	}
}
