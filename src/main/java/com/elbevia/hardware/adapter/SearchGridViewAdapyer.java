/*
 * Shows category names as toggle buttons in a grid and records selected ids in a map supplied by
 * the caller. Selection state lives on each CategoryDateInfo through isIsonClick, and the button
 * background is grey or red to match it. setDataList(Map) must be called before any button is
 * clicked, because clicks write into the map.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.CategoryDateInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;
import java.util.Map;

/**
 * 搜索的分类
 */
public class SearchGridViewAdapyer extends BaseAdapter {
	private String TAG = SearchGridViewAdapyer.class.getSimpleName();
	private List<CategoryDateInfo> categoryDateList;
	private LayoutInflater mLayoutInflater;
	private Context context;
	/**
	 * Keys and values are both the category id; the map is set only through setDataList(Map).
	 */
	private Map<String, String> map; //存放点击的

	public SearchGridViewAdapyer(Context context,
			List<CategoryDateInfo> categoryDateList) {
		mLayoutInflater = LayoutInflater.from(context); //布局填充器
		this.categoryDateList = categoryDateList;
		this.context = context;
	}

	public void setDataList(List<CategoryDateInfo> categoryDateList) {
		this.categoryDateList = categoryDateList;
	}

	/**
	 * An overload of setDataList that sets the selection map instead of the category list.
	 */
	public void setDataList(Map<String, String> map) {
		this.map = map;
	}

	@Override
	public int getCount() {
		return categoryDateList.size();
	}

	@Override
	public Object getItem(int position) {
		return categoryDateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler viewHoler = null;
		if (convertView == null) {
			viewHoler = new ViewHoler();
			// 加载xml里面的Layout
			convertView = ResourcesUtil.getView(context, R.layout.item_search_goods);
			viewHoler.search_btn = (Button) convertView
					.findViewById(R.id.search_btn);
			convertView.setTag(viewHoler);
		} else {
			viewHoler = (ViewHoler) convertView.getTag();
		}
		CategoryDateInfo info = categoryDateList.get(position);
		if (!MatchUtil.isEmpty(info)) {
			viewHoler.search_btn.setText(info.getCate_name());

			// The grey background is applied while nothing is selected or this item is not
			// selected. Otherwise the red selected background is applied.
			if (MatchUtil.isEmpty(map) || !info.isIsonClick()) {
				viewHoler.search_btn
						.setBackgroundResource(R.drawable.shape_search_hui);
			} else {
				viewHoler.search_btn
						.setBackgroundResource(R.drawable.shape_search_hong);
			}

			viewHoler.search_btn
					.setOnClickListener(new MynClickListener(info,
							viewHoler.search_btn));
		}
		return convertView;
	}

	private class MynClickListener implements View.OnClickListener {
		private CategoryDateInfo info;
		private Button btn;

		public MynClickListener(CategoryDateInfo info, Button btn) {
			this.info = info;
			this.btn = btn;
		}

		@Override
		public void onClick(View v) {
			// A click flips the flag on the model and adds or removes the id, so the flag and the
			// map stay in step. The background changes in place without a data refresh.
			if (!info.isIsonClick()) {
				btn.setBackgroundResource(R.drawable.shape_search_hong);
				info.setIsonClick(true);
				map.put(info.getId(), info.getId());
			} else {
				btn.setBackgroundResource(R.drawable.shape_search_hui);
				info.setIsonClick(false);
				map.remove(info.getId());
			}
		}
	}

	// 防止多次创建
	static class ViewHoler {
		Button search_btn;
	}
}
