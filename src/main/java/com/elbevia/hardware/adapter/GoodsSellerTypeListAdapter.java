/*
 * Drives a drill-down category picker in a single list using the brand row layout. Tapping a
 * category that has children replaces the adapter's data with those children and invalidates the
 * list. Tapping a leaf returns its cate_id and cate_name as result data with code 1 and finishes
 * the host activity. The adapter only holds the level currently shown.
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
import com.elbevia.hardware.model.CategoryInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class GoodsSellerTypeListAdapter extends BaseAdapter {
	private final String TAG = GoodsSellerTypeListAdapter.class.getSimpleName();
	private Context context;
	private List<CategoryInfo> dataList;

	public GoodsSellerTypeListAdapter(Context context, List<CategoryInfo> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	/**
	 * Also called by the click handler to move one level down the category tree.
	 */
	public void setData(List<CategoryInfo> dataList) {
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
		CategoryInfo info = dataList.get(position);
		if (!MatchUtil.isEmpty(info)) {
			vh.title_tv.setText(info.getCate_name());
		}
		// Rebinding the listener on each call keeps the click tied to the category now shown in
		// this row.
		convertView.setOnClickListener(new MyOnClickListener(info));
		return convertView;
	}

	public class ViewHold {
		TextView title_tv;
	}

	private class MyOnClickListener implements View.OnClickListener {
		private CategoryInfo info;

		public MyOnClickListener(CategoryInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			 if(!MatchUtil.isEmpty(info.getChild())){
				 // The parent level's list is replaced by this category's children, so the adapter
				 // no longer holds the level above.
				 setData(info.getChild());
				 // Invalidation makes the list treat its current views as stale and rebuild them
				 // from the new child list.
				 GoodsSellerTypeListAdapter.this.notifyDataSetInvalidated();
			 }else{
				 //递归到最后一级
				 Intent intent=new Intent();
				 // A leaf category is reached: its id and name are passed back with result code 1.
				 intent.putExtra("cate_id", info.getCate_id());
				 intent.putExtra("cate_name", info.getCate_name());
				 intent.setClass(context,  GoodsAroundActivity.class);
				 ((Activity)context).setResult(1,intent);
				 ((Activity)context).finish();
			 }
		}
	}
}
