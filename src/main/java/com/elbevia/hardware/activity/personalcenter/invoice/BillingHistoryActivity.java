/*
 * Shows the current user's invoicing history. onCreate reads the stored account, binds the views,
 * then asks InvoiceRequest for the history by user id. The success callback wraps the returned
 * list in a BillingHistoryAdapter and attaches it to the list view, so nothing appears until that
 * response arrives.
 */
package com.elbevia.hardware.activity.personalcenter.invoice;

import android.os.Bundle;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.BillingHistoryAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.HistoryListInfo;
import com.elbevia.hardware.model.InvoiceHistoryInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.InvoiceRequest;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.widget.PullToRefreshView;

import java.util.List;

/**
 * 开票历史页面
 */
public class BillingHistoryActivity extends BaseActivity {
	private final String TAG = BillingHistoryActivity.class.getSimpleName();
	private PullToRefreshView refresh_view;
	private TextView show_null_tv;
	private ListViewForScrollView vertical_lv;

	private AccountInfo userInfo;
	private BillingHistoryAdapter adapter;
	private InvoiceRequest invoiceRequest;
	private List<HistoryListInfo> historyList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_billing_history, 1);
		showTitleBackButton();
		// The account must be loaded before getBillingHistory, which reads its uid for the
		// request.
		userInfo = (AccountInfo) SharedUtil.getObject(this,
				"account_user");
		loadView();
		getBillingHistory();
	}
	private void loadView(){
		setTitle("开票历史");
		show_null_tv=(TextView)findView(R.id.show_null_tv);
		refresh_view=(PullToRefreshView)findView(R.id.refresh_view);
		vertical_lv=(ListViewForScrollView)findView(R.id.vertical_lv);
	}

	private void getBillingHistory() {
		invoiceRequest = new InvoiceRequest();
		invoiceRequest.getInvoiceHistory(this, userInfo.getUid(),
				new IResponse() {

					@Override
					public void onSuccessResult(Object data) {
						InvoiceHistoryInfo invoiceHistoryInfo = (InvoiceHistoryInfo) data;
						// Both the response object and its history list must be non-empty;
						// otherwise no adapter is set and the list stays blank.
						if (!MatchUtil.isEmpty(invoiceHistoryInfo)) {
							if(!MatchUtil.isEmpty(invoiceHistoryInfo.getInvoice_history())){

								historyList=invoiceHistoryInfo.getInvoice_history();
								adapter = new BillingHistoryAdapter(
										BillingHistoryActivity.this,
										historyList);
								// Attaching the adapter here, inside the callback, is what first
								// fills the list; until then the list view has no adapter.
								vertical_lv.setAdapter(adapter);
							}
						}
					}
				});
	}
}
