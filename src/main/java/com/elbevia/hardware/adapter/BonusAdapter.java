/*
 * Shows a read-only list of red-packet entries, each with an amount, a time, a state text and a
 * member account. Rows are reused through the ViewHold in their tag, and no click handling is
 * attached.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.BonusListInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

/**
 * 红包
 */
public class BonusAdapter extends BaseAdapter {
    private final String TAG = SetDiscountsAdapter.class.getSimpleName();
    private Context context;
    private List<BonusListInfo> bonusList;

    public BonusAdapter(Context context, List<BonusListInfo> bonusList) {
        this.context = context;
        this.bonusList = bonusList;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged.
     */
    public void setData(List<BonusListInfo> bonusList) {
        this.bonusList = bonusList;

    }

    @Override
    public int getCount() {
        return bonusList.size();
    }

    @Override
    public Object getItem(int position) {
        return bonusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold vh;
        // New rows are built from item_bonus through ResourcesUtil.getView, and their four text
        // views are cached in the tag.
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_bonus);
            vh = new ViewHold();
            vh.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            vh.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
            vh.operation_tv = (TextView) convertView.findViewById(R.id.operation_tv);
            vh.mode_tv = (TextView) convertView.findViewById(R.id.mode_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        BonusListInfo info = bonusList.get(position);
        // An item that MatchUtil reports as empty leaves the reused row's previous texts in place.
        if (!MatchUtil.isEmpty(info)) {
            // The amount is always shown as a gain, so a bonus of 5 reads "+5".
            vh.money_tv.setText("+"+ info.getBonus());
            vh.time_tv.setText(info.getCreatTime());
            vh.operation_tv.setText(info.getStateStr());
            // mode_tv displays the member account.
            vh.mode_tv.setText(info.getMemberAccount());
        }

        return convertView;
    }

    public class ViewHold {
        TextView time_tv;
        TextView money_tv;
        TextView operation_tv;
        TextView mode_tv;
    }
}
