/*
 * Explains that an item is out of stock and offers a reservation instead. The "spec_id" extra is
 * passed to OrderGoodsRequest to load the related goods. The callback shows those goods through
 * OrderStockAdapter, or the empty label when none come back. Cancel opens the home screen
 * (MainFragmentActivity). The order button opens ReserveOrderActivity with the same spec_id and a
 * quantity of "1".
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.personalcenter.reserve.ReserveOrderActivity;
import com.elbevia.hardware.adapter.OrderStockAdapter;
import com.elbevia.hardware.model.OrderStockInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.OrderGoodsRequest;
import com.elbevia.hardware.utils.MatchUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *    类说明:库存缺货提示
 */
public class OrderStockOutActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG=OrderStockOutActivity.class.getSimpleName();
	private TextView show_null_tv;
	private ListView goods_list_lv;
	private OrderGoodsRequest orderGoodsRequest;
	private OrderStockAdapter orderStockadapter;
	private String spec_id;
	private Button order_btn, cancel_btn;

	private List<OrderStockInfo> orderStockList = new ArrayList<OrderStockInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_out, 1);
		showTitleBackButton();
		setTitle("库存缺货提示");
		spec_id = getIntent().getStringExtra("spec_id");
		// onSuccessResult uses the views and the adapter that loadView assigns, so loadView must
		// have run by the time the result is delivered.
		getorderGoodsList();
		loadView();
	}

	private void loadView() {
		cancel_btn = (Button) findView(R.id.cancel_btn);
		order_btn = (Button) findView(R.id.order_btn);
		goods_list_lv = (ListView) findView(R.id.goods_list_lv);
		show_null_tv = (TextView) findView(R.id.show_null_tv);

		cancel_btn.setOnClickListener(this);
		order_btn.setOnClickListener(this);
		orderStockadapter = new OrderStockAdapter(this, orderStockList);
		goods_list_lv.setAdapter(orderStockadapter);
	}

	@Override
	public void onClick(View v) {
		// One intent is created for every click and given its target class in each case.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.cancel_btn:
			//返回首页
			intent.setClass(this,MainFragmentActivity.class);
			startActivity(intent);
			break;
		case R.id.order_btn:
			//填写预约单
			intent.setClass(this, ReserveOrderActivity.class);
			intent.putExtra("spec_id", spec_id);
			// The reservation always starts with a quantity of one, passed as the string "1".
			intent.putExtra("num", "1");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	private void getorderGoodsList() {
		orderGoodsRequest = new OrderGoodsRequest();
		orderGoodsRequest.getOrderGoodsList(this, spec_id, new IResponse() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccessResult(Object obj) {    
				// The request delivers its result as an untyped Object, which is cast to the
				// expected list here.
				List<OrderStockInfo> tempList = (List<OrderStockInfo>) obj;
				Log.d(TAG,"tempList=======>"+tempList);
				if (!MatchUtil.isEmpty(tempList)) {
					show_null_tv.setVisibility(View.GONE);
					goods_list_lv.setVisibility(View.VISIBLE);
					// Rows are appended rather than replaced, and this method runs only once from
					// onCreate, so the list starts out empty.
					orderStockList.addAll(tempList);
					orderStockadapter.setData(orderStockList);
					orderStockadapter.notifyDataSetChanged();
				} else {
					Log.d(TAG,"为空显示暂无数据");
					show_null_tv.setVisibility(View.VISIBLE);
					goods_list_lv.setVisibility(View.GONE);
				}
			}

		});
	}
}
