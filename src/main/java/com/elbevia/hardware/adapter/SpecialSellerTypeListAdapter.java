/*
 * Shows a category tree one level at a time in a single list and returns the chosen leaf category
 * to the screen that started the hosting Activity. Rows reuse a cached TextView through the
 * ViewHold tag and show each category's name. Tapping a row either replaces the adapter's data
 * with that category's children, drilling one level down in place, or, for a category with no
 * children, sets result code 1 with its id and name and finishes the Activity. The Context must be
 * an Activity for those casts.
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
import com.elbevia.hardware.model.CategoryInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class SpecialSellerTypeListAdapter extends BaseAdapter{
	private final String TAG = SpecialSellerTypeListAdapter.class.getSimpleName();
	private List<CategoryInfo> dataList;
	private Context context;
	public SpecialSellerTypeListAdapter(Context context,List<CategoryInfo> dataList){
		this.context = context;
		this.dataList = dataList;
	}
	
	/**
	 * Replaces the reference only; callers outside this class must notify the adapter afterwards
	 * for the list to refresh.
	 */
	public void setData(List<CategoryInfo> dataList){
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
		if(convertView == null){
			convertView = ResourcesUtil.getView(context, R.layout.item_specialseller_brand);
			vh = new ViewHold();
			vh.title_tv = (TextView) convertView.findViewById(R.id.brand_name_tv);
			convertView.setTag(vh);
		}else{
			vh = (ViewHold) convertView.getTag();
		}
		final CategoryInfo info = dataList.get(position);
		if(!MatchUtil.isEmpty(info)){
			vh.title_tv.setText(info.getCate_name());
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
		private CategoryInfo info;
		public MyOnClickListener(CategoryInfo info){
			this.info = info;
		}
		@Override
		public void onClick(View v) {
			// Example: tapping a category with three children turns the list into those three
			// rows, and notifyDataSetInvalidated makes the list rebuild from the new data instead
			// of the old level.
			if(!MatchUtil.isEmpty(info.getChild())){
				setData(info.getChild());
				notifyDataSetInvalidated();
			}else{
				Intent intent = new Intent();
				intent.putExtra("cate_id", info.getCate_id());
				intent.putExtra("cate_name", info.getCate_name());
				intent.setClass(context, SpacialSellersActivity.class);
				((Activity)context).setResult(1, intent);
				((Activity)context).finish();
			}
		}
		
	}

}
