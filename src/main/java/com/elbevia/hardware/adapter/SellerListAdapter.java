/*
 * Lists goods with image, name, sales volume and price, and opens GoodsDetailActivity with the
 * goods id when a row is tapped. setData only swaps the list reference; no notifyDataSetChanged is
 * called here.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class SellerListAdapter extends BaseAdapter {
	private final String TAG = SellerListAdapter.class.getSimpleName();
	private Context context;
	private List<GoodsListInfo> dataList;

	public SellerListAdapter(Context context, List<GoodsListInfo> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	public void setData(List<GoodsListInfo> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// dataList must be non-null when the list view asks for rows.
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
		ViewHold hold;
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context,
					R.layout.item_seller_list);
			hold = new ViewHold();
			hold.img_iv = (ImageView) convertView.findViewById(R.id.img_iv);
			hold.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			hold.volume_tv = (TextView) convertView
					.findViewById(R.id.volume_tv);
			hold.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		GoodsListInfo info = dataList.get(position);
		// An empty item leaves the recycled view's contents and its earlier click listener in
		// place.
		if (!MatchUtil.isEmpty(info)) {
			VolleyUtil.setImage(hold.img_iv, info.getDefault_image());
			hold.name_tv.setText(info.getGoods_name());
			// An empty sum shows the same label followed by 0.
			if (!MatchUtil.isEmpty(info.getSum())) {
				hold.volume_tv.setText("\u6210\u4ea4\u91cf:" + info.getSum());
			} else {
				hold.volume_tv.setText("\u6210\u4ea4\u91cf:0");
			}
			hold.price_tv.setText("\uffe5" + info.getPrice());
			// This adapter always passes the empty string as car.
			convertView.setOnClickListener(new MyOnClickListener(info, ""));
		}
		return convertView;
	}

	public class ViewHold {
		ImageView img_iv;
		TextView name_tv;
		TextView volume_tv;
		TextView price_tv;
	}

	private class MyOnClickListener implements View.OnClickListener {
		private GoodsListInfo info;
		/**
		 * Forwarded unchanged as the "car" extra.
		 */
		private String car;

		public MyOnClickListener(GoodsListInfo info, String car) {
			this.info = info;
			this.car = car;
		}

		@Override
		public void onClick(View v) {
			// context must be an Activity, since startActivity is called on it through a cast.
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.putExtra("goods_id", info.getGoods_id());
			intent.putExtra("car", car);
			((Activity) context).startActivity(intent);
		}

	}
}
