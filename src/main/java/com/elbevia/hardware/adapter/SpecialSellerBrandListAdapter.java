/*
 * Binds a list of brand entries to one-line rows and, when a row is tapped, hands the chosen brand
 * back to the screen that started the hosting Activity. getView inflates the row layout only for
 * new views and caches its TextView in a ViewHold tag, so recycled rows skip the lookup. Each bind
 * attaches a fresh listener holding that row's entry. The Context passed in must be an Activity,
 * because the listener casts it to call setResult and finish.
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
import com.elbevia.hardware.activity.index.spacialsellers.SpacialSellersActivity;
import com.elbevia.hardware.model.SpecialSellerBrandInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class SpecialSellerBrandListAdapter extends BaseAdapter{
	private final String TAG = SpecialSellerBrandListAdapter.class.getSimpleName();
	private List<SpecialSellerBrandInfo> dataList;
	private Context context;
	public SpecialSellerBrandListAdapter(Context context,List<SpecialSellerBrandInfo> dataList){
		this.context = context;
		this.dataList = dataList;
	}
	
	/**
	 * Only swaps the list reference; the list view redraws from it once notifyDataSetChanged or a
	 * similar notify call follows.
	 */
	public void setData(List<SpecialSellerBrandInfo> dataList){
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
		// Row ids follow positions rather than entries.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		if(convertView == null){
			convertView = ResourcesUtil.getView(context, R.layout.item_specialseller_brand);
			vh = new ViewHold();
			vh.title_tv = (TextView) convertView.findViewById(R.id.brand_name_tv);
			convertView.setTag(vh);
		}else{
			vh = (ViewHold) convertView.getTag();
		}
		final SpecialSellerBrandInfo info = dataList.get(position);
		if(!MatchUtil.isEmpty(info)){
			vh.title_tv.setText(info.getBrand());
		}
		convertView.setOnClickListener(new MyOnClickListener(info));
		return convertView;
	}
	
	public class ViewHold {
		TextView title_tv;
	}
	
	/**
	 * 点击事件的监听器
	 */
	private class MyOnClickListener implements View.OnClickListener{
		private SpecialSellerBrandInfo info;
		public MyOnClickListener(SpecialSellerBrandInfo info){
			this.info = info;
		}
		@Override
		public void onClick(View v) {
			// Tapping a row whose brand is empty does nothing; otherwise result code 2 with the
			// "brand" extra is set and the Activity closes, so the starting screen receives it in
			// onActivityResult.
			if(!MatchUtil.isEmpty(info.getBrand())){
				Intent intent = new Intent();
				intent.putExtra("brand", info.getBrand());
				intent.setClass(context, SpacialSellersActivity.class);
				((Activity)context).setResult(2, intent);
				((Activity)context).finish();
			}
		}
		
	}

}
