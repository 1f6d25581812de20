/*
 * Shows one row per order, with the add time and the order serial read from the order_info nested
 * in each OrderSnListInfo. Rows come from item_incoming via ResourcesUtil and cache their two text
 * views in a ViewHold tag. setData replaces the list without notifying observers, so a refresh
 * must follow it.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.OrderSnListInfo;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class IncomingAdapter extends BaseAdapter {
	private final String TAG = IncomingAdapter.class.getSimpleName();
	private Context context;
	private List<OrderSnListInfo> orderList;

	public IncomingAdapter(Context context, List<OrderSnListInfo> orderList) {
		this.context = context;
		this.orderList = orderList;
	}

	public void setData(List<OrderSnListInfo> dataList) {
		this.orderList = dataList;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids are not tied to a particular order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh = null;
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context, R.layout.item_incoming);
			vh = new ViewHold();
			vh.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
			vh.order_tv = (TextView) convertView.findViewById(R.id.order_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		OrderSnListInfo info = orderList.get(position);
		// Each item and its getOrder_info() must be non-null; there is no empty check, so a null
		// either way throws a NullPointerException while the row is bound.
		vh.date_tv.setText(info.getOrder_info().getAdd_time());
		vh.order_tv.setText(info.getOrder_info().getOrder_sn());
		return convertView;
	}

	public class ViewHold {
		TextView order_tv;
		TextView date_tv;
	}
}
