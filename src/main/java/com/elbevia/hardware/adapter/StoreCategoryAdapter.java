package com.elbevia.hardware.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.CategoryInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.StringUtil;

import java.util.List;

/**
 * 店铺分类列表。点击由StoreCategoryActivity的OnItemClickListener处理（进入下一级分类）。
 */
public class StoreCategoryAdapter extends BaseAdapter {
	private Context context;
	private List<CategoryInfo> dataList;
	private String store_id;

	public StoreCategoryAdapter(Context context, List<CategoryInfo> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
	}

	public void setData(List<CategoryInfo> dataList) {
		this.dataList = dataList;
	}

	/**
	 * 设置店铺ID
	 */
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
		ViewHold vh = null;
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context, R.layout.item_gcategory);
			vh = new ViewHold();
			vh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		CategoryInfo info = dataList.get(position);
		if (!MatchUtil.isEmpty(info)) {
			vh.title_tv.setText(Html.fromHtml(StringUtil.toString(info.getCate_name())));
		}
		return convertView;
	}

	public class ViewHold {
		TextView title_tv;
	}
}
