/*
 * Shows one row per AddGoodListInfo with the goods name, and a tap on a row opens
 * DiscountsDetailsActivity for that goods item. The six-argument setData supplies the user and
 * store strings that every tap adds to the Intent. The click listener reads those fields only when
 * the tap happens, so setData can be called after the rows are bound as long as it runs before the
 * tap. If it is never called, those extras are null. Rows are recycled, and each row's views are
 * cached in a ViewHold tag.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.DiscountsDetailsActivity;
import com.elbevia.hardware.model.AddGoodListInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class AddDiscountsAdapter extends BaseAdapter {
	private final String TAG = AddDiscountsAdapter.class.getSimpleName();
	private List<AddGoodListInfo> addGoodList;
	private Context context;
	private String user_name;
	private String real_name;
	private String dealBalance;
	private String store;
	private String store_id;
	private String user_id;

	public AddDiscountsAdapter(Context context,
			List<AddGoodListInfo> addGoodList) {
		this.context = context;
		this.addGoodList = addGoodList;
	}

	/**
	 * This only swaps the list reference. The caller must call notifyDataSetChanged for the
	 * ListView to show the new items.
	 */
	public void setData(List<AddGoodListInfo> addGoodList) {
		this.addGoodList = addGoodList;
	}

	/**
	 * These values are not used when rows are bound. MyCheckOnListener reads them when a row is
	 * tapped, so a later call changes the extras of every row.
	 */
	public void setData(String user_name, String real_name, String dealBalance,
			String store, String store_id, String user_id) {
		this.user_name = user_name;
		this.real_name = real_name;
		this.dealBalance = dealBalance;
		this.store = store;
		this.store_id = store_id;
		this.user_id = user_id;
	}

	@Override
	public int getCount() {
		return addGoodList.size();
	}

	@Override
	public Object getItem(int position) {
		return addGoodList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		// A new row is inflated only when there is no recycled view. A recycled row gets its
		// cached views back from the tag instead of calling findViewById again.
		if (convertView == null) {
			convertView = ResourcesUtil.getView(this.context,
					R.layout.item_add_discounts);
			vh = new ViewHold();
			vh.goods_tv = (TextView) convertView.findViewById(R.id.goods_tv);
			vh.goods_ll = (LinearLayout) convertView.findViewById(R.id.goods_ll);

			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();

		}

		AddGoodListInfo info = addGoodList.get(position);
		// If MatchUtil.isEmpty reports the item as empty, nothing is set, and a recycled row keeps
		// the text and listener from the item it showed before.
		if (!MatchUtil.isEmpty(info)) {
			vh.goods_tv.setText(info.getGoodName());
			// A new listener is attached on each bind. This replaces the one left by a recycled
			// row, so the tap opens the item now at this position.
			vh.goods_ll.setOnClickListener(new MyCheckOnListener(info));
		}

		return convertView;
	}

	private class MyCheckOnListener implements View.OnClickListener {
		private AddGoodListInfo info;

		public MyCheckOnListener(AddGoodListInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// The activity is started from the adapter's context. The Intent carries the goods
			// name and id plus the six strings from setData.
			intent.setClass(context, DiscountsDetailsActivity.class);
			intent.putExtra("goods_name", info.getGoodName());
			intent.putExtra("goods_id", info.getGoodId());
			intent.putExtra("store_name", store);
			intent.putExtra("store_id", store_id);
			intent.putExtra("user_name", user_name);
			intent.putExtra("real_name", real_name);
			intent.putExtra("dealBalance", dealBalance);
			intent.putExtra("user_id", user_id);
			context.startActivity(intent);
		}
	}

	public class ViewHold {

		TextView goods_tv;
		LinearLayout goods_ll;
	}

}
