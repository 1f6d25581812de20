/*
 * Reuses GCategorygAdapter's rows for store categories, but makes each row non-clickable.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elbevia.hardware.model.CategoryInfo;

import java.util.List;

/**
 * 店铺分类列表：与GCategorygAdapter显示相同，行本身不处理点击，
 * 点击由StoreCategoryActivity的OnItemClickListener处理（进入下一级分类）。
 */
public class StoreCategoryAdapter extends GCategorygAdapter {

	public StoreCategoryAdapter(Context context, List<CategoryInfo> dataList) {
		super(context, dataList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Clearing the row's own listener and clickable flag lets the ListView handle the tap; a
		// clickable row view would take the click itself, and the list's OnItemClickListener would
		// not fire.
		view.setOnClickListener(null);
		view.setClickable(false);
		return view;
	}
}
