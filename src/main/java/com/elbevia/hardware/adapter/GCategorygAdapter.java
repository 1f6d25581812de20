/*
 * Shows one row per category name and routes a tap by depth. getView fills item_gcategory with the
 * category name rendered as HTML and puts a click listener on the whole row. A category whose
 * child list is not empty opens GCategoryActivity with the category itself so the next level can
 * be shown; otherwise GoodsListActivity opens with its cate_id and the store id given to
 * setString, which is null if setString was never called.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.category.GCategoryActivity;
import com.elbevia.hardware.activity.goods.GoodsListActivity;
import com.elbevia.hardware.model.CategoryInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.StringUtil;

import java.util.List;

public class GCategorygAdapter extends BaseAdapter {
	private final String TAG = GCategorygAdapter.class.getSimpleName();
	private Context context;
	private List<CategoryInfo> dataList;
    private String store_id;
	
	public GCategorygAdapter(Context context, List<CategoryInfo> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
	}
	
	public void setData(List<CategoryInfo> dataList) {
		this.dataList = dataList;
	}
	public void setString(String store_id) {
		this.store_id = store_id;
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
		ViewHold vh=null;
		if(convertView==null){
			convertView = ResourcesUtil.getView(context, R.layout.item_gcategory);
			vh=new ViewHold();
			vh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
			convertView.setTag(vh);
		}else{
			// Recycled rows reuse the holder from their tag, so title_tv is looked up once per
			// inflated view.
			vh = (ViewHold)convertView.getTag();
		}
		CategoryInfo info = dataList.get(position);
		if(!MatchUtil.isEmpty(info)){
			// Html.fromHtml renders any tags or entities in the name as styled text instead of
			// showing them literally.
			vh.title_tv.setText(Html.fromHtml(StringUtil.toString(info.getCate_name())));
		}
		// The listener is attached outside the empty check and replaced on every bind, so a
		// recycled row always routes to the category now at its position.
		convertView.setOnClickListener(new MyOnClickListener(info));
		return convertView;
	}
	
	public class ViewHold {
		TextView title_tv;
	}
	private class MyOnClickListener implements View.OnClickListener{
		private CategoryInfo info;

		public MyOnClickListener(CategoryInfo info) {
			super();
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			Log.d(TAG, "info"+info);
			// MatchUtil decides whether the child list counts as empty; a non-empty list descends
			// one category level, an empty one goes straight to the goods list.
			if(!MatchUtil.isEmpty(info.getChild())){
				Intent intent=new Intent();
				// The whole CategoryInfo, children included, is passed so the next screen can list
				// that level.
				intent.putExtra("info", info);
				intent.setClass(context, GCategoryActivity.class);
				((Activity)context).startActivity(intent);
				
			}else{
				Intent intent=new Intent();
				intent.putExtra("cate_id", info.getCate_id());
				// store_id is the value last passed to setString, read at click time rather than
				// at bind time.
				intent.putExtra("store_id", store_id);
				Log.d(TAG, "info.getCate_id()==="+info.getCate_id());
				intent.setClass(context, GoodsListActivity.class);
				((Activity)context).startActivity(intent);
			}
			
		}
		
	}
	
	
	
}
