/*
 * Lets the user pick orders to invoice, grouped by month, and passes them on to the invoice
 * category screen. onCreate loads the stored account and requests the invoiceable orders by user
 * id; the callback binds them to an expandable list with every group expanded. Select-all and the
 * next button work on the orders' check flags in applyList. getAllMoney collects the checked
 * orders into checkList, and initData writes their count and summed total to the labels.
 */
package com.elbevia.hardware.activity.personalcenter.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.InvoiceApplyAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.ApplyInfo;
import com.elbevia.hardware.model.ApplyMonthInfo;
import com.elbevia.hardware.model.InvoiceInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.InvoiceRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.NumberUtil;
import com.elbevia.hardware.utils.SharedUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 开具发票页面
 */
public class InvoiceApplyActivity extends BaseActivity implements
		View.OnClickListener {
	private final String TAG = InvoiceApplyActivity.class.getSimpleName();
	private LinearLayout explain_ll;
	private LinearLayout history_ll;
	private RelativeLayout select_all_rl;
	private TextView number_tv;
	private TextView money_tv;
	private Button next_btn;
	private ExpandableListView month_list_elv;
	private ImageView select_all_iv;

	private String orderSnName;
	private String name;

	private String ordername;
	private AccountInfo userInfo;
	private InvoiceRequest invoiceRequest;
	private List<ApplyMonthInfo> applyList;
	private InvoiceInfo invoiceInfo;

	private InvoiceApplyAdapter adapter;
	/**
	 * Cleared and rebuilt on every getAllMoney call; holds the checked orders in group order, then
	 * order within each group.
	 */
	public List<ApplyInfo> checkList = new ArrayList<ApplyInfo>();
	/**
	 * Plain-string total of the checked order amounts, written by initData and sent as the money
	 * extra.
	 */
	private String money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_apply, 1);
		showTitleBackButton();
		userInfo = (AccountInfo) SharedUtil.getObject(this,
				"account_user");
		loadView();
		getInvoiceApply();

	}

	private void loadView() {
		setTitle("开具发票");
		select_all_iv = (ImageView) findView(R.id.select_all_iv);
		explain_ll = (LinearLayout) findView(R.id.explain_ll);
		history_ll = (LinearLayout) findView(R.id.history_ll);
		select_all_rl = (RelativeLayout) findView(R.id.select_all_rl);
		number_tv = (TextView) findView(R.id.number_tv);
		money_tv = (TextView) findView(R.id.money_tv);
		next_btn = (Button) findView(R.id.next_btn);
		month_list_elv = (ExpandableListView) findView(R.id.month_list_elv);

		explain_ll.setOnClickListener(this);
		history_ll.setOnClickListener(this);
		select_all_rl.setOnClickListener(this);
		next_btn.setOnClickListener(this);
	}

	private void getInvoiceApply() {
		invoiceRequest = new InvoiceRequest();
		invoiceRequest.getInvoiceList(this, userInfo.getUid(),
				new IResponse() {

					@Override
					public void onSuccessResult(Object data) {
						invoiceInfo = (InvoiceInfo) data;
						if (!MatchUtil.isEmpty(invoiceInfo)) {
							// The adapter is given this same list object that the select-all and
							// total loops read and change.
							applyList = invoiceInfo.getInvoice_orders();
							adapter = new InvoiceApplyAdapter(
									InvoiceApplyActivity.this, applyList,
									InvoiceApplyActivity.this);
							month_list_elv.setAdapter(adapter);
							listViewExpandGroup();
						}
					}
				});
	}

	/*
	 * 将在listview中的分组都打开
	 */
	private void listViewExpandGroup() {
		// Expanding every group after the adapter is set shows each month's orders without a tap.
		int groupCount = adapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			month_list_elv.expandGroup(i);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.explain_ll:
			intent.setClass(this, BillingInstructionsActivity.class);
			startActivity(intent);
			break;
		case R.id.history_ll:
			intent.setClass(this, BillingHistoryActivity.class);
			startActivity(intent);
			break;
		case R.id.select_all_rl:
			// The row's selected state records whether select-all is on. A tap clears every
			// order's check flag when it is on, or sets every flag when it is off, then flips the
			// state.
			if (select_all_rl.isSelected()) {
				if (!MatchUtil.isEmpty(applyList)) {
					for (int i = 0; i < applyList.size(); i++) {
						for (int j = 0; j < applyList.get(i).getOrders()
								.size(); j++) {
							applyList.get(i).getOrders().get(j).setCheck(false);
							Log.d(TAG, "false");
						}
					}
					select_all_rl.setSelected(false);
					adapter.notifyDataSetChanged();
				}
			} else {
				if (!MatchUtil.isEmpty(applyList)) {
					for (int i = 0; i < applyList.size(); i++) {
						for (int j = 0; j < applyList.get(i).getOrders()
								.size(); j++) {
							applyList.get(i).getOrders().get(j).setCheck(true);
							Log.d(TAG, "true");
						}
					}
					select_all_rl.setSelected(true);
					adapter.notifyDataSetChanged();
				}
			}
			// Runs even when applyList is empty; in that case the labels are left as they were,
			// because initData is never reached.
			getAllMoney();

			break;

		case R.id.next_btn:
			getAllMoney();
			name="";
			ordername=null;
			
			// Each order number plus a comma is put in front of name, and ordername is name
			// without its last comma. For checked orders A then B, ordername becomes A and then
			// B,A, so the numbers come out in reverse order. With nothing checked, ordername stays
			// null and the toast is shown instead.
			for (int i = 0; i < checkList.size(); i++) {
				orderSnName=checkList.get(i).getOrder_sn()+",";
				name=orderSnName+name;
				ordername=name.substring(0, name.length()-1);
			}

			if (!MatchUtil.isEmpty(ordername)) {
				intent.setClass(this, InvoiceCategoryActivity.class);
				intent.putExtra("ordername", ordername);
				intent.putExtra("money", money);
				startActivity(intent);
			} else {
				ActivityUtil.showShortToast(this, "请选择开具发票的订单");
			}
			break;
		default:
			break;
		}
	}

	public void getAllMoney() {
		checkList.clear();
		if (!MatchUtil.isEmpty(applyList)) {
			for (int i = 0; i < applyList.size(); i++) {
				// initData runs after every order, checked or not, so the labels end up showing
				// the complete checkList from the last call; groups with no orders add no call.
				for (int j = 0; j < applyList.get(i).getOrders().size(); j++) {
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

	private void initData(List<ApplyInfo> list) {
		// Sums order_amount over the listed orders with BigDecimal. For amounts 10.5 and 3 the
		// total is 13.5, and the label shows ￥ followed by NumberUtil's two-decimal form.
		BigDecimal money= new BigDecimal("0");
		try {
			if (!MatchUtil.isEmpty(list)) {
				for (int i = 0; i < list.size(); i++) {
					String money1 = new BigDecimal(
							list.get(i).getOrder_amount()).toString();
					BigDecimal money2 = new BigDecimal(money1);
					money = money2.add(money);
				}
			}
		} catch (Exception e) {
			money= new BigDecimal("0");
		} finally {
			number_tv.setText(list.size() + "");
			this.money=money.toString();
			money_tv.setText("￥"
					+ NumberUtil.twoDecimaltoString(money.toString()));
		}

		
	}
	/**
	 * These two getters return the count and total labels that initData writes.
	 */
	public TextView getView() {
		return number_tv;

	}
	public TextView getTextView() {
		return money_tv;

	}
}
