/*
 * Binds a list of OrderListInfo orders into rows, each showing the seller, one nested row per
 * goods item, the totals, a status label and up to two action buttons whose text and visibility
 * depend on the order's status code. Button taps go through MyOnClickListener, which picks
 * Uploadlistener, btnOnelistener or btnTwolistener by view id. These either start another screen
 * or ask for confirmation in MyAlertDialog and send a Volley GET request. Each request first
 * stores its row index in checkPosition, and the shared listener removes that row when the server
 * reports success.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.car.PayOrderActivity;
import com.elbevia.hardware.activity.personalcenter.order.OrderEvalueActivity;
import com.elbevia.hardware.activity.personalcenter.pay.WaitPayOrderListActivity;
import com.elbevia.hardware.model.CarGoodsInfo;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.OrderListInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可代客下单的订单列表Adapter
 */
public class SubstituteOrderAdapter extends BaseAdapter {


	private final String TAG = OrderListAdapter.class.getSimpleName();
	private List<OrderListInfo> dataList;
	private Context context;
	private String type;
	/**
	 * Index of the row whose confirmed action is waiting for a response; it is written just before
	 * each request and read by listener to pick the row to remove on success.
	 */
	private int checkPosition;

	public SubstituteOrderAdapter(Context context,List<OrderListInfo> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	/**
	 * Only swaps the list reference and does not call notifyDataSetChanged, so the caller must do
	 * that for the list to redraw.
	 */
	public void setData(List<OrderListInfo> dataList) {
		this.dataList = dataList;
	}


	@Override
	public int getCount() {
		// dataList must not be null, since both getCount and getView dereference it directly.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		// Child views are looked up only when a new row is inflated; a recycled row reuses the
		// ViewHold stored in its tag.
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context, R.layout.item_order_store);
			vh = new ViewHold();
			vh.order_store_ll = (RelativeLayout) convertView.findViewById(R.id.order_store_ll);
			vh.order_goods_ll = (LinearLayout) convertView.findViewById(R.id.order_goods_ll);
			vh.operation_ll = (LinearLayout) convertView.findViewById(R.id.operation_ll);
			vh.order_store_name_tv = (TextView) convertView.findViewById(R.id.order_store_name_tv);
			vh.order_type_tv = (TextView) convertView.findViewById(R.id.order_type_tv);
			vh.order_goods_num_tv = (TextView) convertView.findViewById(R.id.order_goods_num_tv);
			vh.order_allsum_tv = (TextView) convertView.findViewById(R.id.order_allsum_tv);
			vh.order_fare_tv = (TextView) convertView.findViewById(R.id.order_fare_tv);
			vh.order_one_btn = (TextView) convertView.findViewById(R.id.order_one_btn);
			vh.order_two_btn = (TextView) convertView.findViewById(R.id.order_two_btn);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		// The goods container is cleared before it is filled, so a recycled row does not keep the
		// goods rows of the order it showed before.
		OrderListInfo info = dataList.get(position);
		//去除假数据
		vh.order_goods_ll.removeAllViews();

		// After the loop this holds the last goods item of the order, and that item is what the
		// second button's listener receives; with three goods it is the third, and with no goods
		// it stays null.
		CarGoodsInfo goodsInfo = null;
		if (!MatchUtil.isEmpty(info)) {
			List<CarGoodsInfo> goodsList = info.getGoods();
			if (!MatchUtil.isEmpty(goodsList)) {
				// A fresh item_valet_order view is inflated for every goods entry on every bind,
				// because the container was emptied above.
				for (int m = 0; m < goodsList.size(); m++) {
					goodsInfo = goodsList.get(m);
					View goodsView = ResourcesUtil.getView(context, R.layout.item_valet_order);
					ImageView order_goods_iv = (ImageView) goodsView.findViewById(R.id.order_goods_iv);
					TextView order_goods_name_tv = (TextView) goodsView.findViewById(R.id.order_goods_name_tv);
					TextView order_goods_spec_tv = (TextView) goodsView.findViewById(R.id.order_goods_spec_tv);
					TextView order_goods_price_tv = (TextView) goodsView.findViewById(R.id.order_goods_price_tv);
					TextView store_goods_num_tv = (TextView) goodsView.findViewById(R.id.store_goods_num_tv);
					VolleyUtil.setImage(order_goods_iv, goodsInfo.getGoods_image());
					order_goods_name_tv.setText(goodsInfo.getGoods_name());
					order_goods_spec_tv.setText(goodsInfo.getSku());
					order_goods_price_tv.setText("￥" + goodsInfo.getPrice());
					store_goods_num_tv.setText(goodsInfo.getQuantity());
					vh.order_goods_ll.addView(goodsView);
				}
			}


			vh.order_store_name_tv.setText(info.getSeller_name());
			vh.order_goods_num_tv.setText("共" + info.getSum() + "件商品");
			vh.order_allsum_tv.setText("￥" + info.getOrder_amount());
			vh.order_fare_tv.setText("（含运费￥" + info.getFare() + "）");
			// Status "55" with offline_fail "1" shows a single re-upload button; any other "55"
			// order only shows the returnType label and hides the operation bar.
			if ("55".equals(info.getStatus())) {
				if ("1".equals(info.getOffline_fail())) {
					vh.order_type_tv.setText("支付凭证有误 ,请重新上传支付凭证");
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vh.order_one_btn.getLayoutParams();
					// The width is set in pixels, not dp.
					lp.width = 300;
					vh.order_one_btn.setLayoutParams(lp);
					vh.order_one_btn.setText("重新上传");
					vh.operation_ll.setVisibility(View.VISIBLE);
					vh.order_one_btn.setVisibility(View.VISIBLE);
					vh.order_two_btn.setVisibility(View.GONE);
					vh.order_fare_tv.setVisibility(View.VISIBLE);
				} else {
					vh.order_type_tv.setText(returnType(info.getStatus()));
					vh.operation_ll.setVisibility(View.GONE);
				}
			} else if ("11".equals(info.getStatus())) {
				// Status "11" is the only state that shows both buttons: cancel on the first and
				// pay on the second.
				vh.order_type_tv.setText("等待买家付款");
				vh.order_one_btn.setText("取消订单");
				vh.order_two_btn.setText("付款");
				vh.operation_ll.setVisibility(View.VISIBLE);
				vh.order_one_btn.setVisibility(View.VISIBLE);
				vh.order_two_btn.setVisibility(View.VISIBLE);
				vh.order_fare_tv.setVisibility(View.VISIBLE);
			} else if ("20".equals(info.getStatus())) {
				// Status "20" has no actions, so the whole operation bar is hidden.
				vh.order_type_tv.setText("买家已付款");
				vh.operation_ll.setVisibility(View.GONE);
			} else if ("30".equals(info.getStatus())) {
				// Status "30" shows only the second button, used to confirm receipt.
				vh.order_type_tv.setText("等待买家收货");
				vh.order_two_btn.setText("确认收货");
				vh.order_one_btn.setVisibility(View.GONE);
				vh.order_two_btn.setVisibility(View.VISIBLE);
				vh.operation_ll.setVisibility(View.VISIBLE);
				vh.order_fare_tv.setVisibility(View.VISIBLE);
			} else if ("40".equals(info.getStatus())) {
				// Status "40" sets the refund text on the first button but hides it, leaving only
				// the evaluate button visible.
				vh.order_type_tv.setText("交易成功");
				vh.order_one_btn.setText("申请退款");
				vh.order_two_btn.setText("评价");
				vh.operation_ll.setVisibility(View.VISIBLE);
				vh.order_one_btn.setVisibility(View.GONE);
				vh.order_two_btn.setVisibility(View.VISIBLE);
				vh.order_fare_tv.setVisibility(View.GONE);
			}


			//点击事件监听
			vh.order_one_btn.setOnClickListener(new MyOnClickListener(info, position, null));
			// The first button's actions need no product, so it gets null; the second gets the
			// last goods item for the evaluate screen.
			vh.order_two_btn.setOnClickListener(new MyOnClickListener(info, position, goodsInfo));

		}
		return convertView;
	}

