/*
 * Shows search results as one text row each, either goods or stores depending on a type flag. A
 * click opens the matching detail or store screen and records the item in a recent-history list
 * kept in shared preferences. The type string selects which of the two lists every adapter method
 * reads: "0" means goods and anything else means stores. Each history list is stored as JSON, with
 * the clicked item moved to the front, any entry with the same id removed, and at most ten entries
 * kept.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.activity.store.StoreIndexActivity;
import com.elbevia.hardware.activity.store.WuJinStoreIndexActivity;
import com.elbevia.hardware.model.SearchGoodsInfo;
import com.elbevia.hardware.model.SearchStoreInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
@SuppressWarnings("unchecked")
public class SearchAdapter extends BaseAdapter {
	private final String TAG = SearchAdapter.class.getSimpleName();
	private String type = "0";
	private Context context;
	private List<SearchGoodsInfo> goodsList;
	private List<SearchStoreInfo> storeList;

	/**
	 * list must be the list type that matches type. The cast is unchecked, so a mismatch only
	 * shows up when elements are read.
	 */
	public SearchAdapter(Context context, String type, Object list) {
		this.context = context;
		this.type = type;
		if ("0".equals(type)) {
			this.goodsList = (List<SearchGoodsInfo>) list;
		} else {
			this.storeList = (List<SearchStoreInfo>) list;
		}
	}

	/**
	 * Only the list for the new type is replaced; the other list keeps its old contents.
	 */
	public void setData(String type, Object list) {
		this.type = type;
		if ("0".equals(type)) {
			this.goodsList = (List<SearchGoodsInfo>) list;
		} else {
			this.storeList = (List<SearchStoreInfo>) list;
		}
	}

	@Override
	public int getCount() {
		return "0".equals(type) ? goodsList.size() : storeList.size();
	}

	@Override
	public Object getItem(int position) {
		return "0".equals(type) ? goodsList.get(position) : storeList
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context, R.layout.item_search);
			hold = new ViewHold();
			hold.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		if ("0".equals(type)) {
			SearchGoodsInfo info = goodsList.get(position);
			if (!MatchUtil.isEmpty(info)) {
				// Names go through Html.fromHtml, so markup in a name is rendered rather than
				// shown as text.
				hold.name_tv.setText(Html.fromHtml(StringUtil.toString(info
						.getGoods_name())));
			}
			// The listener is attached even when info is empty.
			convertView.setOnClickListener(new MyGoodsOnClickListener(info));
		} else {
			SearchStoreInfo info = storeList.get(position);
			if (!MatchUtil.isEmpty(info)) {
				hold.name_tv.setText(Html.fromHtml(StringUtil.toString(info
						.getStore_name())));
			}
			convertView.setOnClickListener(new MyStroreOnClickListener(info));
		}
		return convertView;
	}

	public class ViewHold {
		TextView name_tv;
	}

	/**
	 * 搜索店铺
	 */
	private class MyStroreOnClickListener implements View.OnClickListener {
		private SearchStoreInfo info;

		public MyStroreOnClickListener(SearchStoreInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			// A store id equal to "1309" opens WuJinStoreIndexActivity; every other store opens
			// StoreIndexActivity with the same extra.
			if("1309".equals(info.getStore_id())){
				Intent intent = new Intent();
				intent.putExtra("store_id", info.getStore_id());
				intent.setClass(context, WuJinStoreIndexActivity.class);
				((Activity) context).startActivity(intent);
			}else{
				Intent intent = new Intent();
				intent.putExtra("store_id", info.getStore_id());
				intent.setClass(context, StoreIndexActivity.class);
				((Activity) context).startActivity(intent);	
			}
			List<SearchStoreInfo> list = null;
			// History that is missing or fails to parse falls back to an empty list.
			try {
				String str = SharedUtil.getString(context,
						"history_search_stroe", "");
				// 把JSON字符串转换成列表
				list = JsonUtil.jsonArray2List(str.toString(),
						new TypeToken<List<SearchStoreInfo>>() {
						});
			} catch (Exception e) {
				list = new ArrayList<SearchStoreInfo>();
			}
			if (MatchUtil.isEmpty(list)) {
				list = new ArrayList<SearchStoreInfo>();
			}

			// The break right after remove ends the for-each loop before its iterator can throw
			// ConcurrentModificationException.
			for (SearchStoreInfo item : list) {
				if (info.getStore_id().equals(item.getStore_id())) {
					list.remove(item);
					break;
				}
			}
			// For example, with ten entries saved, adding one makes eleven, and index 10, the
			// oldest entry, is dropped.
			list.add(0, info);
			if (list.size() > 10) {
				list.remove(10);
			}
			SharedUtil.putString(context, "history_search_stroe",
					JsonUtil.obj2Json(list));
		}

	}

	/**
	 * 搜索商品
	 */
	private class MyGoodsOnClickListener implements View.OnClickListener {

		private SearchGoodsInfo info;

		public MyGoodsOnClickListener(SearchGoodsInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("goods_id", info.getGoods_id());
			intent.setClass(context, GoodsDetailActivity.class);
			((Activity) context).startActivity(intent);
			List<SearchGoodsInfo> list = null;
			try {
				String str = SharedUtil.getString(context,
						"history_search_goods", "");
				// 把JSON字符串转换成列表
				list = JsonUtil.jsonArray2List(str.toString(),
						new TypeToken<List<SearchGoodsInfo>>() {
						});
			} catch (Exception e) {
				list = new ArrayList<SearchGoodsInfo>();
			}

			if (MatchUtil.isEmpty(list)) {
				list = new ArrayList<SearchGoodsInfo>();
			}

			// Same dedupe-by-id, move-to-front and ten-entry cap as the store history, under a
			// separate key.
			for (SearchGoodsInfo item : list) {
				if (info.getGoods_id().equals(item.getGoods_id())) {
					list.remove(item);
					break;
				}
			}

			list.add(0, info);
			if (list.size() > 10) {
				list.remove(10);
			}
			SharedUtil.putString(context, "history_search_goods",
					JsonUtil.obj2Json(list));
		}

	}

}
