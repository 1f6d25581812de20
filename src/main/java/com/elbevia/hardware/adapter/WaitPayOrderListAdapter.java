/*
 * Renders each pending order as a list row and submits its payment with the one pay method fixed
 * at construction: cash on delivery, credit-term or offline. getView reads the order's enabled
 * flag for that method and chooses per row between the confirm button and a disabled hint button,
 * then attaches a MyListener that posts the payment. On a successful reply the listener sets that
 * flag to "2", which isPayed reads as paid, and showResult either redraws the list or, once every
 * order is paid, calls back() to leave the screen. For offline payment each row also has an image
 * slot; clicking it records the row index in WaitPayOrderListActivity.position and opens a
 * camera/album chooser.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.personalcenter.order.OrderListActivity;
import com.elbevia.hardware.activity.personalcenter.pay.WaitPayOrderListActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.PayOrderInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.PayOrderRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.ImageUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.photo.util.Bimp;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.view.MyAlertDialog.MyAlertDialogUser;

import java.util.List;

/**
 * 待支付的订单列表的适配器
 */
public class WaitPayOrderListAdapter extends BaseAdapter {
	private final String TAG = WaitPayOrderListAdapter.class.getSimpleName();
	private List<PayOrderInfo> dataList; // 待支付的订单列表数据
	private Context context; // 上下文对象
	/**
	 * Compared with equals against the three codes. Any other value shows no image slot and leaves
	 * each unpaid row's confirm button visible, and clicking that button does nothing.
	 */
	private String payType; // 支付方式（货到付款：paycod，账期支付：paycredit，线下支付：offline）
	/**
	 * Receives a message with what = 3 when the user picks the camera in the chooser; this adapter
	 * does not start the camera itself.
	 */
	private Handler handler;
	/**
	 * Decides where back() navigates once all orders are paid; any value besides "0" or "1" just
	 * finishes the activity.
	 */
	private String fromPayType; // 来源分类（购物车：0，订单列表：1）
	private String Album;
	private PayOrderRequest payOrderRequest; // 提交支付请求
	/**
	 * The same amount is shown in every row's pay field; it is not taken from the order.
	 */
	private String money;// 支付金额

	/**
	 * 构造
	 *
	 * @param context
	 *            上下文
	 * @param dataList
	 *            待支付的订单列表
	 * @param payType
	 *            支付方式
	 * @param fromPayType
	 *            来源分类（0：购物车，1：订单列表）
	 * @param handler
	 * @param Album
	 * @param money
	 */
	public WaitPayOrderListAdapter(Context context, List<PayOrderInfo> dataList, String payType, String fromPayType,
								   Handler handler, String Album, String money) {
		super();
		this.context = context;
		this.dataList = dataList;
		this.payType = payType;
		this.fromPayType = fromPayType; // 来源分类（购物车：0，订单列表：1）
		this.handler = handler;
		this.money = money;
		// One request object is shared by every row's click handler.
		payOrderRequest = new PayOrderRequest(context);
	}

	/**
	 * 设置数据
	 *
	 * @param dataList
	 *            待支付的订单列表
	 */
	public void setData(List<PayOrderInfo> dataList) {
		// Only swaps the reference, so the caller must call notifyDataSetChanged for the list to
		// redraw.
		this.dataList = dataList;
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold vh = null;
		// The row layout is inflated once and its child views are cached in a ViewHold tag, so a
		// recycled row skips the findViewById lookups.
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context, R.layout.item_wait_pay_order);

			vh = new ViewHold();
			vh.order_NO_tv = (TextView) convertView.findViewById(R.id.order_NO_tv); // 订单编号：
			vh.store_tv = (TextView) convertView.findViewById(R.id.store_tv); // 卖家：
			vh.shipping_fee_tv = (TextView) convertView.findViewById(R.id.shipping_fee_tv); // 运费：
			vh.goods_fee_tv = (TextView) convertView.findViewById(R.id.goods_fee_tv); // 商品金额：
			vh.pay_fee_tv = (TextView) convertView.findViewById(R.id.pay_fee_tv); // 金额：
			vh.confirm_btn = (Button) convertView.findViewById(R.id.confirm_btn); // 确定按钮
			vh.disable_btn = (Button) convertView.findViewById(R.id.disable_btn); // 不能支付的按钮（带提示语）
			vh.phone_ll = (LinearLayout) convertView.findViewById(R.id.phone_ll);
			vh.phone_iv = (ImageView) convertView.findViewById(R.id.phone_iv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}

