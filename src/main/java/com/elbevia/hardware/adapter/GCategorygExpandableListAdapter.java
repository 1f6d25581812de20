/*
 * Presents a two-level category tree: each top-level CategoryInfo is a group, and its getChild
 * list supplies the rows beneath it. Group rows show the name and a fold arrow that follows the
 * expanded state; child rows show only the name and, when tapped, open GoodsListActivity with that
 * child's cate_id. Both levels share one ViewHold class but inflate different layouts. Every count
 * and position lookup goes through dataList, so a list swapped in by setData is read by the next
 * call.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsListActivity;
import com.elbevia.hardware.model.CategoryInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.StringUtil;

import java.util.List;

public class GCategorygExpandableListAdapter extends BaseExpandableListAdapter {
	private final String TAG = GCategorygExpandableListAdapter.class.getSimpleName();
	private Context context;
	private List<CategoryInfo> dataList;

	public GCategorygExpandableListAdapter(Context context,
			List<CategoryInfo> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
	}
	
	public void setData(List<CategoryInfo> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getGroupCount() {
		return dataList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		// Each group's child list is read directly, so it must be non-null; an empty list shows
		// nothing under the group when it is expanded.
		return dataList.get(groupPosition).getChild().size();//第一级下的第二级数量。
	}

	@Override
	public Object getGroup(int groupPosition) {
		
		return dataList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		
		return dataList.get(groupPosition).getChild().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		
		// Child ids are positions within their group, so they restart at 0 in each group.
		return childPosition;
	}

	/**
	 * Ids are plain positions that shift when the data changes, which is why they are not declared
	 * stable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHold vh=null;
		if(convertView==null){
			convertView = ResourcesUtil.getView(context, R.layout.item_gcategory);
			vh=new ViewHold();
			vh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
			vh.flod_iv  = (ImageView) convertView.findViewById(R.id.flod_iv);
			convertView.setTag(vh);
		}else{
			vh = (ViewHold)convertView.getTag();
		}
		CategoryInfo info = dataList.get(groupPosition);
		if(!MatchUtil.isEmpty(info)){
			
			// The name is rendered as HTML, so tags or entities in it become styled text.
			vh.title_tv.setText(Html.fromHtml(StringUtil.toString(info.getCate_name())));
			
		}
		// Both branches set the icon so a recycled group view never keeps another group's arrow:
		// fold_down when open, fold_up when closed.
		if(isExpanded){
			vh.flod_iv.setImageResource(R.drawable.fold_down);
		}else{
			vh.flod_iv.setImageResource(R.drawable.fold_up);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHold vh=null;
		if(convertView==null){
			// Child rows use their own layout and never look up flod_iv, so it stays null in a
			// child's holder.
			convertView = ResourcesUtil.getView(context, R.layout.item_child_gcategory);
			vh=new ViewHold();
			vh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
			convertView.setTag(vh);
		}else{
			vh = (ViewHold)convertView.getTag();
		}
		CategoryInfo info = dataList.get(groupPosition).getChild().get(childPosition);
		if(!MatchUtil.isEmpty(info)){
			vh.title_tv.setText(Html.fromHtml(StringUtil.toString(info.getCate_name())));
		}
		// A fresh listener per bind keeps a recycled child row tied to the category now at its
		// position.
		convertView.setOnClickListener(new MyOnClickListener(info));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		// Children report as not selectable; taps on them are handled by the listener each child
		// view carries.
		return false;
	}
	
	public class ViewHold {
		TextView title_tv;
		ImageView flod_iv;
	}
	private class MyOnClickListener implements View.OnClickListener{
		private CategoryInfo info;

		public MyOnClickListener(CategoryInfo info) {
			super();
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			Log.d(TAG, info.toString());
			Intent intent=new Intent(context, GoodsListActivity.class);
			// Only cate_id is sent here, with no store_id extra.
			intent.putExtra("cate_id", info.getCate_id());
			((Activity)context).startActivity(intent);
		}
		
	}
}
