/*
 * Builds one row per product property for a filter screen: each row shows the property name and a
 * nested grid of that property's values, backed by a fresh ValueAdapter. The caller supplies the
 * property list through the constructor or setDataList(List), and a string map through
 * setDataList(Map) that is handed to every value adapter created afterwards in getView. Tapping a
 * row's header runs a listener that flips the arrow icon and, for long value lists, resets the
 * grid's data and refreshes it.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.PropsInfo;
import com.elbevia.hardware.model.SearchInfo;
import com.elbevia.hardware.model.ValueInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.widget.GridViewForScrollView;

import java.util.List;
import java.util.Map;

/**
 * 类说明 筛选商品属性
 */
public class PropsGridViewAdapter extends BaseAdapter {
    private String TAG = PriceGridViewAdapyer.class.getSimpleName();

    private LayoutInflater mLayoutInflater;
    /**
     * getCount, getItem and getView all read this list directly, so it must stay non-null for the
     * adapter's whole life.
     */
    private List<PropsInfo> propsList;
    /**
     * One field for the whole adapter, written by every row's listener when it collapses, so it
     * only ever holds the list from the most recent collapse in any row; subList returns a view
     * backed by the property's own value list, not a copy.
     */
    private List<ValueInfo> valueList;
    /**
     * Stays null until setDataList(Map) is called, and getView then passes null on to each
     * ValueAdapter.
     */
    private Map<String, String> map ;
    private Context context;
    private SearchInfo searchInfo ;
    /**
     * propsList must not be null, since getCount reads its size directly. searchInfo belongs to
     * the caller.
     */
    public PropsGridViewAdapter(Context context, List<PropsInfo> propsList, SearchInfo searchInfo) {
        mLayoutInflater = LayoutInflater.from(context);
        this.propsList = propsList;
        this.context = context;
        this.searchInfo = searchInfo;
    }

    /**
     * Only swaps the reference; the caller has to call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setDataList(List<PropsInfo> propsList) {
        this.propsList = propsList;
    }
    /**
     * Takes effect only for rows bound after the call, because getView reads the map at bind time.
     */
    public void setDataList(Map<String, String> map) {
        this.map = map;
    }

    @Override
    public int getCount() {
        return propsList.size();
    }

    @Override
    public Object getItem(int position) {
        return propsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHoler holper;
        if (null == convertView) {
            holper = new ViewHoler();
            convertView = ResourcesUtil.getView(context, R.layout.item_search_props);
            holper.name_ll = (LinearLayout) convertView.findViewById(R.id.name_ll);
            holper.name_total_ll = (RelativeLayout) convertView.findViewById(R.id.name_total_ll);
            holper.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holper.name_gv = (GridViewForScrollView) convertView.findViewById(R.id.name_gv);
            holper.name_total_iv = (ImageView) convertView.findViewById(R.id.name_total_iv);
            convertView.setTag(holper);
        } else {
            holper = (ViewHoler) convertView.getTag();
        }
        PropsInfo propsInfo = propsList.get(position);
        // A property that MatchUtil treats as empty is hidden with GONE instead of being removed,
        // so it still counts in getCount and keeps its recycled view.
        if (MatchUtil.isEmpty(propsInfo) == false) {
            holper.name_ll.setVisibility(View.VISIBLE);
            holper.name_tv.setText(propsInfo.getName());
            // A new ValueAdapter and a new listener are made on every bind, so a row scrolled away
            // and back starts again from the property's full value list, with the listener's flag
            // false.
            final ValueAdapter valueAdapter = new ValueAdapter(context, propsInfo.getValue());
            holper.name_gv.setAdapter(valueAdapter);
            valueAdapter.setDataList(map);
            // Setting the listener on a recycled header replaces the old one, so a tap always acts
            // on the property currently bound to the row.
            holper.name_total_ll.setOnClickListener(new MynClickListener(holper.name_total_ll, holper.name_total_iv, propsInfo, valueAdapter));
        } else {
            holper.name_ll.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHoler {
        LinearLayout name_ll;
        TextView name_tv;
        GridViewForScrollView name_gv;
        RelativeLayout name_total_ll;
        ImageView name_total_iv;
    }

    /**
     * Flips the arrow and the row's flag. When a property has more than four values, it also
     * swaps the value grid between the full list and the first four.
     */
    private class MynClickListener implements View.OnClickListener {
        private RelativeLayout ll;
        private ImageView iv;
        private PropsInfo info;
        private ValueAdapter adapter;
        /**
         * Starts false, so the first tap shows bg_up and, for a long list, passes the full value
         * list with false.
         */
        private boolean isonClick;

        public MynClickListener(RelativeLayout ll, ImageView iv, PropsInfo info, ValueAdapter adapter) {
            this.ll = ll;
            this.iv = iv;
            this.info = info;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // Worked example: with six values, the first tap hands all six to the adapter with
            // false; the second hands subList(0, 4), elements 0 to 3, with true.
            if (info.getValue().size() > 4) {
                // Each row keeps its own flag, so a tap in one row does not change another's.
                if (isonClick == false) {//点击
                    iv.setImageResource(R.drawable.bg_up);
                    isonClick = true;
                    Log.d(TAG, "长度大于4==>info.getValue()==" + info.getValue());
                    Log.d(TAG, "info.getValue().size()==" + info.getValue().size());
                    adapter.setDataList(info.getValue(), false);
                    adapter.notifyDataSetChanged();
                } else {
                    iv.setImageResource(R.drawable.bg_down);
                    isonClick = false;
                    // subList(0, 4) needs at least four elements, which the size check above
                    // guarantees.
                    valueList = info.getValue().subList(0, 4);
                    Log.d(TAG, "valueList==" + valueList);
                    Log.d(TAG, "valueList.size()==" + valueList.size());
                    adapter.setDataList(valueList, true);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // With four values or fewer, only the icon and the flag change; the grid's data is
                // left alone.
                if (isonClick == false) {//点击
                    iv.setImageResource(R.drawable.bg_up);
                    isonClick = true;
                } else {
                    iv.setImageResource(R.drawable.bg_down);
                    isonClick = false;
                }
            }
        }
    }
}
