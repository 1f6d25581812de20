/*
 * Lists invoice requests with their date, status, amount and order count, and opens the invoice
 * details screen when a row's order_rl area is tapped. Rows are reused through the ViewHold in
 * each row's tag. getView binds the HistoryListInfo at the position and gives order_rl a
 * MyOnClickListener that carries that item's invoice_id.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.invoice.InvoiceDetailsActivity;
import com.elbevia.hardware.model.HistoryListInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

/**
 * 开票历史
 */
public class BillingHistoryAdapter extends BaseAdapter {
    private final String TAG = BillingHistoryAdapter.class.getSimpleName();
    private Context context;
    private List<HistoryListInfo> historyList;

    public BillingHistoryAdapter(Context context, List<HistoryListInfo> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    /**
     * Replaces the list reference only; call notifyDataSetChanged afterwards to redraw.
     */
    public void setData(List<HistoryListInfo> historyList) {
        this.historyList = historyList;

    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold vh;
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_billing_history);
            vh = new ViewHold();
            // order_rl is the tap target, not the whole row.
            vh.order_rl = (RelativeLayout) convertView.findViewById(R.id.order_rl);
            vh.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
            vh.state_tv = (TextView) convertView.findViewById(R.id.state_tv);
            vh.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
            vh.order_num_tv = (TextView) convertView.findViewById(R.id.order_num_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        // The listener and texts are set only when MatchUtil does not report the item as empty, so
        // an empty item keeps whatever the reused row showed before.
        HistoryListInfo info = historyList.get(position);
        if (!MatchUtil.isEmpty(info)) {
            vh.order_rl.setOnClickListener(new MyOnClickListener(info));
            vh.date_tv.setText(info.getAdd_time());
            // Each of the four known status strings sets both the text and its colour; for
            // example, "待开票" shows in red. A status outside these four leaves state_tv as the
            // reused row last set it.
            if ("已发出".equals(info.getStatus())) {
                vh.state_tv.setTextColor(context.getResources().getColor(R.color.green));
                vh.state_tv.setText("已发出");
            } else if ("待开票".equals(info.getStatus())) {
                vh.state_tv.setTextColor(context.getResources().getColor(R.color.red));
                vh.state_tv.setText("待开票");
            } else if ("已开票".equals(info.getStatus())) {
                vh.state_tv.setTextColor(context.getResources().getColor(R.color.gray_ziti));
                vh.state_tv.setText("已开票");
            } else if ("开票失败".equals(info.getStatus())) {
                vh.state_tv.setTextColor(context.getResources().getColor(R.color.orange));
                vh.state_tv.setText("开票失败");
            }
            // With a price of 30 and an order_num of 3, the row reads "￥30" and "含3个订单".
            vh.money_tv.setText("￥" + info.getPrice());
            vh.order_num_tv.setText("含" + info.getOrder_num() + "个订单");
        }
        return convertView;
    }

    private class MyOnClickListener implements View.OnClickListener {
        private HistoryListInfo info;

        public MyOnClickListener(HistoryListInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // context must be an Activity for the cast below; the details screen is keyed by the
            // "invoice_id" extra.
            Intent intent = new Intent(context, InvoiceDetailsActivity.class);
            intent.putExtra("invoice_id", info.getInvoice_id());
            ((Activity) context).startActivity(intent);
        }
    }

    public class ViewHold {
        TextView date_tv;
        TextView state_tv;
        TextView money_tv;
        TextView order_num_tv;
        RelativeLayout order_rl;
    }
}
