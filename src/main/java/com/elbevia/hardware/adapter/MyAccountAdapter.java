/*
 * Shows account flow records in a ListView, one row per FlowingInfo, with its amount, operation
 * time, operation type text and payment type text. getCount and getItem read straight from
 * flowingList, so the list must be non-null once the adapter is attached. setData only swaps the
 * reference, so the caller must notify the adapter before rows change. getView inflates a row only
 * when no recycled view is passed in. It keeps that row's TextViews in a ViewHold stored as the
 * view's tag.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.FlowingInfo;
import com.elbevia.hardware.entity.FriendInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class MyAccountAdapter extends BaseAdapter{
    private final String TAG = SetDiscountsAdapter.class.getSimpleName();
    private Context context;
    private List<FlowingInfo> flowingList;
    public  MyAccountAdapter(Context context,List<FlowingInfo> flowingList){
        this.context = context;
        this.flowingList = flowingList;
    }
    /**
     * Replaces the list reference only; visible rows refresh after the caller signals a data-set
     * change.
     */
    public void setData(List<FlowingInfo> flowingList) {
        this.flowingList = flowingList;
    }

    @Override
    public int getCount() {
        return flowingList.size();
    }

    @Override
    public Object getItem(int i) {
        return flowingList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list is reordered or replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold vh;
        // A null view means the ListView has no recycled row to reuse, so a fresh layout is
        // inflated and its lookups are cached once.
        if(view==null){
            view = ResourcesUtil.getView(context, R.layout.item_my_account);
            vh = new ViewHold();
            vh.time_tv = (TextView) view.findViewById(R.id.time_tv);
            vh.money_tv = (TextView) view.findViewById(R.id.money_tv);
            vh.operation_tv = (TextView) view.findViewById(R.id.operation_tv);
            vh.mode_tv = (TextView) view.findViewById(R.id.mode_tv);
            view.setTag(vh);
        }else{
            vh = (ViewHold) view.getTag();
        }
        //获取list数据项
        FlowingInfo info = flowingList.get(i);
        // When the item counts as empty, nothing is set, so a recycled row keeps the text from the
        // position it showed before.
        if(!MatchUtil.isEmpty(info)){
            vh.money_tv.setText(info.getAmounts());
            vh.time_tv.setText(info.getOperationTime());
            vh.operation_tv.setText(info.getOperationTypeStr());
            vh.mode_tv.setText(info.getPayTypeStr());

        }
        return view;
    }

    /**
     * Caches the four TextViews of one row so a rebind skips findViewById.
     */
    public class ViewHold{
        TextView time_tv;
        TextView money_tv;
        TextView operation_tv;
        TextView mode_tv;
    }
    private class MyCheckOnListener implements View.OnClickListener{
        private FriendInfo info;
        public MyCheckOnListener(FriendInfo info){
            this.info = info;
        }
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            context.startActivity(intent);
        }
    }
}