	/**
	 * Holds the order, its row position and its goods item as they were when the row was bound; a
	 * new instance is attached to each button on every bind.
	 */
	private class MyOnClickListener implements View.OnClickListener {

		private OrderListInfo info;
		private int position;
		private CarGoodsInfo goodsInfo;

		public MyOnClickListener(OrderListInfo info, int position, CarGoodsInfo goodsInfo) {
			this.info = info;
			this.position = position;
			this.goodsInfo = goodsInfo;
		}

		@Override
		public void onClick(View v) {
			// Both buttons share this listener, so the view id decides which action group runs.
			switch (v.getId()) {
				case R.id.order_one_btn://取消订单,申请退款,重新上传
					// A tap on the first button of a "55" order does something only when
					// offline_fail is "1"; otherwise it is ignored.
					if ("55".equals(info.getStatus())) {
						if ("1".equals(info.getOffline_fail())) {
							//重新上传
							Uploadlistener(info, position);
						}
					} else {
						btnOnelistener(info, position);
					}
					break;
				case R.id.order_two_btn://付款,确认收货,评价
					btnTwolistener(info, position, goodsInfo);
					break;
			}
		}
	}
	//重新上传
	private void Uploadlistener(final OrderListInfo info, int position) {

		// Once the user confirms, this opens WaitPayOrderListActivity with the order id and
		// payType "offline". It sends no request and leaves the row in the list.
		new MyAlertDialog(context, "确认要重新上传支付凭证？", new MyAlertDialog.MyAlertDialogUser() {
			@Override
			public void onResult(boolean payStatus, Bundle bundle) {
				if (payStatus) {
					Intent intent = new Intent();
					intent.setClass(context, WaitPayOrderListActivity.class);
					intent.putExtra("order_ids", info.getOrder_id());
					intent.putExtra("payType", "offline");
					intent.putExtra("fromPayType", "1");
					context.startActivity(intent);
				}
			}
		}).show();

	}
	//取消订单,申请退款
	private void btnOnelistener(final OrderListInfo info, final int position) {

		// Status "11" cancels the order and "40" requests a refund, both after confirmation; "20"
		// and "30" have no action on this button.
		if ("11".equals(info.getStatus())) {
			new MyAlertDialog(context, "确认要取消订单？", new MyAlertDialog.MyAlertDialogUser() {
				@Override
				public void onResult(boolean payStatus, Bundle bundle) {
					if (payStatus) {
						// The position is stored before the request so that listener removes the
						// correct row, and the progress dialog opened here is dismissed in
						// listener's finally block.
						checkPosition = position;
						ActivityUtil.showDialog(context);
						Map<String, String> params = new HashMap<String, String>();
						params.put("order_id", info.getOrder_id());
						MyApplication.getInstance().addToRequestQueue(
								new JsonObjectMapGetRequest("https://api.shop.example/Public/myapp/index.php?service=order.cancelOrder" + VolleyUtil.params(params), null, listener, new ErrorListerner(context)),
								"http://api.shop.example/Public/myapp/index.php?service=order.cancelOrder");
					}
				}
			}).show();

		} else if ("20".equals(info.getStatus())) {

		} else if ("30".equals(info.getStatus())) {

		} else if ("40".equals(info.getStatus())) {
			// Same request path as cancelling, but it calls the refund service for the order.
			new MyAlertDialog(context, "确认要退款？", new MyAlertDialog.MyAlertDialogUser() {
				@Override
				public void onResult(boolean payStatus, Bundle bundle) {
					if (payStatus) {
						checkPosition = position;
						ActivityUtil.showDialog(context);
						Map<String, String> params = new HashMap<String, String>();
						params.put("order_id", info.getOrder_id());
						MyApplication.getInstance().addToRequestQueue(
								new JsonObjectMapGetRequest("https://api.shop.example/Public/myapp/index.php?service=order.refundOrder" + VolleyUtil.params(params), null, listener, new ErrorListerner(context)),
								"http://api.shop.example/Public/myapp/index.php?service=order.refundOrder");
					}
				}
			}).show();

		}
	}

