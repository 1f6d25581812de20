/*
 * Feeds an AdapterView with goods rows; each row shows an image, a name and a price taken from a
 * GoodsListInfo list. getView inflates item_history_goods only when no recycled view is passed in.
 * It caches the three child views in a ViewHold stored as the row's tag, so reused rows skip the
 * lookups. setData swaps the backing list without calling notifyDataSetChanged, so the caller must
 * do that for the view to refresh.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class HistoryGoodsListAdapter extends BaseAdapter {
	private final String TAG = HistoryGoodsListAdapter.class.getSimpleName();
	private Context context;
	/**
	 * Backing list read by every getter; setData replaces the reference rather than copying, so
	 * later changes to the caller's list show up on the next redraw.
	 */
	private List<GoodsListInfo> dataList;
	private int delPosition;

	public HistoryGoodsListAdapter(Context context, List<GoodsListInfo> dataList) {
		this.context = context;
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
		// The id is the position itself, so an item's id changes when items before it are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh = null;
		if (convertView == null) {
			// Inflated with a null parent, so the layout_ attributes on the row layout's root are
			// not applied as layout params.
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.item_history_goods, null);
			vh = new ViewHold();
			vh.goods_iv = (ImageView) convertView.findViewById(R.id.goods_iv);
			vh.goods_name_tv = (TextView) convertView
					.findViewById(R.id.goods_name_tv);
			vh.goods_price_tv = (TextView) convertView
					.findViewById(R.id.goods_price_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		GoodsListInfo goodsinfo = dataList.get(position);
		// A row whose item MatchUtil.isEmpty reports as empty keeps the name, price and image the
		// recycled view last showed.
		if (!MatchUtil.isEmpty(goodsinfo)) {
			vh.goods_name_tv.setText(goodsinfo.getGoods_name());
			// Price is shown as the raw getPrice() value after a yuan sign and a space, e.g. 12.5
			// shows as "¥ 12.5".
			vh.goods_price_tv.setText("¥ " + goodsinfo.getPrice());
			VolleyUtil.setImage(vh.goods_iv, goodsinfo.getDefault_image(), 200,
					200);
		}
		return convertView;
	}

	public void setData(List<GoodsListInfo> list) {
		this.dataList = list;
	}

	/**
	 * Holder kept in each row's tag so getView finds the child views without repeated findViewById
	 * calls.
	 */
	public class ViewHold {
		ImageView goods_iv;
		TextView goods_name_tv;
		TextView goods_price_tv;
	}
}
