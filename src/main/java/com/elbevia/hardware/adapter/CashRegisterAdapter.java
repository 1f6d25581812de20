/*
 * Shows withdrawal records as rows with an amount, a creation time and a review status label,
 * reusing rows through a holder in the tag. Tapping a row's operation text opens the record
 * details screen with the record's id and the account type of its linked cash account.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.withdrawals.RecordDetailsActivity;
import com.elbevia.hardware.model.ManagementListInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class CashRegisterAdapter extends BaseAdapter {

	private final String TAG = CashRegisterAdapter.class.getSimpleName();
	private Context context;
	private List<ManagementListInfo> managementList;

	public CashRegisterAdapter(Context context,
			List<ManagementListInfo> managementList) {
		this.context = context;
		this.managementList = managementList;
	}

	public void setData(List<ManagementListInfo> managementList) {
		this.managementList = managementList;
	}

	@Override
	public int getCount() {
		// A null list from the constructor or setData makes this throw. After setData the caller
		// must call notifyDataSetChanged for the rows to redraw.
		return managementList.size();
	}

	@Override
	public Object getItem(int position) {
		return managementList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHold viewHold;
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context,
					R.layout.item_cash_register);
			viewHold = new ViewHold();

			viewHold.time_tv = (TextView) convertView
					.findViewById(R.id.time_tv);
			viewHold.money_tv = (TextView) convertView
					.findViewById(R.id.money_tv);
			viewHold.start_tv = (TextView) convertView
					.findViewById(R.id.start_tv);
			viewHold.operation_tv = (TextView) convertView
					.findViewById(R.id.operation_tv);

			viewHold.details_ll = (LinearLayout) convertView
					.findViewById(R.id.details_ll);

			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		ManagementListInfo managementListInfo = managementList.get(position);
		if (!MatchUtil.isEmpty(managementListInfo)) {

			// The amount is shown exactly as returned, prefixed with the yuan sign, with no number
			// formatting here.
			viewHold.money_tv.setText("￥"
					+ managementListInfo.getCashMoney());
			viewHold.time_tv.setText(managementListInfo.getCreatTime());
			// States "0" and "1" get their own labels. Any other value, including null, is shown
			// as completed, so an unknown server state also reads as completed.
			if ("0".equals(managementListInfo.getCashState())) {
				viewHold.start_tv.setText("待审核");
			} else if ("1".equals(managementListInfo.getCashState())) {
				viewHold.start_tv.setText("审核不通过");
			} else {
				viewHold.start_tv.setText("提现完成");
			}
			viewHold.operation_tv
					.setOnClickListener(new MyCheckOnListener(managementListInfo));
		}
		return convertView;
	}

	public class ViewHold {

		LinearLayout details_ll;
		TextView time_tv;
		TextView money_tv;
		TextView start_tv;
		TextView operation_tv;

	}

	private class MyCheckOnListener implements View.OnClickListener {

		private ManagementListInfo info;

		public MyCheckOnListener(ManagementListInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			intent.setClass(context, RecordDetailsActivity.class);
			intent.putExtra("id", info.getId());
			// getPageCashAccount must return a non-null account, or this tap throws
			// NullPointerException.
			intent.putExtra("accountType", info.getPageCashAccount().getAccountType());
			context.startActivity(intent);
		}
	}
}
