/*
 * Lists the user's reservations inside ReserveListActivity. Each row shows the goods image, name,
 * model, quantity and remark, the reservation and handling times, and a status label. Tapping the
 * goods area opens GoodsDetailActivity for those goods. The cancel button is shown only for
 * pending reservations; tapping it opens a MyAlertDialog, and on confirmation
 * ReserveRequest.cancelMyReserve is sent with the reservation id. Only a "1" result marks the item
 * cancelled in dataList, hides the button and refreshes the list.
 */
package com.elbevia.hardware.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.activity.personalcenter.reserve.ReserveListActivity;
import com.elbevia.hardware.entity.MyReserveItemInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.ReserveRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

public class ReserveListAdapter extends BaseAdapter {
	private final String TAG = ReserveListAdapter.class.getSimpleName();
	/**
	 * Typed as ReserveListActivity so it can start activities and serve as the context for dialogs
	 * and toasts without a cast.
	 */
	private ReserveListActivity context;
	private List<MyReserveItemInfo> dataList;

	public ReserveListAdapter(ReserveListActivity context,
			List<MyReserveItemInfo> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	/**
	 * Replaces the list only; call notifyDataSetChanged to redraw.
	 */
	public void setData(List<MyReserveItemInfo> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context,
					R.layout.item_reserve_list);
			vh = new ViewHold();
			vh.goods_header_iv = (ImageView) convertView
					.findViewById(R.id.goods_header_iv);
			vh.reserve_time_tv = (TextView) convertView
					.findViewById(R.id.reserve_time_tv);
			vh.reserve_state_tv = (TextView) convertView
					.findViewById(R.id.reserve_state_tv);
			vh.goods_name_tv = (TextView) convertView
					.findViewById(R.id.goods_name_tv);
			vh.model_tv = (TextView) convertView.findViewById(R.id.model_tv);
			vh.reserve_num_tv = (TextView) convertView
					.findViewById(R.id.reserve_num_tv);
			vh.reserve_remark_tv = (TextView) convertView
					.findViewById(R.id.reserve_remark_tv);
			vh.deal_time_tv = (TextView) convertView
					.findViewById(R.id.deal_time_tv);
			vh.cacel_btn = (Button) convertView.findViewById(R.id.cacel_btn);
			vh.goods_ll = (LinearLayout) convertView.findViewById(R.id.goods_ll);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}

		MyReserveItemInfo info = dataList.get(position);
		if (!MatchUtil.isEmpty(info)) {
			VolleyUtil.setImage(vh.goods_header_iv, info.getDefault_image());
			vh.reserve_time_tv.setText("预定时间：" + info.getCreate_time());

			// Status codes: "0" is pending (预定中) and keeps the cancel button visible, while "1"
			// succeeded, "-1" failed and "-2" cancelled all hide it. Any other code leaves
			// statusStr null, so the label is emptied and the button's visibility is left
			// unchanged.
			String status = info.getStatus();
			String statusStr = null;
			if ("0".equals(status)) {
				statusStr = "预定中";
				vh.cacel_btn.setVisibility(View.VISIBLE);
			} else if ("1".equals(status)) {
				statusStr = "预定成功";
				vh.cacel_btn.setVisibility(View.GONE);
			} else if ("-1".equals(status)) {
				statusStr = "预定失败";
				vh.cacel_btn.setVisibility(View.GONE);
			} else if ("-2".equals(status)) {
				statusStr = "已取消";
				vh.cacel_btn.setVisibility(View.GONE);
			}
			vh.reserve_state_tv.setText(statusStr);
			vh.goods_name_tv.setText(info.getGoods_name());
			// The labels read 原型号 (original model) and X before the quantity, so a quantity of 3
			// shows as X3.
			vh.model_tv.setText("原型号："+info.getSku());
			vh.reserve_num_tv.setText("X" + info.getQuantity());
			vh.reserve_remark_tv
					.setText(info.getBeizu());
			vh.deal_time_tv.setText("处理时间：" + info.getOk_time());
			vh.goods_ll.setOnClickListener(new MyDetailOnClickListener(info,
					position));
			// The listener keeps this bind's position and button so that a successful cancel can
			// update exactly this row.
			vh.cacel_btn.setOnClickListener(new MyOnClickListener(info, position,vh.cacel_btn));
		}

		return convertView;
	}

	private class MyDetailOnClickListener implements View.OnClickListener {
		private MyReserveItemInfo info;
		private int position;

		public MyDetailOnClickListener(MyReserveItemInfo info, int position) {
			this.info = info;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.putExtra("goods_id", info.getGoods_id());
			context.startActivity(intent);
		}
	}

	private class MyOnClickListener implements View.OnClickListener {
		private MyReserveItemInfo info;
		private int position;
		private Button cancelBtn;

		public MyOnClickListener(MyReserveItemInfo info, int position,Button cancelBtn) {
			this.info = info;
			this.position = position;
			this.cancelBtn = cancelBtn;
		}

		@Override
		public void onClick(View v) {
			// Nothing is sent unless the user confirms the 确认要取消该订购？ prompt, which asks whether to
			// cancel the order.
			new MyAlertDialog(context, "确认要取消该订购？",
					new MyAlertDialog.MyAlertDialogUser() {

						@Override
						public void onResult(boolean confirmed, Bundle bundle) {
							if (confirmed) {
								// The request is keyed by the reservation id from getId, not by
								// the goods id used for navigation.
								new ReserveRequest().cancelMyReserve(context,info.getId(), new IResponse() {
									@Override
									public void onSuccessResult(Object obj) {
										// Only the string "1" counts as success; any other result
										// leaves the row and the button untouched and shows no
										// message.
										String result = (String) obj;
										if ("1".equals(result)) {
											ActivityUtil.showShortToast(context, "订购取消成功 ");
											
											// Writing "-2" into the item makes the next getView
											// render the row as 已取消 with the button hidden. Hiding
											// the button directly shows the change before that
											// redraw, which notifyDataSetChanged then triggers.
											dataList.get(position).setStatus("-2");
											cancelBtn.setVisibility(View.GONE);
											ReserveListAdapter.this.notifyDataSetChanged();
										}
									}
								});
							}
						}
					}).show();
		}
	}

	/**
	 * Child views are looked up once per inflated row and reused through the view tag.
	 */
	public class ViewHold {
		ImageView goods_header_iv;
		TextView reserve_time_tv;
		TextView reserve_state_tv;
		TextView goods_name_tv;
		TextView model_tv;
		TextView reserve_num_tv;
		TextView reserve_remark_tv;
		TextView deal_time_tv;
		Button cacel_btn;
		LinearLayout goods_ll;
	}

}
