/*
 * Shows recommended goods from a RecommendItemInfo list as item_gridview_goods cells with an
 * image, name and price, capped at three cells. Each cell has two click targets. The cart icon
 * opens GoodsDetailActivity with the goods id and a "car" extra. The rest of the cell opens the
 * same screen with only the id. Views are recycled through a ViewHoler tag, and setDataList only
 * swaps the list reference, so the caller must notify the adapter.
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

public class GridViewAdapter extends BaseAdapter {
	private String TAG = GridViewAdapter.class.getSimpleName();
	private LayoutInflater mLayoutInflater;
	private Context context;
	private List<RecommendItemInfo> recommendList;

	public GridViewAdapter(Context context,
			List<RecommendItemInfo> recommendList) {
		mLayoutInflater = LayoutInflater.from(context);
		this.recommendList = recommendList;
		this.context = context;
		// Reads the list size for the log, so a null list fails here at construction.
		Log.d(TAG, "GridView详情列表长度===》" + recommendList.size());
	}
	
	public void setDataList(List<RecommendItemInfo> recommendList) {
		this.recommendList = recommendList;
		// Logs the new size; the grid shows it only after the adapter is notified.
		Log.d(TAG, "GridView列表长度===》" + recommendList.size());
	}

	// Shows at most three recommended items
	@Override
	public int getCount() {
		// For example, a list of 5 gives 3 cells at positions 0 to 2, while a list of 2 gives 2
		// cells.
		return Math.min(3, recommendList.size());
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
			convertView = ResourcesUtil.getView(context,
					R.layout.item_gridview_goods);
			viewHoler.car_iv = (ImageView) convertView
					.findViewById(R.id.car_iv);
			viewHoler.column_goods_iv = (ImageView) convertView
					.findViewById(R.id.column_goods_iv);
			viewHoler.column_goods_ll = (LinearLayout) convertView
					.findViewById(R.id.column_goods_ll);
			viewHoler.column_name_tv = (TextView) convertView
					.findViewById(R.id.column_name_tv);
			viewHoler.column_money_tv = (TextView) convertView
					.findViewById(R.id.column_money_tv);
			convertView.setTag(viewHoler);
		} else {
			viewHoler = (ViewHoler) convertView.getTag();
		}
		// No emptiness check here, so every entry up to the count must be non-null.
		RecommendItemInfo info = recommendList.get(position);
		// Loads the default image scaled to 300 by 300, larger than the list row images.
		VolleyUtil.setImage(viewHoler.column_goods_iv,
				info.getDefault_image(), 300, 300);
		// The cart icon and the cell body get separate listeners; only the cart path adds the
		// "car" extra.
		viewHoler.car_iv.setOnClickListener(new MyGoodsOnClickListener(
				info, "car"));
		viewHoler.column_goods_ll.setOnClickListener(new MynClickListener(
				info));
		viewHoler.column_name_tv.setText(info.getGoods_name());
		viewHoler.column_money_tv.setText("￥" + info.getPrice());
		return convertView;
	}

	static class ViewHoler {
		ImageView column_goods_iv, car_iv;
		LinearLayout column_goods_ll;
		TextView column_name_tv, column_money_tv;
	}

	/**
	 * Cart listener: carries the item and the "car" flag into the detail intent.
	 */
	private class MyGoodsOnClickListener implements View.OnClickListener {
		private RecommendItemInfo info;
		private String car;

		public MyGoodsOnClickListener(RecommendItemInfo info, String car) {
			this.info = info;
			this.car = car;
		}

		@Override
		public void onClick(View v) {
			// Needs an Activity context, since the context is cast to Activity to start the
			// screen.
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.putExtra("goods_id", info.getGoods_id());
			intent.putExtra("car", car);
			((Activity) context).startActivity(intent);
		}
	}

	/**
	 * Cell listener: logs the item and opens its detail page with just the goods id.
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
}
