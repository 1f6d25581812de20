/*
 * Lists the orders that still need payment and collects a payment-proof image for each one.
 * onCreate reads the order ids, pay type, amount and source from the Intent and hands them to
 * WaitPayOrderListAdapter together with the Handler. It then loads the orders through
 * PayOrderRequest. When the adapter posts message 3, the Handler starts the camera.
 * onActivityResult compresses the returned image and stores its path on the order at the static
 * position, which the adapter sets. The list, the adapter and that position form the state shared
 * by these steps.
 */
package com.elbevia.hardware.activity.personalcenter.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.WaitPayOrderListAdapter;
import com.elbevia.hardware.model.PayOrderInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.PayOrderRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 待支付的订单列表（货到付款、账期支付、线下支付）。
 * 从购物车的支付页面（fromPayType：0）或订单列表（fromPayType：1）打开，
 * 线下支付时每个订单要先拍照或从相册选择支付凭证。
 */
public class WaitPayOrderListActivity extends BaseActivity {
	private final String TAG = WaitPayOrderListActivity.class.getSimpleName();

	/**
	 * 正在选择支付凭证图片的订单位置，由WaitPayOrderListAdapter在点击图片时设置
	 */
	public static int position;

	private ListView data_lv;
	private WaitPayOrderListAdapter adapter;
	private List<PayOrderInfo> dataList = new ArrayList<PayOrderInfo>(); // 待支付的订单列表
	private PayOrderRequest payOrderRequest;
	private String order_ids; // 未完成支付的订单ID集合
	private String payType; // 支付方式（货到付款：paycod，账期支付：paycredit，线下支付：offline）
	private String money; // 支付金额
	private String fromPayType; // 来源分类（购物车：0，订单列表：1）

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait_pay_orderlist, 2);
		setTitle("待支付订单");
		showTitleBackButton();
		noShowTitleRightButton();

		// Every extra is read as a String, and a missing extra stays null; these values go
		// unchanged to the adapter and to the order request.
		order_ids = getIntent().getStringExtra("order_ids");
		payType = getIntent().getStringExtra("payType");
		money = getIntent().getStringExtra("money");
		fromPayType = getIntent().getStringExtra("fromPayType");
		Log.d(TAG, "order_ids===" + order_ids + ",payType===" + payType);

		data_lv = (ListView) findView(R.id.data_lv);
		// The adapter gets the Handler so that a tap on "拍摄" can send message 3 back to this
		// activity.
		adapter = new WaitPayOrderListAdapter(this, dataList, payType, fromPayType, handler, null, money);
		data_lv.setAdapter(adapter);

		payOrderRequest = new PayOrderRequest(this);
		getPayOrderList();
	}

	/**
	 * 获取待支付的订单列表
	 */
	private void getPayOrderList() {
		ActivityUtil.showDialog(this);
		payOrderRequest.getPayOrderList(order_ids, new IResponse() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccessResult(Object obj) {
				// The field is reassigned before setData, so the activity and the adapter share
				// the loaded list; onActivityResult then indexes this same list with position.
				dataList = (List<PayOrderInfo>) obj;
				adapter.setData(dataList);
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 选择支付凭证时点了“拍摄”，由适配器发送消息3
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 3 is acted on; this Handler starts no other action, and every message
			// still goes on to the superclass.
			if (msg.what == 3) {
				ImageUtil.fromCamera(WaitPayOrderListActivity.this);
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 拍照或相册选择支付凭证的回调：请求码0为相册，1为拍照。
	 * 压缩后的图片路径存到点击的那个订单上，刷新列表显示出来。
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Album result: the content Uri is resolved to a file path, and ImageUtil.zoomImage then
		// produces a compressed copy at size 400, whose path is stored on the chosen order.
		if (requestCode == 0 && resultCode == RESULT_OK) {// 相册
			try {
				Uri uri = data.getData();
				String imgPath = ImageUtil.zoomImage(ImageUtil.getImagePath(this, uri), 400);
				dataList.get(position).setPhonePath(imgPath);
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(this, "请选择图片");
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK) {// 拍照
			try {
				// The camera result arrives through a file rather than the Intent, so the image is
				// read from ImageUtil.FILE_FULL_PATH and compressed the same way as an album
				// image.
				String imgPath = ImageUtil.zoomImage(ImageUtil.FILE_FULL_PATH, 400);
				dataList.get(position).setPhonePath(imgPath);
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(this, "请选择图片");
			}
		}
	}
}
