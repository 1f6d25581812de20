/*
 * Lists the goods of a cart entry as numbered lines. getView binds each GoodListCarInfo into
 * item_good_list, labelling the row by its one-based position and showing the good's name followed
 * by its specification. Rows carry no listeners, and every count and bind reads good_list, which
 * setData replaces.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.GoodListCarInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class GoodListAdapter extends BaseAdapter {

	private final String TAG = GoodListAdapter.class.getSimpleName();
	private Context context;
	private List<GoodListCarInfo> good_list;//商品数据
	public GoodListAdapter(Context context,
			List<GoodListCarInfo> good_list) {
		super();
		this.context = context;
		this.good_list = good_list;
	}

	public void setData(List<GoodListCarInfo> good_list) {
		this.good_list = good_list;
	}
	
	@Override
	public int getCount() {
		// Logs on every call, and the list view calls getCount often, so this line repeats in the
		// log.
		Log.d(TAG, "good_list.size()===" + good_list.size());
		return good_list.size();
	}

	@Override
	public Object getItem(int position) {
		return good_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh=null;
		if(convertView==null){
			// A new row is inflated once and its holder cached in the tag for later recycling.
			convertView = ResourcesUtil.getView(context, R.layout.item_good_list);
			vh=new ViewHold();
			vh.good_num_tv = (TextView) convertView.findViewById(R.id.good_num_tv);
			vh.good_name_tv = (TextView) convertView.findViewById(R.id.good_name_tv);
			convertView.setTag(vh);
		}else{
			vh = (ViewHold)convertView.getTag();
		}
		
		GoodListCarInfo info = good_list.get(position);
		Log.d(TAG, "good_list.get(position)===" +String.valueOf(good_list.get(position)));
		if(!MatchUtil.isEmpty(info)){
			// position is zero-based, so the first row reads 商品1 and the fifth 商品5.
			vh.good_num_tv.setText("商品"+(position+1));
			// Name and specification are joined by one space; by string concatenation a null part
			// appears as the text null.
			vh.good_name_tv.setText(info.getGood_name()+" "+info.getSpecification());
		}
		 
		return convertView;
	}
	
	
	
	
	public   class ViewHold {
		
		TextView good_num_tv;//商品
		TextView good_name_tv;//商品名字
		
	}

}
