/*
 * Lists invoice record entries, each row showing a RecordInfo's add time and comment text. Rows
 * are built from item_invoice_details via ResourcesUtil, and their two text views are cached in a
 * ViewHold tag. setData swaps the list without notifying observers. A nested listener can open
 * InvoiceDetailsActivity for one invoice, taking the id from a HistoryListInfo.
 */
package com.elbevia.hardware.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.invoice.InvoiceDetailsActivity;
import com.elbevia.hardware.model.HistoryListInfo;
import com.elbevia.hardware.model.RecordInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class InvoiceDetailsAdapter extends BaseAdapter {
	private final String TAG = BillingHistoryAdapter.class.getSimpleName();
	private Context context;
	private List<RecordInfo> recordList;

	public InvoiceDetailsAdapter(Context context, List<RecordInfo> recordList) {
		this.context = context;
		this.recordList = recordList;
	}

	public void setData(List<RecordInfo> historyList) {
		this.recordList = historyList;
	}

	@Override
	public int getCount() {
		return recordList.size();
	}

	@Override
	public Object getItem(int position) {
		return recordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they shift if records are inserted or removed.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh = null;
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context,
					R.layout.item_invoice_details);
			vh = new ViewHold();
			vh.date_yifa_tv = (TextView) convertView
					.findViewById(R.id.date_yifa_tv);
			vh.invoice_yifa_tv = (TextView) convertView
					.findViewById(R.id.invoice_yifa_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		RecordInfo info = recordList.get(position);
		// A record MatchUtil treats as empty leaves the recycled row's previous date and comment
		// showing.
		if (!MatchUtil.isEmpty(info)) {
			vh.date_yifa_tv.setText(info.getAdd_time());
			vh.invoice_yifa_tv.setText(info.getComment());
		}

		return convertView;
	}

	/**
	 * Starts InvoiceDetailsActivity with the invoice id under the key invoice_id; context must be
	 * an Activity, since it is cast to one before startActivity.
	 */
	private class MyOnClickListener implements View.OnClickListener {
		private HistoryListInfo info;

		public MyOnClickListener(HistoryListInfo info) {
			super();
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, InvoiceDetailsActivity.class);
			intent.putExtra("invoice_id", info.getInvoice_id());
			((Activity) context).startActivity(intent);
		}

	}

	public class ViewHold {
		TextView date_yifa_tv;
		TextView invoice_yifa_tv;
	}
}
