/*
 * Feeds an expandable list with cities grouped under the first pinyin letter of their names.
 * sort() turns each CityInfo into a "name@id" string and adds it to an AssortPinyinList, which
 * holds the groups. It then orders the group keys and the entries inside each group with the
 * Chinese comparator. Every group and child lookup reads from that grouped list by index, so
 * sort() has to run after any change to cityList and before the list draws again.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.utils.pinyinsort.AssortPinyinList;
import com.elbevia.hardware.utils.pinyinsort.LanguageComparator_CN;

import java.util.Collections;
import java.util.List;

public class CityListViewAdapter extends BaseExpandableListAdapter{
	private final String TAG = CityListViewAdapter.class.getSimpleName();
	private Context context;
	//协议对象封装的list
	private List<CityInfo> cityList;
	private LayoutInflater inflater;
	//创建排序对象
	private AssortPinyinList assort = new AssortPinyinList();
	
	private  LanguageComparator_CN cnSort=new LanguageComparator_CN();
	/**
	 * 构造函数 
	 */
	public CityListViewAdapter(Context context,List<CityInfo> cityList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.cityList= cityList ;
		sort();
	}
	/**
	 * 更新城市列表并刷新
	 */
	public void updateAdapter(List<CityInfo> cityList) {
		this.cityList = cityList;
		sort();
		this.notifyDataSetChanged();
	}
	/**
	 * Re-sorts but does not call notifyDataSetChanged, unlike updateAdapter, so the caller must
	 * refresh the list itself.
	 */
	public void setCityList(List<CityInfo> cityList) {
		this.cityList = cityList;
		sort();
	}
	/**
	 * 按城市名称拼音分组并排序cityList
	 */
	private void sort(){//排序
		// Clearing first keeps repeated sort() calls from piling old entries on top of the new
		// ones.
		assort.clear();
		for(CityInfo info:cityList){
			// For example, name "北京" with id "110" is stored as "北京@110". getChildView later
			// splits on "@" to get both parts back.
			assort.getHashList().add(info.getRegion_name()+"@"+info.getRegion_id());
		}
		// Orders the groups by their keys.
		assort.getHashList().sortKeyComparator(cnSort);//排名
		int size =assort.getHashList().size();
		// Orders the entries inside each group in place, using the same comparator as the keys.
		for(int i=0;i<size;i++){
			Collections.sort(assort.getHashList().getValueListIndex(i),cnSort);
		}
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the "name@id" string, not the CityInfo object.
		return assort.getHashList().getValueIndex(groupPosition,childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions within the group, so they only stay fixed while the grouping is
		// unchanged.
		return childPosition;
	}

	/**
	 * 子项视图
	 */
	public class ViewHold{
		public TextView textView;
		/**
		 * Set each time the row is bound, so it always holds the id of the city the row shows now.
		 */
		public String code;
	}
	
	/**
	 * 组视图
	 */
	public class GroupView{
		public TextView textView;
	}
	/**
	 * 数据在对应子项中的显示
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ViewHold vh;
		if(convertView==null){
			 convertView=inflater.inflate(R.layout.item_city_name,null);
			 vh = new ViewHold();
			 vh.textView=(TextView) convertView.findViewById(R.id.name_tv);
			 convertView.setTag(vh);
		}else{
			 vh =(ViewHold)convertView.getTag();
		}
		// Splitting "北京@110" gives two parts: name "北京" and code "110".
		String[] val = ((String)assort.getHashList().getValueIndex(groupPosition,childPosition)).split("@");
		// With three or more parts, such as "x@北京@110", the second part is the name and the third
		// is the code.
		if(val.length>2){
			vh.textView.setText(val[1]);
			vh.code=val[2];
		}else{
			vh.textView.setText(val[0]);
			vh.code=val[1];
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return assort.getHashList().getValueListIndex(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return assort.getHashList().getValueListIndex(groupPosition);

	}

	@Override
	public int getGroupCount() {
		
		return assort.getHashList().size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 数据在组中的显示
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupView gv ;
		if(convertView==null){
			 convertView=inflater.inflate(R.layout.item_city_group,null);
			 // A clickable header view takes taps itself, so they are not passed on to the list as
			 // group clicks.
			 convertView.setClickable(true);
			 gv = new  GroupView();
			 gv.textView=(TextView) convertView.findViewById(R.id.city_group_tv);
			 convertView.setTag(gv);
		}else{
			 gv = (GroupView) convertView.getTag();
		}
		// The header shows the first character of the group's first entry, so every group needs at
		// least one child.
		gv.textView.setText(assort.getFirstChar((String)assort.getHashList().getValueIndex(groupPosition, 0)));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Returns the live grouping object, not a copy, so any change to it changes what this adapter
	 * shows.
	 */
	public AssortPinyinList getAssort(){
		return assort;
	}
}