		if ("offline".equals(payType)) {
			vh.phone_ll.setVisibility(View.VISIBLE);
		}

		PayOrderInfo info = dataList.get(position);
		if (!MatchUtil.isEmpty(info)) {
			vh.order_NO_tv.setText("订单编号：" + info.getOrder_sn()); // 订单编号：
			vh.store_tv.setText("卖家：" + info.getSeller_name()); // 卖家：
			vh.shipping_fee_tv.setText("\u00A5" + info.getFreight()); // 运费：
			vh.goods_fee_tv.setText("\u00A5" + info.getGoods_amount()); // 商品金额：
			vh.pay_fee_tv.setText("\u00A5" + money); // 支付金额

			// Both buttons are reset first because a recycled row may still show the disabled
			// state of an earlier order, and the branches below can only switch a row to disabled.
			vh.confirm_btn.setVisibility(View.VISIBLE);
			vh.disable_btn.setVisibility(View.GONE);
			// Paid status is checked before method support. For the chosen method, a flag of "0"
			// or an empty flag shows the hint, while any other non-empty value, e.g. "1", keeps
			// the confirm button.
			if (isPayed(info)) {
				// 如果已经支付
				showEnableView(vh.confirm_btn, vh.disable_btn, "已支付"); // 显示已支付提示
			} else if ("paycod".equals(payType)) {
				// 货到付款
				if (!MatchUtil.isEmpty(info.getCod_enabled())) {
					if ("0".equals(info.getCod_enabled())) {
						showEnableView(vh.confirm_btn, vh.disable_btn, "不支持货到付款"); // 显示不支持的货到付款提示
					}
				} else {
					showEnableView(vh.confirm_btn, vh.disable_btn, "不支持货到付款");
				}
			} else if ("paycredit".equals(payType)) {
				// 账期支付
				if (!MatchUtil.isEmpty(info.getCredit_enabled())) {
					if ("0".equals(info.getCredit_enabled())) {
						showEnableView(vh.confirm_btn, vh.disable_btn, "该店铺未开启账期支付"); // 显示账期支付不可用提示
					}
				} else {
					showEnableView(vh.confirm_btn, vh.disable_btn, "该店铺未开启账期支付"); // 显示账期支付不可用提示
				}
			} else if ("offline".equals(payType)) {
				// 线下支付
				if (!MatchUtil.isEmpty(info.getOffline_enabled())) {
					if ("0".equals(info.getOffline_enabled())) {
						showEnableView(vh.confirm_btn, vh.disable_btn, "不支持线下支付"); // 显示不支持的线下支付提示
					}
				} else {
					showEnableView(vh.confirm_btn, vh.disable_btn, "不支持线下支付"); // 显示不支持的线下支付提示
				}
			}

			// The listener is attached even when the confirm button is hidden; it captures this
			// row's order and index for the reply handler.
			vh.confirm_btn.setOnClickListener(new MyListener(info, position)); // 支付
		}

