/*
 * Binds RecommendItemInfo items to grid cells that show an image, the goods name and a ￥ price,
 * and turns taps into navigation to GoodsDetailActivity. Each getView call rebinds a recycled or
 * freshly inflated cell through a ViewHoler tag and attaches two new listeners that hold that
 * cell's item. The goods area opens the detail screen with goods_id, and the cart icon opens it
 * with goods_id plus a car extra of "car". Both listeners cast the adapter's context to Activity,
 * so the adapter must be built with an Activity.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.model.RecommendItemInfo;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

/**
 * 推荐适配器
 * 
 */
public class RecommendGridViewAdapter extends BaseAdapter {
	private String TAG = GridViewAdapter.class.getSimpleName();

	static class ViewHoler {
		ImageView car_iv;
		ImageView column_goods_iv;
		LinearLayout column_goods_ll;
		TextView column_name_tv;
		TextView column_money_tv;
	}

	private LayoutInflater mLayoutInflater;
	private Context context;

	/**
	 * recommendList must be non-null here because its size is logged straight away.
	 */
	public RecommendGridViewAdapter(Context context, List<RecommendItemInfo> recommendList) {
		mLayoutInflater = LayoutInflater.from(context);
		this.recommendList = recommendList;
		this.context = context;
		Log.d(TAG, "GridView详情列表长度===》" + recommendList.size());
	}

	private List<RecommendItemInfo> recommendList;

	/**
	 * Swaps the list and logs its size; the grid is not redrawn until notifyDataSetChanged is
	 * called.
	 */
	public void setDataList(List<RecommendItemInfo> recommendList) {
		this.recommendList = recommendList;
		Log.d(TAG, "GridView列表长度===》" + recommendList.size());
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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHoler viewHoler = null;
		if (convertView == null) {
			viewHoler = new ViewHoler();

			convertView = ResourcesUtil.getView(context, R.layout.item_recommend_girdview);
			viewHoler.car_iv = (ImageView) convertView.findViewById(R.id.car_iv);
			viewHoler.column_goods_iv = (ImageView) convertView.findViewById(R.id.column_goods_iv);
			viewHoler.column_goods_ll = (LinearLayout) convertView.findViewById(R.id.column_goods_ll);
			viewHoler.column_name_tv = (TextView) convertView.findViewById(R.id.column_name_tv);
			viewHoler.column_money_tv = (TextView) convertView.findViewById(R.id.column_money_tv);
			convertView.setTag(viewHoler);
		} else {
			viewHoler = (ViewHoler) convertView.getTag();
		}

		RecommendItemInfo info = recommendList.get(position);
		// No MatchUtil check guards info here, unlike the other adapters, so every entry in the
		// list must be non-null.
		VolleyUtil.setImage(viewHoler.column_goods_iv, info.getDefault_image(), 300,300);

		// Listeners are created on every bind because a recycled cell would otherwise open the
		// item it showed before.
		viewHoler.car_iv.setOnClickListener(new MyGoodsOnClickListener(info,"car"));
		viewHoler.column_goods_ll.setOnClickListener(new MynClickListener(info));
		viewHoler.column_name_tv.setText(info.getGoods_name());
		viewHoler.column_money_tv.setText("￥" + info.getPrice());

		return convertView;
	}

	/**
	 * Opens the detail screen with only goods_id, so the detail activity receives no car extra.
	 */
	private class MynClickListener implements View.OnClickListener {
		private RecommendItemInfo info;

		public MynClickListener(RecommendItemInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			Log.d(TAG, info.toString());
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.putExtra("goods_id", info.getGoods_id());
			((Activity) context).startActivity(intent);
		}
	}

	/**
	 * Does the same navigation as MynClickListener plus the car string given at construction,
	 * which getView always sets to "car".
	 */
	private class MyGoodsOnClickListener implements View.OnClickListener {
		private RecommendItemInfo info;
		private String car;

		public MyGoodsOnClickListener(RecommendItemInfo info,String car) {
			this.info = info;
			this.car = car;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.putExtra("goods_id", info.getGoods_id());
			intent.putExtra("car", car);
			((Activity) context).startActivity(intent);
		}
	}

}
