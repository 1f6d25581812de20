/*
 * Shows recommended goods as rows with a name, a price with the yuan sign in front, and an image
 * loaded through VolleyUtil. Each bind attaches a new listener to the row container that holds the
 * bound item. Tapping the row opens the goods detail screen with that item's goods id. The list
 * comes from the caller through the constructor or setData and is read with no null checks.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.model.RecommendItemInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

/**
 * 类说明 取推荐商品list
 */
public class RecommendGoodsAdapter extends BaseAdapter{
	private final String TAG = RecommendGoodsAdapter.class.getSimpleName();
	private Context context;
	private List<RecommendItemInfo> recommendList;
	
	public RecommendGoodsAdapter(Context context,List<RecommendItemInfo> goodsList){
		this.context = context;
		this.recommendList = goodsList;
	}
	/**
	 * Only replaces the reference; the caller must call notifyDataSetChanged.
	 */
	public void setData(List<RecommendItemInfo> goodsList){
		this.recommendList = goodsList;
	}
	@Override
	public int getCount() {
		return recommendList.size();
	}

	@Override
	public Object getItem(int position) {
		return recommendList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold holder;
		if(null == convertView){
			convertView = ResourcesUtil.getView(context, R.layout.item_recommend_good);
			holder = new ViewHold();
			holder.recommend_name_tv = (TextView) convertView.findViewById(R.id.recommend_name_tv);
			holder.recommend_money_tv = (TextView) convertView.findViewById(R.id.recommend_money_tv);
			holder.recommend_rl = (RelativeLayout) convertView.findViewById(R.id.recommend_rl);
			holder.recommend_icon_iv = (ImageView) convertView.findViewById(R.id.recommend_icon_iv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHold) convertView.getTag();
		}
		RecommendItemInfo info = recommendList.get(position);
		// An empty item keeps whatever the recycled view last showed, including its click
		// listener.
		if(!MatchUtil.isEmpty(info)){
			holder.recommend_name_tv.setText(info.getGoods_name());
			// Example: price "12.50" shows "￥12.50".
			holder.recommend_money_tv.setText("￥"+info.getPrice());
			VolleyUtil.setImage(holder.recommend_icon_iv, info.getDefault_image());
			// Binding a new listener each time makes sure a recycled row opens the item now shown,
			// not the one it showed before.
			holder.recommend_rl.setOnClickListener(new MynClickListener(info));
		}
		return convertView;
	}
	
	public class ViewHold{
		RelativeLayout recommend_rl;
		TextView recommend_name_tv;
		ImageView recommend_icon_iv;
		TextView recommend_money_tv;
		TextView recommend_store_tv;
	}
	
	private class MynClickListener implements View.OnClickListener{
		private RecommendItemInfo info;
		public MynClickListener(RecommendItemInfo info){
			this.info = info;
		}
		@Override
		public void onClick(View v) {
			// Logs the item's toString before starting the screen.
			Log.d(TAG, info.toString());
			// The start call casts context to Activity, so the adapter needs an Activity context;
			// the id goes under the key "goods_id".
			Intent intent = new Intent(context,GoodsDetailActivity.class);
			intent.putExtra("goods_id", info.getGoods_id());
			((Activity)context).startActivity(intent);
		}
	}
}
