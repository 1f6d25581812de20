/*
 * Lists pickup addresses and offers two actions per row. Tapping the address text returns the
 * record to the calling activity with result code 2 and finishes it. Tapping the phone text opens
 * a confirmation dialog that places a call to that number. Both listeners capture the row's record
 * and cast the adapter's context to Activity, so the adapter must be built with an Activity. Row
 * views are cached in a ViewHold tag and re-bound on reuse.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.SinceSomeInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.MyAlertDialog;

import java.util.List;

public class SinceSomeAdapter extends BaseAdapter {
    private final String TAG = SinceSomeAdapter.class.getSimpleName();
    private Context context;      // 上下文对象;
    private List<SinceSomeInfo> sinceSomeList;

    public SinceSomeAdapter(Context context, List<SinceSomeInfo> sinceSomeList) {
        this.context = context;
        this.sinceSomeList = sinceSomeList;
    }

    public void setData(List<SinceSomeInfo> sinceSomeList) {
        this.sinceSomeList = sinceSomeList;
    }

    @Override
    public int getCount() {
        return sinceSomeList.size();
    }

    @Override
    public Object getItem(int position) {
        return sinceSomeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold vh = null;
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_since_some);
            vh = new ViewHold();

            vh.address_tv = (TextView) convertView.findViewById(R.id.address_tv);
            vh.phone_tv = (TextView) convertView.findViewById(R.id.phone_tv);
            vh.address_ll = (LinearLayout) convertView.findViewById(R.id.address_ll);

            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }

        SinceSomeInfo info = sinceSomeList.get(position);
        if (!MatchUtil.isEmpty(info)) {
            // Region name and address are joined with no separator, so region "X District" and
            // address "12 Road" show as "X District12 Road".
            vh.address_tv.setText(info.getRegion_name() + info.getAddress());
            vh.phone_tv.setText(info.getPhone_tel());
            // The listeners go on the two text views, not on address_ll, so only taps on the texts
            // act, and each bind replaces any listener left from a recycled row.
            vh.address_tv.setOnClickListener(new MyCheckOnListener(info));
            vh.phone_tv.setOnClickListener(new MyTelOnListener(info));
        }

        return convertView;
    }

    private class MyTelOnListener implements View.OnClickListener{
        private SinceSomeInfo info;

        public MyTelOnListener(SinceSomeInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // The dialog gets an empty title, the number as its message and call/cancel button
            // labels; only a confirm result dials.
            new MyAlertDialog(context, "", info.getPhone_tel(), "呼叫", "取消", new MyAlertDialog.MyAlertDialogUser() {
                @Override
                public void onResult(boolean isConfirm, Bundle extras) {
                    // ACTION_CALL dials at once instead of opening the dialer, so the app needs
                    // the CALL_PHONE permission, or startActivity throws a SecurityException.
                    if (isConfirm) {
                        // 用intent启动拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info.getPhone_tel()));
                        ((Activity) context).startActivity(intent);
                    }
                }
            }).show();
        }
    }

    private class MyCheckOnListener implements View.OnClickListener {
        private SinceSomeInfo info;

        public MyCheckOnListener(SinceSomeInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // Result code 2 with the record under "data" tells the caller which address was picked
            // before this screen closes.
            Intent intent = new Intent();
            intent.putExtra("data", info);
            ((Activity) context).setResult(2, intent);
            ((Activity) context).finish();
        }
    }

    public class ViewHold {
        LinearLayout address_ll;
        TextView address_tv;
        TextView phone_tv;
    }
}
