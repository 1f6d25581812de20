/*
 * Shows at most two goods in a grid, each with an image and a name. Tapping an item opens
 * GoodsDetailActivity with its goods_id. getCount caps the size at two, so getView is only asked
 * for positions 0 and 1.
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
import com.elbevia.hardware.entity.GoodsDetailInfo;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class CouponGridViewAdapter extends BaseAdapter {

	private String TAG = GridViewAdapter.class.getSimpleName();
	private Context context;
	private LayoutInflater mLayoutInflater;
	private List<GoodsDetailInfo> goodsDetaiList;
	/**
	 * Overwritten on every getCount call. It only carries that call's return value.
	 */
	private int num = 0;

	// 构造函数
	public CouponGridViewAdapter(Context context, List<GoodsDetailInfo> goodsDetaiList) {
		mLayoutInflater = LayoutInflater.from(context);
		this.goodsDetaiList = goodsDetaiList;
		this.context = context;
		// Reads the list size here, so the list passed in must not be null.
		Log.d(TAG, "GridView详情列表长度===》" + goodsDetaiList.size());
	}

	/**
	 * Only swaps the list. The caller must refresh the grid.
	 */
	public void setDataList(List<GoodsDetailInfo> goodsDetaiList) {
		this.goodsDetaiList = goodsDetaiList;
	}

	// 最多显示两项
	@Override
	public int getCount() {
		// Five goods give 2, one gives 1 and an empty list gives 0.
		if (goodsDetaiList.size() > 2) {
			num = 2;
		} else {
			num = goodsDetaiList.size();
		}
		return num;
	}

	@Override
	public Object getItem(int position) {
		return goodsDetaiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler viewHoler;
		if (convertView == null) {
			viewHoler = new ViewHoler();
			convertView = ResourcesUtil.getView(context, R.layout.item_gridview_coupon);
			viewHoler.column_goods_iv = (ImageView) convertView.findViewById(R.id.column_goods_iv);
			viewHoler.column_goods_ll = (LinearLayout) convertView.findViewById(R.id.column_goods_ll);
			viewHoler.column_name_tv = (TextView) convertView.findViewById(R.id.column_name_tv);
			convertView.setTag(viewHoler);
		} else {
			viewHoler = (ViewHoler) convertView.getTag();
		}
		// There is no empty check here, unlike the other adapters, so every item must be non-null.
		GoodsDetailInfo info = goodsDetaiList.get(position);

		// Unlike the other adapters' image calls, this one passes two extra values, 300 and 300.
		VolleyUtil.setImage(viewHoler.column_goods_iv, info.getDefault_image(), 300, 300);
		viewHoler.column_goods_ll.setOnClickListener(new MynClickListener(info));
		viewHoler.column_name_tv.setText(info.getGoods_name());
		return convertView;

	}

	private class MynClickListener implements android.view.View.OnClickListener {

		private GoodsDetailInfo info;

		public MynClickListener(GoodsDetailInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			Log.d(TAG, info.toString());
			// Starting through a cast to Activity means the adapter must be built with an Activity
			// context.
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.putExtra("goods_id", info.getGoods_id());
			((Activity) context).startActivity(intent);
		}
	}

	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	static class ViewHoler {
		ImageView column_goods_iv;//图片  
		TextView column_name_tv;//名称
		LinearLayout column_goods_ll;
	}
}
