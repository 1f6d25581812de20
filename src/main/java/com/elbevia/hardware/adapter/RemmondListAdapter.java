/*
 * Binds CarGoodsInfo items to rows that show an image, a name and a ￥ price, recycling rows
 * through a ViewHold tag. Each bound row gets a new click listener that opens GoodsDetailActivity
 * with the goods_id and a car extra set to an empty string. The listener casts the context to
 * Activity, so the adapter must be built with one.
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
import com.elbevia.hardware.model.CarGoodsInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class RemmondListAdapter extends BaseAdapter {
	private final String TAG = RemmondListAdapter.class.getSimpleName();
	private Context context;
	private List<CarGoodsInfo> goodsList;

	public RemmondListAdapter(Context context, List<CarGoodsInfo> goodsList) {
		this.context = context;
		this.goodsList = goodsList;
	}

	/**
	 * Replaces the list only; call notifyDataSetChanged afterwards to redraw.
	 */
	public void setData(List<CarGoodsInfo> goodsList) {
		this.goodsList = goodsList;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context,
					R.layout.item_remmond_goods);
			vh = new ViewHold();
			vh.img_iv = (ImageView) convertView.findViewById(R.id.img_iv);
			vh.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			vh.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}

		CarGoodsInfo info = goodsList.get(position);
		// Items that MatchUtil reports empty get neither new content nor a new click listener.
		if (!MatchUtil.isEmpty(info)) {
			// Uses the VolleyUtil.setImage overload without a width and height, unlike the two
			// recommend adapters.
			VolleyUtil.setImage(vh.img_iv, info.getDefault_image());
			vh.name_tv.setText(info.getGoods_name());
			vh.price_tv.setText("￥" + info.getPrice());
			// The whole row is the tap target; its empty car extra differs from the "car" value
			// sent by RecommendGridViewAdapter's cart icon.
			convertView.setOnClickListener(new MyOnClickListener(info,""));
		}

		return convertView;
	}

	private class MyOnClickListener implements View.OnClickListener {
		private CarGoodsInfo info;
		private String car;

		public MyOnClickListener(CarGoodsInfo info,String car) {
			this.info = info;
			this.car=car;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.putExtra("goods_id", info.getGoods_id());
			intent.putExtra("car", car);
			((Activity) context).startActivity(intent);
		}
	}

	/**
	 * Holds the three child views found once per inflated row.
	 */
	public class ViewHold {
		ImageView img_iv;
		TextView name_tv;
		TextView price_tv;
	}

}
