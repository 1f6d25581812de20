/*
 * Adapter for the store withdrawal list. Each row shows an order code, an amount and a select
 * icon, with the row's position stored as the icon's tag. Every icon shares the one
 * selectListener, so the selection logic lives in that listener, not here. The list and the
 * listener are public fields that callers may replace.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.WithdrawalsInfo;
import com.elbevia.hardware.ui.personal.withdrawals.list.OrderSelectListener;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

/**
 * 店铺提现的订单列表：订单号、金额和勾选框（勾选交给 selectListener）
 */
public class WithdrawalsAdapter extends BaseAdapter {
    private final Context context;
    public List<WithdrawalsInfo.ListBean> list;
    /**
     * Read again on every getView, so it must be assigned before rows are drawn; otherwise the
     * icons get a null listener.
     */
    public OrderSelectListener selectListener;

    public WithdrawalsAdapter(Context context, List<WithdrawalsInfo.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled views are reused without a holder, so every field is looked up and reset
            // for each bind.
            convertView = ResourcesUtil.getView(context, R.layout.item_store_withdrawals);
        }
        WithdrawalsInfo.ListBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.order_tv)).setText(bean.getOrderCode());
        ((TextView) convertView.findViewById(R.id.money_tv)).setText(bean.getAmounts());
        ImageView select = (ImageView) convertView.findViewById(R.id.select_iv);
        // Only orders whose state is "1" can be selected; the selected look follows
        // bean.isTixian().
        select.setEnabled("1".equals(bean.getState()));
        select.setSelected(bean.isTixian());
        // The position travels in the tag so that the shared listener can tell which row's icon
        // was tapped.
        select.setTag(position);
        select.setOnClickListener(selectListener);
        return convertView;
    }
}
