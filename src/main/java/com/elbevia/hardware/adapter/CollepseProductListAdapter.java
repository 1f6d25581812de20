/*
 * Shows the user's favourite goods as list rows with name, price and image. Tapping a row opens
 * GoodsDetailActivity with the goods id. Tapping a row's delete icon asks for confirmation, shows
 * a progress dialog and queues a GET request with the goods_id. delProductListener removes the row
 * only when the reply's ret is "200". The confirm dialog and the reply listener share delPosition
 * to know which row to drop.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.entity.GoodsDetailInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品收藏功能的ListView数据适配器
 *
 */
public class CollepseProductListAdapter extends BaseAdapter {
	private final String TAG = CollepseProductListAdapter.class.getSimpleName();
	private List<GoodsDetailInfo> dataList;
	private Context context;
	public CollepseProductListAdapter(Context context, List<GoodsDetailInfo> dataList) {
		this.context = context;
		this.dataList = dataList;
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// View holder pattern: child views are looked up once when a row is inflated and kept in
		// the tag for reuse.
		ViewHold vh;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_collepse_product, null);
			vh = new ViewHold();
			vh.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			vh.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
			vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			vh.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(vh);
		}else{
			vh = (ViewHold) convertView.getTag();
		}
		GoodsDetailInfo info = dataList.get(position);
		// If info is empty, a reused row keeps the text, image and listeners of the item it showed
		// before.
		if(!MatchUtil.isEmpty(info)){
			vh.tv_name.setText(info.getGoods_name());
			// A price of "12.5" is shown as "¥ 12.5".
			vh.tv_price.setText("¥ "+info.getPrice());
			VolleyUtil.setImage(vh.iv_img, info.getDefault_image());
			// New listeners are made on every bind so they hold this row's item and position, not
			// those of the recycled view.
			vh.iv_del.setOnClickListener(new MyOnClickListener(info,position));
			// The "car" extra is sent as an empty string from here.
			convertView.setOnClickListener(new MyGoGoodsOnClickListener(info,""));
		}
		return convertView;
	}

	private class MyGoGoodsOnClickListener implements android.view.View.OnClickListener{
		private GoodsDetailInfo info;
		private String car="";
		public MyGoGoodsOnClickListener(GoodsDetailInfo info,String car){
			this.info=info;
			this.car=car;
		}
		@Override
		public void onClick(View v) {
			Intent intent=new Intent(context,GoodsDetailActivity.class);
			intent.putExtra("goods_id", info.getGoods_id());
			intent.putExtra("car", car);
			((Activity)context).startActivity(intent);
		}
		
	}
	/**
	 * Written when the user confirms and read when the delete reply arrives. It is a single field
	 * for all rows, so only the latest confirmation is kept.
	 */
	private int delPosition;
	private class MyOnClickListener implements android.view.View.OnClickListener{
		private GoodsDetailInfo info;
		private int position;
		public MyOnClickListener(GoodsDetailInfo info,int position){
			this.info=info;
			this.position=position;
		}
		@Override
		public void onClick(View view) {
			Log.d(TAG, "===="+info.toString());
			new MyAlertDialog(context, "确认取消该收藏？", new MyAlertDialog.MyAlertDialogUser() {
				
				@Override
				public void onResult(boolean confirmed, Bundle bundle) {
					if (confirmed) {
						// The request is only queued here. Its reply arrives in a later callback
						// on the main thread, so delPosition is already set by the time it is
						// read.
						delCollepse(info);
						delPosition=position;
					} 
				}
			}).show();
		}
		
	}
	Response.Listener<JsonObject> delProductListener=new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "删除收藏的商品===>>" + response.toString());
			try {
				DataObjectInfo obj = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				// On ret "200", the saved position is removed from the backing list and the list
				// is redrawn.
				if (!MatchUtil.isEmpty(obj) && "200".equals(obj.getRet())) {
					ActivityUtil.showShortToast(context, "您已成功将该商品移出收藏夹");
					dataList.remove(delPosition);
					CollepseProductListAdapter.this.notifyDataSetChanged();
					return;
				}
				// Any other reply, including one that parsed to nothing, is shown as an error
				// toast.
				VolleyUtil.showErrorToast(context, obj);
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				// Closes the progress dialog opened in delCollepse, whether the reply succeeded,
				// failed or could not be parsed.
				ActivityUtil.dismissDialog();
			}
		}
	}; 
	
	/**
	 * 删除商品收藏
	 * @param detailsInfo
	 */
	private void delCollepse(GoodsDetailInfo detailsInfo){
		ActivityUtil.showDialog(context);
		Map<String, String> paramsMap = new HashMap<String, String>();
		// The goods id is the only parameter and is added to the URL as query text by
		// VolleyUtil.params.
		String paramesValue=detailsInfo.getGoods_id();
		paramsMap.put("goods_id", paramesValue);
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=Goods.delcollect"+VolleyUtil.params(paramsMap), null, delProductListener, new ErrorListerner(context)));
	}
	public class ViewHold{
		/**
		 * Holds the row's child views so getView skips findViewById on reused rows.
		 */
		ImageView iv_img,iv_del;
		TextView tv_name,tv_price;
	}
}
