/*
 * Lists SpecialSellerBrandInfo brand names in item_specialseller_brand rows. Tapping a row with a
 * non-empty brand hands the brand back as result data with code 2 and finishes the host activity.
 * Views are recycled via a ViewHold tag, and setData only replaces the list reference.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.index.sourcegoods.GoodsAroundActivity;
import com.elbevia.hardware.model.SpecialSellerBrandInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class GoodsSellerBrandListAdapter extends BaseAdapter {
	private final String TAG = GoodsSellerBrandListAdapter.class.getSimpleName();
	private Context context;
	private List<SpecialSellerBrandInfo> dataList;

	public GoodsSellerBrandListAdapter(Context context, List<SpecialSellerBrandInfo> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	public void setData(List<SpecialSellerBrandInfo> dataList) {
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
					R.layout.item_specialseller_brand);
			vh = new ViewHold();
			vh.title_tv = (TextView) convertView
					.findViewById(R.id.brand_name_tv);
			convertView.setTag(vh);
		} else{
			vh = (ViewHold) convertView.getTag();
		}
		// Even when the record is empty, a click listener is still attached below.
		SpecialSellerBrandInfo info = dataList.get(position);
		if (!MatchUtil.isEmpty(info)) {
			vh.title_tv.setText(info.getBrand());
		}
		// A fresh listener per bind makes a recycled row act on its current item, not the one it
		// was created for.
		convertView.setOnClickListener(new MyOnClickListener(info));
		return convertView;
	}

	public class ViewHold {
		TextView title_tv;
	}

	private class MyOnClickListener implements View.OnClickListener {
		private SpecialSellerBrandInfo info;

		public MyOnClickListener(SpecialSellerBrandInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			// A row whose brand is empty does nothing when tapped, and the screen stays open.
			if(!MatchUtil.isEmpty(info.getBrand())){
				Intent intent=new Intent();
				intent.putExtra("brand", info.getBrand());
				// The intent is only used as result data; setResult delivers it with code 2 to the
				// activity that started this one for a result, and finish returns to it.
				intent.setClass(context, GoodsAroundActivity.class);
				((Activity)context).setResult(2, intent);
				((Activity)context).finish();
			}
		}
	}
}
