/*
 * Shows regions as a grid of toggle buttons and records which ones are chosen. The selection lives
 * in two places kept in step: each RegionInfo's isIsonClick flag, and the map set through
 * setDataList(Map), which holds each selected region id as both key and value. getView picks the
 * red or grey background from those two, and a tap flips the flag, the background and the map
 * entry together.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.RegionInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;
import java.util.Map;

/**
 * 区域
 * 
 * 
 */
public class RegionGridViewAdapyer extends BaseAdapter {
	private int size;
	private String TAG = RegionGridViewAdapyer.class.getSimpleName();
	private boolean isonClick = false;
	static class ViewHoler {
		Button search_btn;
	}

	private LayoutInflater mLayoutInflater;
	private Context context;

	/**
	 * The selection map is not set here; it stays null until setDataList(Map) is called, and taps
	 * write to it.
	 */
	public RegionGridViewAdapyer(Context context, List<RegionInfo> regionList) {
		mLayoutInflater = LayoutInflater.from(context);
		this.regionList = regionList;
		this.context = context;

	}

	private List<RegionInfo> regionList;
	private Map<String,String> map ;
	
	
	public void setDataList(List<RegionInfo> regionList) {
		this.regionList = regionList;
	}

	
	/**
	 * The map is kept by reference, so the caller sees the selections through its own reference.
	 */
	public void setDataList(Map<String,String> map) {
		this.map = map;
	}

	
	@Override
	public int getCount() {

		return regionList.size();
	}

	@Override
	public Object getItem(int position) {
		return regionList.get(position);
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

			convertView = ResourcesUtil.getView(context, R.layout.item_search_goods);
			viewHoler.search_btn = (Button) convertView.findViewById(R.id.search_btn);
			convertView.setTag(viewHoler);
		} else {
			viewHoler = (ViewHoler) convertView.getTag();
		}

		RegionInfo info =  regionList.get(position);

		if(!MatchUtil.isEmpty(info)){
			viewHoler.search_btn.setText(info.getRegion_name());
			
			// When MatchUtil reports the map empty or the item is not selected, the button is
			// grey. Otherwise it is shown as selected.
			if(MatchUtil.isEmpty(map) || !info.isIsonClick()){
				viewHoler.search_btn.setBackgroundResource(R.drawable.shape_search_hui);
			}else{
				viewHoler.search_btn.setBackgroundResource(R.drawable.shape_search_hong);
			}
			
			// A fresh listener on every bind ties the button to the item now shown in a recycled
			// cell.
			viewHoler.search_btn.setOnClickListener(new MynClickListener(info,viewHoler.search_btn));
		}
		
		return convertView;
	}

	private class MynClickListener implements View.OnClickListener{
		private RegionInfo info;
		private Button btn;
		public MynClickListener(RegionInfo info,Button btn){
			this.info=info;
			this.btn=btn;
		}
		@Override
		public void onClick(View v) {
			// For example, an unselected region with id 7 turns red, gets its flag set and adds
			// the entry 7→7; a second tap turns it grey, clears the flag and removes that entry.
			// Because the map is keyed by id, one region can never hold two entries.
			if(!info.isIsonClick()){
				btn.setBackgroundResource(R.drawable.shape_search_hong);
				info.setIsonClick(true);
				map.put(info.getRegion_id(), info.getRegion_id());
			}else{
				btn.setBackgroundResource(R.drawable.shape_search_hui);
				info.setIsonClick(false);
				map.remove(info.getRegion_id());
			}
		}
	}

}
