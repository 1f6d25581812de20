/*
 * Shows brand logos in a list and opens the brand goods screen for a tapped logo. getView reuses
 * rows through the ViewHold in their tag, requests the logo image at 200 by 150, and attaches a
 * myListener holding the row's BrandItemInfo. That listener's onClick passes the brand name as the
 * "brand_name" extra.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.index.branddisplay.BrandGoodListActivity;
import com.elbevia.hardware.model.BrandItemInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class BrandHeaderListAdapter extends BaseAdapter {
    private final String TAG = BrandHeaderListAdapter.class.getSimpleName();
    private Context context;
    private List<BrandItemInfo> dataList;

    public BrandHeaderListAdapter(Context context, List<BrandItemInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Swaps the reference only; notifyDataSetChanged is still needed to redraw.
     */
    public void setData(List<BrandItemInfo> dataList) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold vh;
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_brand_header);
            vh = new ViewHold();
            vh.brand_header_iv = (ImageView) convertView.findViewById(R.id.brand_header_iv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        BrandItemInfo info = dataList.get(position);
        // The logo is requested only for an item that MatchUtil does not report as empty, but the
        // click listener below is attached to every row.
        if (!MatchUtil.isEmpty(info)) {
            String picUrl = info.getBrand_logo();
            VolleyUtil.setImage(vh.brand_header_iv, picUrl, 200, 150);
        }
        convertView.setOnClickListener(new myListener(info));
        return convertView;
    }

    public class myListener implements View.OnClickListener {
        BrandItemInfo info;

        public myListener(BrandItemInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // context must be an Activity for the cast that starts the screen; the target receives
            // only the brand name, not the logo.
            Intent intent = new Intent();
            intent.putExtra("brand_name", info.getBrand_name());
            intent.setClass(context, BrandGoodListActivity.class);
            ((Activity) context).startActivity(intent);
        }
    }

    public class ViewHold {
        ImageView brand_header_iv;
    }

}
