/*
 * Lists city names from CityInfo records, one text row per city, for an AdapterView. getView
 * builds each row from item_hotcity_list through ResourcesUtil and keeps its views in a ViewHold
 * tag for reuse. Each bind writes only the region name into city_name_tv.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class HotCityListAdapte extends BaseAdapter{
	private Context context;
	private List<CityInfo> dataList;
	
	public HotCityListAdapte(Context context,List<CityInfo> dataList){
		this.context=context;
		this.dataList=dataList;
	}
	/**
	 * Swaps the backing list without notifying observers, so the caller must call
	 * notifyDataSetChanged to redraw.
	 */
	public void setDataList(List<CityInfo> dataList){
		this.dataList=dataList;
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
			convertView = ResourcesUtil.getView(context,
					R.layout.item_hotcity_list);
			vh = new ViewHold();
			vh.city_rl=(RelativeLayout) convertView.findViewById(R.id.city_rl);
			vh.city_name_tv=(TextView) convertView.findViewById(R.id.city_name_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		CityInfo info=dataList.get(position);
		// An item MatchUtil treats as empty leaves the recycled row's previous city name in place.
		if(!MatchUtil.isEmpty(info)){
			vh.city_name_tv.setText(info.getRegion_name());
		}
		return convertView;
	}
	public class ViewHold{
		RelativeLayout city_rl;
		TextView city_name_tv;
	}
}
