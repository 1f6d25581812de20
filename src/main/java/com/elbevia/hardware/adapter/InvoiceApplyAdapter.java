/*
 * Drives an ExpandableListView for choosing orders to invoice: each group is an ApplyMonthInfo
 * shown as a month header, and its children are the ApplyInfo orders from getOrders(). Tapping a
 * child's select_rl flips that order's check flag and icon. getAllMoney then rescans every order
 * and rebuilds the public checkList. initData sums the checked amounts with BigDecimal and writes
 * the count and total into views supplied by the InvoiceApplyActivity. The check state lives on
 * the ApplyInfo objects themselves, so it survives row recycling and any refresh that reuses the
 * same objects.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.invoice.InvoiceApplyActivity;
import com.elbevia.hardware.model.ApplyInfo;
import com.elbevia.hardware.model.ApplyMonthInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InvoiceApplyAdapter extends BaseExpandableListAdapter {
	private final String TAG = InvoiceApplyAdapter.class.getSimpleName();
	private Context context;
	private LayoutInflater inflater;
	private List<ApplyMonthInfo> applyList;
	/**
	 * Same list instance for the adapter's lifetime, cleared and refilled on every getAllMoney
	 * call, so it reflects the check flags as of the last rescan.
	 */
	public List<ApplyInfo> checkList = new ArrayList<ApplyInfo>();
	private InvoiceApplyActivity activity;

	public InvoiceApplyAdapter(Context context, List<ApplyMonthInfo> applyList,
			InvoiceApplyActivity activity) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.applyList = applyList;
		this.activity = activity;
	}

	/**
	 * Replaces the groups and refreshes the view at once, whereas setCityList only swaps the list
	 * and leaves the refresh to the caller.
	 */
	public void updateAdapter(List<ApplyMonthInfo> applyList) {
		this.applyList = applyList;
		notifyDataSetChanged();
	}

	public void setCityList(List<ApplyMonthInfo> applyList) {
		this.applyList = applyList;
	}

	@Override
	public int getGroupCount() {
		return applyList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return applyList.get(groupPosition).getOrders().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return applyList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return applyList.get(groupPosition).getOrders().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupView groupView = null;
		// 最顶部月份
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_month, null);
			// A clickable header handles its own touches, so tapping it does not reach the list's
			// group click, which is what toggles expansion.
			convertView.setClickable(true);
			groupView = new GroupView();
			groupView.month_tv = (TextView) convertView
					.findViewById(R.id.month_tv);
			convertView.setTag(groupView);
		} else {
			groupView = (GroupView) convertView.getTag();
		}
		ApplyMonthInfo dayInfo = applyList.get(groupPosition);
		if (!MatchUtil.isEmpty(dayInfo)) {
			// Header text is getTimes() followed by 月 (month), e.g. 3 shows as "3月".
			groupView.month_tv.setText(applyList.get(groupPosition).getTimes()
					+ "月");
		}
		return convertView;
	}

	/**
	 * 子 item 选择
	 */
	private class MyCheckOnListener implements View.OnClickListener {
		private ImageView checkIv;
		private ApplyInfo info;

		public MyCheckOnListener(ImageView checkIv, ApplyInfo info) {
			super();
			this.checkIv = checkIv;
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			// Flips the flag on the shared ApplyInfo, not only the icon, so getChildView restores
			// the same state when this row is redrawn or its view is reused.
			if (info.isCheck()) {
				checkIv.setSelected(false);
				info.setCheck(false);
			} else {
				checkIv.setSelected(true);
				info.setCheck(true);
			}
			// Recomputed after every toggle so the activity's count and total follow the current
			// selection.
			getAllMoney();
		}
	}

	/**
	 * 子item日期部分布局
	 */
	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHold vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_invoice_apply, null);
			vh = new ViewHold();
			vh.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
			vh.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
			vh.order_num_tv = (TextView) convertView
					.findViewById(R.id.order_num_tv);
			vh.seller_name_tv = (TextView) convertView
					.findViewById(R.id.seller_name_tv);
			vh.total_num_tv = (TextView) convertView
					.findViewById(R.id.total_num_tv);
			vh.select_iv = (ImageView) convertView
					.findViewById(R.id.select_iv);
			vh.select_rl = (RelativeLayout) convertView
					.findViewById(R.id.select_rl);
			convertView.setTag(vh);

		} else {
			vh = (ViewHold) convertView.getTag();
		}
		ApplyInfo applyInfo = (ApplyInfo) applyList.get(groupPosition)
				.getOrders().get(childPosition);
		if (!MatchUtil.isEmpty(applyInfo)) {
			vh.date_tv.setText(applyInfo.getFinished_time());
			vh.money_tv.setText("￥" + applyInfo.getOrder_amount());
			vh.order_num_tv.setText("订单编号：" + applyInfo.getOrder_id());
			vh.seller_name_tv.setText("商家：" + applyInfo.getSeller_name());
			vh.total_num_tv.setText("共计：" + applyInfo.getGood_num() + "件商品");
			// Icon state is set on every bind, so a reused view never keeps the previous order's
			// selection.
			if (applyInfo.isCheck()) {
				vh.select_iv.setSelected(true);
			} else {
				vh.select_iv.setSelected(false);
			}
			// A fresh listener bound to this row's icon and order replaces the one left from the
			// view's earlier use.
			vh.select_rl.setOnClickListener(new MyCheckOnListener(
					vh.select_iv, applyInfo));
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public class GroupView {
		public TextView month_tv;
	}

	public class ViewHold {
		public TextView date_tv;
		public TextView money_tv;
		public TextView order_num_tv;
		public TextView seller_name_tv;
		public TextView total_num_tv;
		public ImageView select_iv;
		public RelativeLayout select_rl;
	}

	/**
	 * 
	 * 获取选中所有订单的总金额
	 */
	public void getAllMoney() {
		// Cleared first so the list is rebuilt from the current flags alone and no order is added
		// twice across calls.
		checkList.clear();

		if (!MatchUtil.isEmpty(applyList)) {
			for (int i = 0; i < applyList.size(); i++) {
				for (int j = 0; j < applyList.get(i).getOrders().size(); j++) {
					// initData runs after each child visited, checked or not, so the figures
					// written by the call after the last child are the ones left showing. If no
					// group has any orders, initData is never called and the displayed count and
					// total stay as they were.
					if (applyList.get(i).getOrders().get(j).isCheck()) {
						checkList.add(applyList.get(i).getOrders().get(j));
						initData(checkList);
					} else {
						initData(checkList);
					}
				}
			}
		}

	}

	private void initData(List<ApplyInfo> checkList) {
		// Starts from zero, so an empty checkList shows a count of 0 and a zero total.
		BigDecimal moneyBd = new BigDecimal("0");
		try {
			if (!MatchUtil.isEmpty(checkList)) {
				for (int i = 0; i < checkList.size(); i++) {
					// Each amount goes through BigDecimal and back to a string before being added,
					// e.g. checked amounts 10.5 and 3.2 give 13.7. Any exception while summing
					// resets the whole total to zero rather than skipping the bad order.
					String checkAmount = new BigDecimal(checkList.get(i)
							.getOrder_amount()).toString();
					moneyBd = (new BigDecimal(checkAmount)).add(moneyBd);
				}
			}
		} catch (Exception e) {
			moneyBd = new BigDecimal("0");
		} finally {
			// In finally, so the count and total views are written even after a failure;
			// activity.getView() and getTextView() must return non-null views.
			activity.getView().setText(checkList.size() + "");
			activity.getTextView().setText(
					"￥" + NumberUtil.twoDecimaltoString(moneyBd.toString()));
		}
	}
}
