/*
 * Shows the user's favourite shops as list rows, each with a logo and a name. Rows are bound with
 * a view holder kept in each view's tag. setData swaps the backing list without notifying, so the
 * caller must call notifyDataSetChanged afterwards.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.ShopInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

/**
 * 店铺收藏功能ListView的适配器
 *
 */
public class CollepseShopListAdapter extends BaseAdapter {

	private final String TAG = CollepseShopListAdapter.class.getSimpleName();
	private Context context;
	private List<ShopInfo> dataList;

	/**
	 * 构造函数
	 */
	public CollepseShopListAdapter(Context context, List<ShopInfo> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	/**
	 * Only replaces the reference. The list shows the new data after notifyDataSetChanged.
	 */
	public void setData(List<ShopInfo> dataList) {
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
		ViewHold vh;
		// Child views are looked up only when a row is first inflated and are reused from the tag
		// afterwards.
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context, R.layout.item_collepse_shop);
			vh = new ViewHold();
			vh.shop_logo_iv = (ImageView) convertView.findViewById(R.id.shop_logo_iv);
			vh.shop_name_tv = (TextView) convertView.findViewById(R.id.shop_name_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}

		ShopInfo info = dataList.get(position);
		// If info is empty, a reused row keeps the logo and name from the shop it showed before.
		if (!MatchUtil.isEmpty(info)) {
			VolleyUtil.setImage(vh.shop_logo_iv, info.getStore_logo());
			vh.shop_name_tv.setText(info.getStore_name());
		}
		return convertView;
	}

	private class MyOnClickListener implements android.view.View.OnClickListener {
		private ShopInfo info;
		private String car = "";

		public MyOnClickListener(ShopInfo info, String car) {
			this.info = info;
			this.car = car;
		}

		@Override
		public void onClick(View v) {
		}

	}

	/**
	 * Holds the logo and name views of one row.
	 */
	public class ViewHold {

		ImageView shop_logo_iv;
		TextView shop_name_tv;
	}
}
