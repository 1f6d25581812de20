/*
 * Lists the user's withdrawal accounts and lets each row be edited or deleted. getView fills a
 * cached holder, picks the label and icon from the account type string, and attaches edit and
 * delete listeners bound to that row's account. Edit opens one of two editor screens with the
 * account fields as extras. Delete asks for confirmation and sends the delete request, and on a
 * true result it posts message 1 to the Handler supplied by the owning screen, which is left to
 * act on it.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.withdrawals.AccountEditorActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.AccountsNameEditorActivity;
import com.elbevia.hardware.model.CashWithdrawalInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class CashAccountAdapter extends BaseAdapter {

	private final String TAG = CashAccountAdapter.class.getSimpleName();
	private Context context;
	private List<CashWithdrawalInfo> cashWithdrawalList;
	/**
	 * Supplied by the caller; message code 1 is posted on it after each successful delete.
	 */
	private Handler handler;
	private WithdrawalsRequest withdrawalsRequest;

	public CashAccountAdapter(Context context,
			List<CashWithdrawalInfo> cashWithdrawalList, Handler handler) {
		this.context = context;
		this.cashWithdrawalList = cashWithdrawalList;
		this.handler = handler;
	}

	/**
	 * Only swaps the list reference, so the caller must call notifyDataSetChanged for the rows to
	 * redraw.
	 */
	public void setData(List<CashWithdrawalInfo> cashWithdrawalList) {
		this.cashWithdrawalList = cashWithdrawalList;
	}

	@Override
	public int getCount() {
		return cashWithdrawalList.size();
	}

	@Override
	public Object getItem(int position) {
		return cashWithdrawalList.get(position);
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
					R.layout.item_cash_account);
			viewHold = new ViewHold();

			viewHold.line_ll = (LinearLayout) convertView
					.findViewById(R.id.line_ll);
			viewHold.name_tv = (TextView) convertView
					.findViewById(R.id.name_tv);
			viewHold.bank_num_tv = (TextView) convertView
					.findViewById(R.id.bank_num_tv);
			viewHold.bank_tv = (TextView) convertView
					.findViewById(R.id.bank_tv);
			viewHold.bank_iv = (ImageView) convertView
					.findViewById(R.id.bank_iv);

			viewHold.edit_btn = (Button) convertView
					.findViewById(R.id.edit_btn);
			viewHold.delete_btn = (Button) convertView
					.findViewById(R.id.delete_btn);

			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		final CashWithdrawalInfo cashWithdrawalInfo = cashWithdrawalList.get(position);
		if (!MatchUtil.isEmpty(cashWithdrawalInfo)) {
			// The divider is hidden only when there is exactly one account. With two or more
			// accounts every row shows it, including the last.
			if (cashWithdrawalList.size() == 1) {
				viewHold.line_ll.setVisibility(View.GONE);
			} else {
				viewHold.line_ll.setVisibility(View.VISIBLE);
			}

			viewHold.bank_num_tv.setText(cashWithdrawalInfo.getCardNumber());
			viewHold.name_tv.setText(cashWithdrawalInfo.getAccountName());
			// Type "0" is a bank card and shows its deposit bank and remote logo. Type "1" and
			// every other value, including null, get fixed labels and bundled icons.
			if ("0".equals(cashWithdrawalInfo.getAccountType())) {
				viewHold.bank_tv.setText(cashWithdrawalInfo.getDepositBank());
				// With no image path the placeholder is set explicitly, which also replaces a logo
				// left over from the recycled row's previous account.
				if (!MatchUtil.isEmpty(cashWithdrawalInfo.getBankImagePath())) {
					VolleyUtil.setImage(viewHold.bank_iv,
							cashWithdrawalInfo.getBankImagePath());
				}else{
					viewHold.bank_iv.setImageResource(R.drawable.image_loading);
				}
			} else if ("1".equals(cashWithdrawalInfo.getAccountType())) {
				viewHold.bank_tv.setText("支付宝");
				viewHold.bank_iv.setImageResource(R.drawable.zfb);
			} else {
				viewHold.bank_tv.setText("微信");
				viewHold.bank_iv.setImageResource(R.drawable.wx);
			}
			viewHold.edit_btn
					.setOnClickListener(new MyEditOnListener(cashWithdrawalInfo));

			// The row position is captured together with the account at bind time and handed on to
			// deleteBankList.
			viewHold.delete_btn
					.setOnClickListener(new MyDeleteOnListener(
							cashWithdrawalInfo, position));

		}
		return convertView;
	}

	public class ViewHold {

		LinearLayout line_ll;
		TextView name_tv;
		TextView bank_num_tv;
		TextView bank_tv;
		ImageView bank_iv;

		Button edit_btn;
		Button delete_btn;

	}

	private class MyEditOnListener implements View.OnClickListener {

		private CashWithdrawalInfo info;

		public MyEditOnListener(CashWithdrawalInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View view) {
			// Bank cards go to the editor that also takes bank, region and branch fields. Every
			// other type goes to the editor that takes only id, type, name and number.
			if ("0".equals(info.getAccountType())) {
				Intent intent = new Intent();
				intent.setClass(context, AccountsNameEditorActivity.class);
				intent.putExtra("id", info.getId());
				intent.putExtra("depositBank", info.getDepositBank());
				intent.putExtra("province", info.getProvince());
				intent.putExtra("city", info.getCity());
				intent.putExtra("county", info.getCounty());
				intent.putExtra("subbranchName", info.getSubbranchName());
				intent.putExtra("accountName", info.getAccountName());
				intent.putExtra("cardNumber", info.getCardNumber());
				context.startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.setClass(context, AccountEditorActivity.class);
				intent.putExtra("id", info.getId());
				intent.putExtra("accountType", info.getAccountType());
				intent.putExtra("accountName", info.getAccountName());
				intent.putExtra("cardNumber", info.getCardNumber());
				context.startActivity(intent);
			}

		}
	}

	private class MyDeleteOnListener implements View.OnClickListener {

		private CashWithdrawalInfo info;
		private int position;

		public MyDeleteOnListener(CashWithdrawalInfo info, int position) {
			this.info = info;
			this.position = position;
		}

		@Override
		public void onClick(View view) {

			// The delete only proceeds when the dialog reports result true; cancelling leaves
			// everything as it was.
			MyAlertDialog dialog = new MyAlertDialog(context, "", "是否确定删除该用户？", "确认", "取消",
					new MyAlertDialog.MyAlertDialogUser() {

						@Override
						public void onResult(boolean result, Bundle bundle) {

							if (result) {
								Log.d(TAG, "info.getId()===" + info.getId());
								deleteBankList(info.getId(), position);
							}
						}
					});
			dialog.show();
		}
	}

	private void deleteBankList(String id, final int position) {

		// Each delete creates a new request object, so this field only ever refers to the latest
		// one.
		withdrawalsRequest = new WithdrawalsRequest();
		Log.d(TAG, "id===" + id);
		withdrawalsRequest.getWithdrawalsDelete(context, id,
				new IResponse() {

					@Override
					public void onSuccessResult(Object object) {
						// The callback object must be a Boolean, and a null value would throw on
						// unboxing. A false result posts nothing, so the owner is only told about
						// successful deletes.
						boolean result = (Boolean) object;
						if (result) {
							handler.obtainMessage(1).sendToTarget();
						}
					}
				});
	}
}
