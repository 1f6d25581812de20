/*
 * Shows search property values as buttons in a grid and lets the user toggle each one on or off.
 * Only the first four are shown unless the caller switches the adapter to expanded mode. Each
 * value's selected state is kept on its ValueInfo and mirrored into a caller-supplied map keyed
 * "pid:vid". That map must be supplied through setDataList(Map) before the first tap.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.ValueInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;
import java.util.Map;

/**
 * 商品搜索详情列表数据Adapter
 */
public class ValueAdapter extends BaseAdapter {
    private String TAG = ValueAdapter.class.getSimpleName();
    private LayoutInflater mLayoutInflater;
    private List<ValueInfo> valueList;// 数据集合
    private Map<String, String> map;
    private Context context;
    /**
     * When true, the grid is collapsed to at most four items.
     */
    private boolean isfirst = true;//是否只显示前4项
    private int size = 0;


    public ValueAdapter(Context context, List<ValueInfo> valueList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.valueList = valueList;
        this.context = context;
        Log.d(TAG, "GridView详情列表长度===》" + valueList.size());
    }

    /**
     * Replaces the data and the collapsed flag without calling notifyDataSetChanged, so the caller
     * must refresh the view afterwards.
     */
    public void setDataList(List<ValueInfo> valueList,boolean isfirst) {
        this.valueList = valueList;
        this.isfirst = isfirst;
    }

    public void setDataList(Map<String, String> map) {
        this.map = map;
    }

    @Override
    public int getCount() {
        //未展开时最多显示4项
        if (isfirst) {
            // With seven values collapsed the count is 4, with three it is 3, and when expanded it
            // is 7.
            if(valueList.size() < 4) {
                size = valueList.size();
            } else {
                size = 4;
            }
        } else {
            //展开全部效果
            size = valueList.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return valueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler viewHoler;
        if (convertView == null) {

            viewHoler = new ViewHoler();

            convertView = ResourcesUtil.getView(context, R.layout.item_search_goods);

            viewHoler.search_btn = (Button) convertView.findViewById(R.id.search_btn);


            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHoler) convertView.getTag();
        }

        ValueInfo info = valueList.get(position);
        if (!MatchUtil.isEmpty(info)) {
            viewHoler.search_btn.setText(info.getProp_value());
            // The background comes from the stored flag, so a recycled button shows the state of
            // its current value rather than the one it showed before.
            viewHoler.search_btn.setBackgroundResource(info.isIsonClick()
                    ? R.drawable.shape_search_hong : R.drawable.shape_search_hui);
            // A new listener is attached on each bind, which ties this button to the value it now
            // displays.
            viewHoler.search_btn.setOnClickListener(new MynClickListener(info, viewHoler.search_btn));

        }

        return convertView;
    }

    private class MynClickListener implements View.OnClickListener {

        private Button btn;
        private ValueInfo info;

        public MynClickListener(ValueInfo info, Button btn) {
            this.info = info;
            this.btn = btn;
        }

        @Override
        public void onClick(View v) {

            // Selecting stores "pid:vid" as both key and value, so pid 3 and vid 12 give "3:12";
            // deselecting removes that key.
            if (!info.isIsonClick()) {
                //还没点击
                btn.setBackgroundResource(R.drawable.shape_search_hong);
                info.setIsonClick(true);
                map.put(info.getPid() + ":" + info.getVid(), info.getPid() + ":" + info.getVid());
            } else {
                btn.setBackgroundResource(R.drawable.shape_search_hui);
                info.setIsonClick(false);
                map.remove(info.getPid() + ":" + info.getVid());
            }
        }
    }

    static class ViewHoler {
        Button search_btn;

    }

}
