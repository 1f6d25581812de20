/*
 * Binds GoodsListInfo records to item_goods_list rows showing an image, name, price and a sales
 * count. Badge icons are switched on or off from the proprietary and special flags. The cart icon
 * opens GoodsDetailActivity for that item with a "car" extra. Rows are recycled through a ViewHold
 * kept in the view tag, and setData only swaps the list, so the caller must notify the adapter.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
	private final String TAG = GoodsListAdapter.class.getSimpleName();
	private Context context;
	private List<GoodsListInfo> dataList;
	/**
	 * Shared scratch field overwritten by every getView call; click listeners get the value passed
	 * in at bind time, so each still targets its own row's item.
	 */
	private GoodsListInfo info;

	public GoodsListAdapter(Context context, List<GoodsListInfo> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	public void setData(List<GoodsListInfo> dataList) {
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
		ViewHold vh = null;
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context,
					R.layout.item_goods_list);
			vh = new ViewHold();
			vh.goods_ll = (LinearLayout) convertView
					.findViewById(R.id.goods_ll);
			vh.goods_list_iv = (ImageView) convertView
					.findViewById(R.id.goods_list_iv);
			vh.support_iv = (ImageView) convertView
					.findViewById(R.id.support_iv);
			vh.goods_car_iv = (ImageView) convertView
					.findViewById(R.id.goods_car_iv);
			vh.goods_around_iv = (ImageView) convertView
					.findViewById(R.id.goods_around_iv);
			vh.goods_name_tv = (TextView) convertView
					.findViewById(R.id.goods_name_tv);
			vh.goods_price_tv = (TextView) convertView
					.findViewById(R.id.goods_price_tv);
			vh.goods_company_tv = (TextView) convertView
					.findViewById(R.id.goods_company_tv);
			vh.type_iv = (ImageView) convertView.findViewById(R.id.type_iv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		info = dataList.get(position);
		if (!MatchUtil.isEmpty(info)) {
			// Loads the default image scaled to 200 by 200 through VolleyUtil.
			VolleyUtil.setImage(vh.goods_list_iv, info.getDefault_image(), 200,
					200);
			vh.goods_name_tv.setText(info.getGoods_name());
			vh.goods_price_tv.setText("￥" + info.getPrice());
			// An empty sum is shown as "成交量：0" rather than a blank count.
			if (!MatchUtil.isEmpty(info.getSum())) {
				vh.goods_company_tv.setText("成交量：" + info.getSum());
			} else {
				vh.goods_company_tv.setText("成交量：0");
			}
			// Only the exact string "1" shows the support badge; any other value, including null,
			// hides it.
			if ("1".equals(info.getIsProprietary())) {
				vh.support_iv.setVisibility(View.VISIBLE);
			} else {
				vh.support_iv.setVisibility(View.GONE);
			}

			// A special value of "3" shows the around badge; the same field also drives type_iv
			// below.
			if ("3".equals(info.getSpecial())) {
				vh.goods_around_iv.setVisibility(View.VISIBLE);
			} else {
				vh.goods_around_iv.setVisibility(View.GONE);
			}

			// A new listener is attached on every bind, replacing the one left from the row this
			// view last showed.
			vh.goods_car_iv
					.setOnClickListener(new MyCarOnClickListener(info, "car"));
			String special = info.getSpecial();
			// Reset to GONE first so a recycled view never keeps the hot icon from an earlier row.
			vh.type_iv.setVisibility(View.GONE);
			if (!MatchUtil.isEmpty(special)) {
				// Only "1" shows type_iv, with the icon_hot drawable.
				if ("1".equals(special)) {
					vh.type_iv.setVisibility(View.VISIBLE);
					vh.type_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.icon_hot));
				} else if ("2".equals(special)) {
				}
			}
		}
		return convertView;
	}

	public class ViewHold {
		LinearLayout goods_ll;
		ImageView goods_list_iv, support_iv, goods_car_iv, goods_around_iv,
				type_iv;
		TextView goods_name_tv, goods_price_tv, goods_company_tv;
	}

	/**
	 * Holds the item and the "car" flag captured when the row was bound.
	 */
	private class MyCarOnClickListener implements View.OnClickListener {
		private GoodsListInfo info;
		private String car;

		public MyCarOnClickListener(GoodsListInfo info, String car) {
			this.info = info;
			this.car = car;
		}

		@Override
		public void onClick(View v) {
			// The context is cast to Activity to start the detail screen, so this adapter needs an
			// Activity context.
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.putExtra("goods_id", info.getGoods_id());
			intent.putExtra("car", car);
			((Activity) context).startActivity(intent);
		}
	}
}