	//付款,确认收货,评价
	private void btnTwolistener(final OrderListInfo info, final int position, CarGoodsInfo goodsInfo) {

		// Status "11" opens PayOrderActivity for a result with request code 1, so the hosting
		// Activity's onActivityResult receives the outcome; the context must be an Activity
		// because it is cast to one.
		if ("11".equals(info.getStatus())) {
			Intent intent = new Intent(context, PayOrderActivity.class);
			intent.putExtra("seller_name", info.getSeller_name());
			intent.putExtra("order_ids", info.getOrder_id());
			intent.putExtra("wjcs_flag", info.getWjcs_flag());
			intent.putExtra("money", info.getOrder_amount());
			intent.putExtra("fromPayType", "1");
			((Activity) context).startActivityForResult(intent, 1);

		} else if ("20".equals(info.getStatus())) {

		} else if ("30".equals(info.getStatus())) {
			// Receipt is confirmed through the queryOrder service, and the row is removed when
			// listener reports success.
			new MyAlertDialog(context, "确认已收货？", new MyAlertDialog.MyAlertDialogUser() {
				@Override
				public void onResult(boolean payStatus, Bundle bundle) {
					if (payStatus) {
						checkPosition = position;
						ActivityUtil.showDialog(context);
						Map<String, String> params = new HashMap<String, String>();
						params.put("order_id", info.getOrder_id());
						MyApplication.getInstance().addToRequestQueue(
								new JsonObjectMapGetRequest("https://api.shop.example/Public/myapp/index.php?service=order.queryOrder" + VolleyUtil.params(params), null, listener, new ErrorListerner(context)),
								"http://api.shop.example/Public/myapp/index.php?service=order.queryOrder");
					}
				}
			}).show();

		} else if ("40".equals(info.getStatus())) {
			// Evaluation needs a product; an order with no goods gives a null goodsInfo, and the
			// user is asked to refresh instead.
			if (!MatchUtil.isEmpty(goodsInfo)) {
				Intent intent = new Intent(context, OrderEvalueActivity.class);
				intent.putExtra("product", goodsInfo);
				((Activity) context).startActivity(intent);
			} else {
				ActivityUtil.showShortToast(context, "请重新刷新数据");
			}
		}    }