		// Offline rows carry an image whose local path is sent with the offline payment request.
		if ("offline".equals(payType)) { // 选择图片
			vh.phone_ll.setVisibility(View.VISIBLE);
			vh.phone_iv.setOnClickListener(new CheckPhoneListener(position));
			final String enable = info.getOffline_enabled();
			vh.phone_iv.setEnabled(true);
			// The picker is disabled when offline payment is switched off ("0") or the order is
			// already paid; an empty flag still leaves it enabled.
			if ("0".equals(enable) || isPayed(info)) {
				// 不支持线下支付或者已经支付
				vh.phone_iv.setEnabled(false);
			}

			if (!MatchUtil.isEmpty(info) && !MatchUtil.isEmpty(info.getPhonePath())) {

				// When Bimp's shared selection list is non-empty, the bitmap at this row's
				// position is shown instead of reading the file, so that list is indexed by row
				// position.
				if (MatchUtil.isEmpty(Bimp.tempSelectBitmap)) {// 没有已选图片时，显示本地图片
					vh.phone_iv.setImageBitmap((ImageUtil.getLoacalBitmap(info.getPhonePath())));
				} else {
					vh.phone_iv.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());

				}

			} else {
				// 本地没有图片，使用默认的图片
				vh.phone_iv.setImageResource(R.drawable.icon_camera);
			}

		}
		return convertView;
	}

	/**
	 * 设置按钮不可再次支付
	 *
	 * @param confirm_btn
	 *            确定按钮
	 * @param disable_btn
	 *            不可操作按钮
	 */
	private void showEnableView(Button confirm_btn, Button disable_btn, String enableStr) {
		// Hides the real button and uses the disabled button as a label that says why payment is
		// not possible.
		confirm_btn.setVisibility(View.GONE);
		disable_btn.setVisibility(View.VISIBLE);
		disable_btn.setText(enableStr);
	}

	private void showSelect() {

		// The dialog is shown first and its window content is then replaced with the chooser
		// layout. The window is pinned to the bottom at full screen width and 0.4 of screen
		// height, e.g. 720 by 768 on a 720x1920 display.
		final AlertDialog builder = new AlertDialog.Builder(context, R.style.Dialog).create();

		builder.show();
		View view = LayoutInflater.from(context).inflate(R.layout.pop_show_camera, null);
		builder.getWindow().setContentView(view);

		final TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera); // 拍摄
		final TextView tv_album = (TextView) view.findViewById(R.id.tv_album); // 相册
		final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel); // 取消

		Window dialogWindow = builder.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);

		// Casts context to Activity, so the adapter must be built with an Activity context.
		WindowManager m = ((Activity) context).getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
		p.width = d.getWidth(); // 宽度设置为屏幕宽度
		dialogWindow.setAttributes(p);

		tv_camera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				builder.dismiss();
				Message msg = new Message(); // 创建消息对象
				// The camera choice goes to the owner's handler as what = 3, while the album
				// choice goes straight through ImageUtil.fromPhoto.
				msg.what = 3;
				handler.sendMessage(msg); // 向handler发送消息
			}
		});

		tv_album.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();
				ImageUtil.fromPhoto(context);
			}
		});

		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * 注册选择事件
	 */
	private class CheckPhoneListener implements OnClickListener {

		private int position;

		public CheckPhoneListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The row index is stored in a static field of the activity before the chooser opens;
			// only the most recently clicked row is kept.
			WaitPayOrderListActivity.position = position;
			showSelect();

		}
	}

	/**
	 * 结算按钮的事件
	 */
	private class MyListener implements OnClickListener {

		PayOrderInfo info; // 每个订单
		int position; // 记住当前点击的第几个支付

		/**
		 * 构造
		 *
		 * @param info
		 *            每个订单
		 * @param position
		 *            记住当前点击的第几个支付
		 */
		public MyListener(PayOrderInfo info, int position) {
			this.info = info;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// Cash on delivery and credit-term show a progress dialog and post only the order id
			// to their endpoint; offline instead sends the order id together with the row's image
			// path.
			if ("paycod".equals(payType)) {
				String url = "https://api.shop.example/Public/myapp/index.php?service=pay.payCod";

				ActivityUtil.showDialog(context);
				payOrderRequest.payOrder(info.getOrder_id(), url, new IResponse() {

					@Override
					public void onSuccessResult(Object obj) {
						DataObjectInfo info = (DataObjectInfo) obj;
						if (!MatchUtil.isEmpty(info)) {
							// A reply code of "0" counts as success: this method's flag is set to
							// "2", so isPayed treats the order as paid and the redrawn row shows
							// 已支付. Any other code shows the server's msg text and leaves the order
							// unchanged.
							if ("0".equals(info.getData().get("code").getAsString())) {
								// 成功
								dataList.get(position).setCod_enabled("2"); // 订单不可支付（显示已支付）
								showResult("已提交货到付款，\n等待卖家确认！", "确定", true);
							} else {
								// 失败
								showResult(info.getData().get("msg").getAsString(), "知道了", false);
							}
						}
					}
				});
			} else if ("paycredit".equals(payType)) {
				String url = "https://api.shop.example/Public/myapp/index.php?service=pay.payCredit";
				ActivityUtil.showDialog(context);
				payOrderRequest.payOrder(info.getOrder_id(), url, new IResponse() {

					@Override
					public void onSuccessResult(Object obj) {
						DataObjectInfo info = (DataObjectInfo) obj;
						if (!MatchUtil.isEmpty(info)) {
							if ("0".equals(info.getData().get("code").getAsString())) {
								// 成功
								dataList.get(position).setCredit_enabled("2"); // 订单不可支付（显示已支付）
								showResult("您已付款成功！", "确定", true);
							} else {
								// 失败
								showResult(info.getData().get("msg").getAsString(), "知道了", false);
							}
						}
					}
				});
			} else if ("offline".equals(payType)) {
				payOrderRequest.offLinePay(info.getOrder_id(), info.getPhonePath(), new IResponse() {

					@Override
					public void onSuccessResult(Object obj) {
						DataObjectInfo info = (DataObjectInfo) obj;
						if (!MatchUtil.isEmpty(info)) {
							if ("0".equals(info.getData().get("code").getAsString())) {
								// 成功
								dataList.get(position).setOffline_enabled("2"); // 订单不可支付（显示已支付）
								showResult("您已付款成功！", "确定", true);
							} else {
								// 失败
								showResult(info.getData().get("msg").getAsString(), "知道了", false);
							}
						}
					}
				});
			}
		}
	}

	/**
	 * 显示结果
	 *
	 * @param msg
	 *            显示的提示语
	 * @param confirmMsg
	 *            确定按钮提示
	 * @param isSuccess
	 *            是否操作成功
	 */
	private void showResult(final String msg, String confirmMsg, final boolean isSuccess) {
		// The dialog callback acts only on success. It scans dataList, redraws the list at the
		// first unpaid order and returns; if no order is unpaid it calls back(). For example, with
		// three orders of which two are now "2", the third stops the loop and the list is redrawn.
		new MyAlertDialog(context, msg, confirmMsg, false, new MyAlertDialogUser() {

			@Override
			public void onResult(boolean confirmed, Bundle bundle) {
				if (isSuccess) {
					for (PayOrderInfo temp : dataList) {
						if (!isPayed(temp)) {
							notifyDataSetChanged();
							return; // 如果还有未支付的订单，那么只刷新列表
						}
					}
					back(); // 所有订单都已支付
				}
			}
		}).show();
	}

	/**
	 * 检查是否已支付
	 *
	 * @param info
	 *            每项条目
	 * @return true：已支付 false：未支付
	 */
	private boolean isPayed(PayOrderInfo info) {
		// 是否已经支付
		return "2".equals(info.getCod_enabled()) || "2".equals(info.getCredit_enabled())
				|| "2".equals(info.getOffline_enabled());
	}

	/**
	 * 支付全部完成
	 */
	private void back() {
		Log.d(TAG, "======开始返回======");
		// From the cart ("0") the main activity comes back with clear-top, so screens above it
		// close, and with toCar set to "2". From the order list ("1") OrderListActivity opens with
		// type "1". Every branch finishes this activity.
		if ("0".equals(fromPayType)) {
			Log.d(TAG, "======购物车======");
			Intent intent = new Intent();
			intent.setClass(context, MainFragmentActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清除目标界面之上的界面
			intent.putExtra("toCar", "2");
			context.startActivity(intent);
			((Activity) context).finish();
		} else if ("1".equals(fromPayType)) {
			Log.d(TAG, "======订单列表======");
			Intent intent = new Intent(context, OrderListActivity.class);
			intent.putExtra("type", "1");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清除目标界面之上的界面
			((Activity) context).startActivity(intent);
			((Activity) context).finish();

		} else {
			((Activity) context).finish();
		}
	}

	/**
	 * Caches one row's child views; getView stores it as the row's tag.
	 */
	public class ViewHold {
		TextView order_NO_tv; // 订单编号
		TextView store_tv; // 卖家
		TextView shipping_fee_tv; // 运费
		TextView goods_fee_tv; // 商品金额
		TextView pay_fee_tv; // 实付
		Button confirm_btn; // 结算
		Button disable_btn; // 不可再次支付按钮
		ImageView phone_iv;
		LinearLayout phone_ll;
	}

}
