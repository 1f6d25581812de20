/*
 * Binds a list of GoodsInformationInfo records to rows of item_declare_goods, one row per record.
 * Each row gets a "商品" label built from its position, plus the name, specification, quantity and
 * needed-time texts. When a record's first image has a non-empty URL, a nested grid backed by
 * DeclareImageAdapter shows that record's images. Tapping an image opens ServerPicActivity with
 * that image's URL. Row views are recycled through a ViewHoler stored in the view tag, and
 * setDataList only swaps the list reference, so the caller has to notify the adapter for the list
 * to redraw.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.todeclare.ServerPicActivity;
import com.elbevia.hardware.model.GoodsInformationInfo;
import com.elbevia.hardware.utils.IntToSmallChineseNumberUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.widget.GridViewForScrollView;

import java.util.List;

public class GoodsInformationAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Reassigned on every bind of a row whose images are shown, so it only ever refers to the
	 * image adapter of the most recently bound row.
	 */
	private DeclareImageAdapter adapter;
	private String TAG = GridViewAdapter.class.getSimpleName();
	private List<GoodsInformationInfo> goodsList;

	public GoodsInformationAdapter(Context context,
			List<GoodsInformationInfo> goodsList) {
		this.goodsList = goodsList;
		this.context = context;
	}

	/**
	 * Only replaces the reference; the list shows the new data only after notifyDataSetChanged or
	 * a similar call.
	 */
	public void setDataList(List<GoodsInformationInfo> goodsList) {
		this.goodsList = goodsList;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler viewHoler = null;
		// Inflates the layout and looks up child views once per new row; recycled rows take the
		// cached holder from the tag instead.
		if (convertView == null) {
			viewHoler = new ViewHoler();
			convertView = ResourcesUtil.getView(context,
					R.layout.item_declare_goods);
			viewHoler.icon_ll = (LinearLayout) convertView
					.findViewById(R.id.icon_ll);
			viewHoler.goods_tv = (TextView) convertView
					.findViewById(R.id.goods_tv);
			viewHoler.goods_name_tv = (TextView) convertView
					.findViewById(R.id.goods_name_tv);
			viewHoler.goods_spec_tv = (TextView) convertView
					.findViewById(R.id.goods_spec_tv);
			viewHoler.goods_number_tv = (TextView) convertView
					.findViewById(R.id.goods_number_tv);
			viewHoler.need_date_tv = (TextView) convertView
					.findViewById(R.id.need_date_tv);
			viewHoler.noScrollgridview = (GridViewForScrollView) convertView
					.findViewById(R.id.noScrollgridview);
			convertView.setTag(viewHoler);
		}else {
			viewHoler = (ViewHoler) convertView.getTag();
		}
		final GoodsInformationInfo info = goodsList.get(position);
		// For an empty record nothing is rebound, so a recycled view keeps the texts and
		// image-strip visibility of whatever row it showed before.
		if (!MatchUtil.isEmpty(info)) {
			// Position is zero-based, so ToCH is given the 1-based index: the row at position 0 is
			// labelled "商品" followed by ToCH(1).
			String number=IntToSmallChineseNumberUtil.ToCH(position+1);
			viewHoler.goods_tv.setText("商品"+ number);
			viewHoler.goods_name_tv.setText(info.getGood_name());
			viewHoler.goods_spec_tv.setText(info.getSpecification());
			viewHoler.goods_number_tv.setText(info.getQuantity());
			viewHoler.need_date_tv.setText(info.getNeeds_time());
			if (!MatchUtil.isEmpty(info.getImg())) {
						// Only the first image's URL decides whether the whole image strip is
						// shown; later entries are not checked here.
						if(!MatchUtil.isEmpty(info.getImg().get(0).getImage_url())){
							viewHoler.icon_ll.setVisibility(View.VISIBLE);
							// The transparent selector removes the grid's default press highlight
							// on image cells.
							viewHoler.noScrollgridview
							.setSelector(new ColorDrawable(Color.TRANSPARENT));
							adapter = new DeclareImageAdapter(context,
									info.getImg());
							viewHoler.noScrollgridview.setAdapter(adapter);
							viewHoler.noScrollgridview
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
									Intent intent = new Intent(context,
											ServerPicActivity.class);
									intent.putExtra("url",info.getImg().get(position).getImage_url());
									context.startActivity(intent);
									((Activity)context).overridePendingTransition(R.anim.bottom_dialog_in, R.anim.bottom_dialog_out);
								}
							});
					}else {
						// Hiding the strip in both else branches matters because a recycled row
						// may have had it visible.
						viewHoler.icon_ll.setVisibility(View.GONE);
					}
			}else {
				viewHoler.icon_ll.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	static class ViewHoler {
		LinearLayout icon_ll;
		TextView goods_tv;
		TextView goods_name_tv;
		TextView goods_spec_tv;
		TextView goods_number_tv;
		TextView need_date_tv;
		GridViewForScrollView noScrollgridview;
	}
}
