/*
 * Shows one card per order for invoicing. Each card has a header with the serial, add time,
 * seller, freight and amount from the order's getOrder_info(), above the list of its goods.
 * Because an order can hold any number of goods, getView empties the cached order_goods_ll on each
 * bind and inflates one item_invoice_goods row per GoodsInfo instead of reusing the inner rows.
 * setData swaps the list without notifying observers.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.GoodsInfo;
import com.elbevia.hardware.model.OrderSnListInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class InvoiceOrderAdapter extends BaseAdapter{
	private final String TAG = InvoiceOrderAdapter.class.getSimpleName();
	private Context context;
	private List<OrderSnListInfo> goodsList;

	public InvoiceOrderAdapter(Context context, List<OrderSnListInfo> goodsList) {
		this.context = context;
		this.goodsList = goodsList;
	}

	public void setData(List<OrderSnListInfo> dataList) {
		this.goodsList = dataList;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh = null;
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context, R.layout.item_invoice_order);
			vh = new ViewHold();
			vh.order_store_ll = (LinearLayout) convertView.findViewById(R.id.order_store_ll);
			vh.order_goods_ll = (LinearLayout) convertView.findViewById(R.id.order_goods_ll);
			vh.order_tv = (TextView) convertView.findViewById(R.id.order_tv);
			vh.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
			vh.store_tv = (TextView) convertView.findViewById(R.id.store_tv);
			vh.freight_tv = (TextView) convertView.findViewById(R.id.freight_tv);
			vh.order_money_tv = (TextView) convertView.findViewById(R.id.order_money_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		OrderSnListInfo orderInfo = goodsList.get(position);
			
			// Cleared before the empty check, so a reused card never shows the previous order's
			// goods, even when this order is empty or has no goods.
			vh.order_goods_ll.removeAllViews();
		// For a non-empty order, getOrder_info() is read without a check, so it must be non-null
		// or binding throws.
		if (!MatchUtil.isEmpty(orderInfo)) {
			//订单里面的每个商品，有多少放多少
			List<GoodsInfo> goods_info = orderInfo.getGood_info();
			if(!MatchUtil.isEmpty(goods_info)){
				// Inner rows are inflated anew on every bind, so binding cost grows with the
				// number of goods; e.g. an order with 3 goods inflates 3 views each time its card
				// is bound.
				for (int i = 0; i < goods_info.size(); i++) {
					GoodsInfo goodsInfo=goods_info.get(i);
					View view = ResourcesUtil.getView(context, R.layout.item_invoice_goods);
					TextView order_goods_name_tv = (TextView) view.findViewById(R.id.order_goods_name_tv);
					TextView money_tv = (TextView) view.findViewById(R.id.money_tv);
					TextView num_tv = (TextView) view.findViewById(R.id.num_tv);
					order_goods_name_tv.setText(goodsInfo.getGoods_name());
					money_tv.setText("￥"+goodsInfo.getPrice());
					// Quantity is prefixed with X, e.g. 2 shows as X2.
					num_tv.setText("X"+goodsInfo.getQuantity());
					vh.order_goods_ll.addView(view);
				}
			}
			
			//订单的其他信息
			vh.order_tv.setText(orderInfo.getOrder_info().getOrder_sn());
			vh.time_tv.setText(orderInfo.getOrder_info().getAdd_time());
			vh.store_tv.setText(orderInfo.getOrder_info().getSeller_name());
			// Freight and order amount are shown raw after a yuan sign, with no rounding or
			// formatting.
			vh.freight_tv.setText("￥"+orderInfo.getOrder_info().getFreight());
			vh.order_money_tv.setText("￥"+orderInfo.getOrder_info().getOrder_amount());
		}
		return convertView;
	}

	public class ViewHold {
		LinearLayout order_store_ll;
		LinearLayout order_goods_ll;
		TextView order_tv;
		TextView time_tv;
		TextView store_tv;
		TextView freight_tv;
		TextView order_money_tv;
	}
}
