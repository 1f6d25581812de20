/*
 * Binds a list of GoodsListInfo items to rows that each show a goods image, the goods name and the
 * price prefixed with ¥. getView inflates item_recommend_goods through ResourcesUtil only when no
 * recycled row is offered. It keeps the three child views in a ViewHold stored as the row's tag,
 * then rebinds those views on every call.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class RecommendGoodsListAdapter extends BaseAdapter {
	private final String TAG = RecommendGoodsListAdapter.class.getSimpleName();

	private Context context;
	private List<GoodsListInfo> dataList;

	public RecommendGoodsListAdapter(Context context,
			List<GoodsListInfo> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	/**
	 * Only swaps the list reference, so the list view keeps showing the old rows until
	 * notifyDataSetChanged is called on this adapter.
	 */
	public void setData(List<GoodsListInfo> dataList) {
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
		// The row position doubles as the id, so ids follow the list order rather than the goods.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context,
					R.layout.item_recommend_goods);
			vh = new ViewHold();
			vh.goods_header_iv = (ImageView) convertView
					.findViewById(R.id.goods_header_iv);
			vh.goods_name_tv = (TextView) convertView
					.findViewById(R.id.goods_name_tv);
			vh.goods_price_tv = (TextView) convertView
					.findViewById(R.id.goods_price_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}

		GoodsListInfo info = dataList.get(position);
		// Rows whose item MatchUtil reports empty are returned without rebinding their views.
		if (!MatchUtil.isEmpty(info)) {
			String picUrl = info.getDefault_image();
			VolleyUtil.setImage(vh.goods_header_iv, picUrl,100,100);
			vh.goods_name_tv.setText(info.getGoods_name());
			vh.goods_price_tv.setText("¥"+info.getPrice());
		}

		return convertView;
	}

	public class ViewHold {
		ImageView goods_header_iv;
		TextView goods_name_tv;
		TextView goods_price_tv;
	}

}
