/*
 * Displays product reviews: each GoodsCommentInfo becomes one item_goods_comment row with the
 * reviewer's portrait, name, review time, text, chosen specification and purchase date. The
 * portrait goes through VolleyUtil into a RoundImageView, and the text fields are bound directly.
 * setData swaps the list that every count and view call reads.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.GoodsCommentInfo;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.RoundImageView;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class GoodsCommentListAdapter extends BaseAdapter {
	private final String TAG = GoodsCommentListAdapter.class.getSimpleName();
	private Context context;
	private List<GoodsCommentInfo> dataList;
	
	public GoodsCommentListAdapter(Context context,
			List<GoodsCommentInfo> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
	}
	
	public void setData(List<GoodsCommentInfo> dataList) {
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
		ViewHold vh=null;
		if(convertView==null){
			// Only a new row is inflated and its six views looked up; the holder is then kept as
			// the row's tag for reuse.
			convertView = ResourcesUtil.getView(context, R.layout.item_goods_comment);
			vh=new ViewHold();
			vh.comment_iv = (RoundImageView) convertView.findViewById(R.id.comment_iv);
			vh.comment_name_tv = (TextView) convertView.findViewById(R.id.comment_name_tv);
			vh.comment_time_tv = (TextView) convertView.findViewById(R.id.comment_time_tv);
			vh.comment_content_tv = (TextView) convertView.findViewById(R.id.comment_content_tv);
			vh.comment_type_tv = (TextView) convertView.findViewById(R.id.comment_type_tv);
			vh.buy_time_tv = (TextView) convertView.findViewById(R.id.buy_time_tv);
			
			convertView.setTag(vh);
		}else{
			vh = (ViewHold)convertView.getTag();
		}
		// No MatchUtil check guards this item, so every field is bound for each position.
		GoodsCommentInfo info = dataList.get(position);
		// Called on every bind, recycled rows included, with the current review's portrait value.
		VolleyUtil.setImage(vh.comment_iv, info.getPortrait());
		
		vh.comment_name_tv.setText(info.getName());
		vh.comment_time_tv.setText(info.getEvaluation_time());
		vh.comment_content_tv.setText(info.getComment());
		vh.comment_type_tv.setText(info.getSpecification());
		// Only the purchase date gets a label prefix; the review time is shown as received.
		vh.buy_time_tv.setText("购买日期："+info.getBuytime());
		
		return convertView;
	}
	
	public class ViewHold {
		RoundImageView comment_iv;
		TextView comment_name_tv;
		TextView comment_time_tv;
		TextView comment_content_tv;
		TextView comment_type_tv;
		TextView buy_time_tv;
	}
	
}
