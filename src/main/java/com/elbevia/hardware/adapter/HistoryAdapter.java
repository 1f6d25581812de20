/*
 * Binds browsing-history HistoryInfo records to item_history rows showing an image, name and
 * price. Tapping a row's layout opens GoodsDetailActivity with that record's goods id. Row views
 * are recycled through a ViewHoler tag. setDataList only replaces the list reference, so the
 * caller must notify the adapter for the rows to update.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.model.HistoryInfo;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	private String TAG = HistoryAdapter.class.getSimpleName();
	private LayoutInflater mLayoutInflater;
	private Context context;
	private List<HistoryInfo> historyList;

	public HistoryAdapter(Context context, List<HistoryInfo> historyList) {
		mLayoutInflater = LayoutInflater.from(context);
		this.historyList = historyList;
		this.context = context;
		// Reads the list size for the log, so a null list fails at construction.
		Log.d(TAG, "History详情列表长度===》" + historyList.size());
	}
	
	public void setDataList(List<HistoryInfo> historyList) {
		this.historyList = historyList;
		Log.d(TAG, "History列表长度===》" + historyList.size());
	}

	@Override
	public int getCount() {
		// Unlike the recommendation grid, every history entry is shown with no cap.
		return historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return historyList.get(position);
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
					R.layout.item_history);
			viewHoler.icon_iv = (ImageView) convertView
					.findViewById(R.id.icon_iv);
			viewHoler.column_goods_rl = (RelativeLayout) convertView
					.findViewById(R.id.column_goods_rl);
			viewHoler.name_tv = (TextView) convertView
					.findViewById(R.id.name_tv);
			viewHoler.money_tv = (TextView) convertView
					.findViewById(R.id.money_tv);
			convertView.setTag(viewHoler);
		} else {
			viewHoler = (ViewHoler) convertView.getTag();
		}
			// Records are bound without an emptiness check, so every entry must be non-null.
			HistoryInfo info = historyList.get(position);
			// Loads the default image scaled to 300 by 300 through VolleyUtil.
			VolleyUtil.setImage(viewHoler.icon_iv,
					info.getDefault_image(), 300, 300);
			// A new listener per bind ties the click to the record this recycled view now shows.
			viewHoler.column_goods_rl.setOnClickListener(new MynClickListener(
					info));
			viewHoler.name_tv.setText(info.getGoods_name());
			viewHoler.money_tv.setText("￥" + info.getPrice());
		return convertView;
	}

	static class ViewHoler {
		ImageView icon_iv;
		RelativeLayout column_goods_rl;
		TextView name_tv, money_tv;
	}


	/**
	 * Logs the tapped record and opens its detail page; the context must be an Activity for the
	 * cast.
	 */
	private class MynClickListener implements View.OnClickListener {
		private HistoryInfo info;

		public MynClickListener(HistoryInfo info) {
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
