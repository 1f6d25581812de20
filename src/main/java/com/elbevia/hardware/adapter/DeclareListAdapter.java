/*
 * Lists the user's declarations, numbering rows from 1 and showing each one's add time and an open
 * or closed state. Rows come from item_my_declare, with child views cached in a ViewHold tag.
 * Status "1" counts as open and shows both a details and a close button; any other status shows
 * only details. Details opens DeclareDetailActivity for type "1" and DeclareOneKeyActivity
 * otherwise, passing needs_id and status. Close opens DeclareCloseActivity with needs_id and
 * finishes the hosting screen, so the context must be an Activity.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.DeclareCloseActivity;
import com.elbevia.hardware.activity.need.DeclareDetailActivity;
import com.elbevia.hardware.activity.need.DeclareOneKeyActivity;
import com.elbevia.hardware.entity.NeedListInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

/**
 * 我的申报
 */

public class DeclareListAdapter extends BaseAdapter {
    private final String TAG = DeclareListAdapter.class.getSimpleName();
    private Context context;
    /**
     * Backing list, read directly by getCount and getView, so it must not be null.
     */
    private List<NeedListInfo> needList;

    public DeclareListAdapter(Context context, List<NeedListInfo> needList) {
        this.context = context;
        this.needList = needList;
    }

    /**
     * Swaps the list without notifying, so the caller must refresh the view afterwards.
     */
    public void setData(List<NeedListInfo> needList) {
        this.needList = needList;
    }

    @Override
    public int getCount() {
        return needList.size();
    }

    @Override
    public Object getItem(int position) {
        return needList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold vh;
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_my_declare);
            vh = new ViewHold();
            vh.num_tv = (TextView) convertView.findViewById(R.id.num_tv);
            vh.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            vh.state_tv = (TextView) convertView.findViewById(R.id.state_tv);
            vh.details_btn = (Button) convertView.findViewById(R.id.details_btn);
            vh.close_btn = (Button) convertView.findViewById(R.id.close_btn);

            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }

        NeedListInfo info = needList.get(position);
        // When MatchUtil reports the entry empty nothing is rebound, so a recycled row keeps its
        // previous text, buttons and listeners.
        if (!MatchUtil.isEmpty(info)){
            vh.time_tv.setText(info.getAdd_time());
            // The row number is the position plus one, e.g. the first row reads 1. Concatenating
            // with "" avoids setText(int), which would treat the number as a string resource id.
            vh.num_tv.setText("" + (position+1));
            // Comparing from the literal tolerates a null status, which falls to the closed
            // branch.
            if ("1".equals(info.getStatus())){
                vh.state_tv.setText("开启");
                vh.details_btn.setVisibility(View.VISIBLE);
                vh.close_btn.setVisibility(View.VISIBLE);
                // Both listeners are rebuilt on every bind, so a recycled row acts on the item it
                // now shows.
                vh.details_btn.setOnClickListener(new MynClickListener(info,vh.details_btn));
                vh.close_btn.setOnClickListener(new MyCloseOclickListener(info,vh.close_btn));

            }else{
                vh.state_tv.setText("关闭");
                vh.details_btn.setVisibility(View.VISIBLE);
                vh.details_btn.setOnClickListener(new MynClickListener(info,vh.details_btn));
                // INVISIBLE keeps the button's space, so closed and open rows line up the same.
                vh.close_btn.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    /**
     * 详情
     */
    private class MynClickListener implements View.OnClickListener {
        private Button btn;
        private NeedListInfo info;
        public MynClickListener(NeedListInfo info,Button btn) {
            this.btn = btn;
            this.info = info;
        }
        @Override
        public void onClick(View v) {
            // Only type "1" goes to the plain detail screen; any other type, null included, goes
            // to the one-key screen.
            if ("1".equals(info.getType())){
                Intent intent = new Intent();
                intent.setClass(context, DeclareDetailActivity.class);
                intent.putExtra("needs_id",info.getNeeds_id());
                intent.putExtra("status",info.getStatus());
                context.startActivity(intent);
            }else{
                Intent intent = new Intent();
                intent.setClass(context, DeclareOneKeyActivity.class);
                intent.putExtra("needs_id",info.getNeeds_id());
                intent.putExtra("status",info.getStatus());
                context.startActivity(intent);
            }

        }
    }

    private class MyCloseOclickListener implements View.OnClickListener {
        private Button btn;
        private NeedListInfo info;
        public MyCloseOclickListener(NeedListInfo info,Button btn) {
            this.btn = btn;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // Finishing the list screen after starting the close screen means going back does not
            // land on this list.
            Intent intent = new Intent();
            intent.setClass(context, DeclareCloseActivity.class);
            intent.putExtra("needs_id",info.getNeeds_id());
            ((Activity)context).startActivity(intent);
            ((Activity)context).finish();
        }
    }

    public class ViewHold {
        TextView num_tv,time_tv,state_tv;
        Button details_btn,close_btn;
    }
}
