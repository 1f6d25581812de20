/*
 * Shows region names in a list for choosing a province or a city. Each instance holds either a
 * province list or a city list, depending on which constructor made it. getCount, getItem and
 * getView all pick the province list when MatchUtil finds it non-empty, and the city list
 * otherwise.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class ProvinceListAdapte extends BaseAdapter {
	
	private List<ProvinceInfo> dataList;
	private Context context;
	private List<CityInfo> cityList;
	
	public ProvinceListAdapte(Context context,List<ProvinceInfo> dataList){
		this.context = context;
		this.dataList = dataList;
	}
	/**
	 * The two lists share the same erased type, List, so the constructors differ only by parameter
	 * order.
	 */
	public ProvinceListAdapte(List<CityInfo> cityList,Context context){
		this.context = context;
		this.cityList = cityList;
	}
	@Override
	public int getCount() {
		// The city list is used whenever the province list is empty or was never set, so a
		// province adapter with no data reads cityList, which that constructor leaves null.
		return !MatchUtil.isEmpty(dataList) ? dataList.size() : cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return !MatchUtil.isEmpty(dataList) ? dataList.get(position) : cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold holder;
		if(null == convertView){
			convertView = ResourcesUtil.getView(context, R.layout.item_city_name);
			holder = new ViewHold();
			holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHold) convertView.getTag();
		}
		if (!MatchUtil.isEmpty(dataList)) {
			ProvinceInfo provinceInfo = dataList.get(position);
			// An item MatchUtil treats as empty leaves a recycled view's previous name on screen.
			if(!MatchUtil.isEmpty(provinceInfo)){
				holder.name_tv.setText(provinceInfo.getRegion_name());
			}
		} else {
			CityInfo cityInfo = cityList.get(position);
			if(!MatchUtil.isEmpty(cityInfo)){
				holder.name_tv.setText(cityInfo.getRegion_name());
			}
		}
		return convertView;
	}
	
	public class ViewHold{
		TextView name_tv;
	}
}