	/**
	 * Handles every order action request. The body is parsed as DataObjectInfo, and only when ret
	 * is "200" is its data parsed as DataMsgInfo; code "0" removes the checkPosition row,
	 * refreshes the list and shows the server message. Any exception while parsing or removing
	 * shows the JSON error toast, and the finally block always dismisses the progress dialog.
	 */
	Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, type + "==response : " + response.toString());
			try {

				DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
					DataMsgInfo msgInfo = JsonUtil.json2Obj(info.getData().toString(), DataMsgInfo.class);
					if (!MatchUtil.isEmpty(msgInfo) && "0".equals(msgInfo.getCode())) {
						dataList.remove(checkPosition);
						notifyDataSetChanged();
						ActivityUtil.showShortToast(context, msgInfo.getMsg());
					} else {
						ActivityUtil.showShortToast(context, "操作失败");
					}
				} else {
					// Also reached when the body could not be mapped to DataObjectInfo at all, so
					// showErrorToast gets whatever info holds.
					VolleyUtil.showErrorToast(context, info);
				}

			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};
	/**
	 * Maps a status code to its display label by exact string match, and returns an empty string
	 * for any code not listed. For example, "45" gives the waiting-for-term-repayment label. In
	 * getView it is used only for "55" orders without an offline failure.
	 */
	private String returnType(String status) {
		String res = "";

		if ("10".equals(status)) {
			res = "货到付款";
		} else if ("11".equals(status)) {
			res = "等待买家付款";
		} else if ("20".equals(status)) {
			res = "等待卖家发货";
		} else if ("30".equals(status)) {
			res = "等待买家收货";
		} else if ("40".equals(status)) {
			res = "交易成功";
		} else if ("45".equals(status)) {
			res = "等待账期还款";
		} else if ("55".equals(status)) {
			res = "线下支付，等待平台确认";
		} else if ("0".equals(status)) {
			res = "交易已取消";
		} else if ("60".equals(status)) {
			res = "申请退款";
		} else if ("65".equals(status)) {
			res = "申请退款失败";
		} else if ("70".equals(status)) {
			res = "申请退款成功";
		}
		return res;
	}

	/**
	 * Caches the child views of one row so a recycled row can skip findViewById.
	 */
	public class ViewHold {
		RelativeLayout order_store_ll;
		LinearLayout order_goods_ll;
		LinearLayout operation_ll;
		TextView order_store_name_tv;
		TextView order_type_tv;
		TextView order_goods_num_tv;
		TextView order_allsum_tv;
		TextView order_fare_tv;
		TextView order_one_btn;
		TextView order_two_btn;

	}
}
