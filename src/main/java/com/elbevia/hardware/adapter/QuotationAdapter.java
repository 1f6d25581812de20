/*
 * Renders the user's quotation list. Each row shows the quotation number, date, item count, total
 * and a status, plus a nested block with every store and, under each store, that store's goods.
 * The nested block is rebuilt on every bind by clearing order_goods_ll and inflating one store
 * header and one goods view per item, so a recycled row never shows another quotation's goods. The
 * status code sets the status text and decides whether the button shows; the button opens the
 * settle screen for that quotation.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.car.CarSettleActivity;
import com.elbevia.hardware.model.MyGoodsListInfo;
import com.elbevia.hardware.model.MyQuotationInfo;
import com.elbevia.hardware.model.StoresListInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

/**
 * 类说明 我的报价单adapter
 */
public class QuotationAdapter extends BaseAdapter{
	private final String TAG = QuotationAdapter.class.getSimpleName();
	private Context context;
	private List<MyQuotationInfo> myQuotationList;
	private int checkPosition;
	private String type;
	
	public QuotationAdapter(Context context,List<MyQuotationInfo> quotationList){
		this.context = context;
		this.myQuotationList = quotationList;
	}
	/**
	 * Replaces the reference only; the caller must trigger notifyDataSetChanged.
	 */
	public void setData(List<MyQuotationInfo> quotationList){
		this.myQuotationList = quotationList;
	}
	@Override
	public int getCount() {
		return myQuotationList.size();
	}

	@Override
	public Object getItem(int position) {
		return myQuotationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold holder ;
		if(null == convertView){
			convertView = ResourcesUtil.getView(context, R.layout.item_quotation);
			holder = new ViewHold();
			holder.order_goods_ll = (LinearLayout) convertView.findViewById(R.id.order_goods_ll);
			holder.operation_rl = (RelativeLayout) convertView.findViewById(R.id.operation_rl);
			holder.order_goods_num_tv = (TextView) convertView.findViewById(R.id.order_goods_num_tv);
			holder.order_allsum_tv = (TextView) convertView.findViewById(R.id.order_allsum_tv);
			holder.order_two_btn = (Button) convertView.findViewById(R.id.order_two_btn);
			holder.order_num_tv = (TextView) convertView.findViewById(R.id.order_num_tv);
			holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
			holder.order_start_tv = (TextView) convertView.findViewById(R.id.order_start_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHold) convertView.getTag();
		}
		MyQuotationInfo info = myQuotationList.get(position);
		// The clear runs before the empty check, so even an empty item ends up with no stale
		// goods, though its other text fields keep recycled values.
		holder.order_goods_ll.removeAllViews();
		if(!MatchUtil.isEmpty(info)){
			List<StoresListInfo> storesList = info.getStoresList();
			if(!MatchUtil.isEmpty(storesList)){
				// Views are inflated on every bind and are not reused: a quotation with two stores
				// of three goods each inflates 2 + 6 = 8 views each time the row appears.
				for(int i = 0 ; i < storesList.size();i++){
					StoresListInfo storesListInfo = storesList.get(i);
					View view = ResourcesUtil.getView(context, R.layout.item_store);
					Log.d(TAG, "storesListInfo.getStore_name()===" + storesListInfo.getStore_name());
					RelativeLayout order_store_rl = (RelativeLayout) view.findViewById(R.id.order_store_rl);
					TextView order_store_name_tv = (TextView) view.findViewById(R.id.order_store_name_tv);
					order_store_name_tv.setText(storesListInfo.getStore_name());
					holder.order_goods_ll.addView(view);
					// Each store's goods are appended right after its header, so the linear layout
					// reads store, its goods, next store, and so on.
					List<MyGoodsListInfo> goodsList = storesListInfo.getGoodsList();
					if(!MatchUtil.isEmpty(goodsList)){
						for(int m = 0 ; m < goodsList.size();m++){
							MyGoodsListInfo goodsInfo = goodsList.get(m);
							View inflate = ResourcesUtil.getView(context, R.layout.item_order_good);
							ImageView order_goods_iv = (ImageView) inflate.findViewById(R.id.order_goods_iv);
							TextView order_goods_name_tv = (TextView) inflate.findViewById(R.id.order_goods_name_tv);
							TextView order_goods_spec_tv = (TextView) inflate.findViewById(R.id.order_goods_spec_tv);
							TextView order_goods_price_tv = (TextView) inflate.findViewById(R.id.order_goods_price_tv);
							TextView store_goods_num_tv = (TextView) inflate.findViewById(R.id.store_goods_num_tv);
							
							VolleyUtil.setImage(order_goods_iv, goodsInfo.getGoods_image());
							order_goods_name_tv.setText(goodsInfo.getGoods_name());
							// The spec label prefix "规格型号：" and the yuan sign on the price are
							// fixed strings joined to the model values.
							order_goods_spec_tv.setText("规格型号："+goodsInfo.getSku());
							order_goods_price_tv.setText("￥"+goodsInfo.getPrice());
							store_goods_num_tv.setText(goodsInfo.getQuantity());
							holder.order_goods_ll.addView(inflate);
						}
					}
				}
			}
			
			
			holder.order_num_tv.setText(info.getQuotation_sn());//quotation_sn
			holder.date_tv.setText(info.getAdd_time());
			// Example: quantity 5 shows "共5件商品".
			holder.order_goods_num_tv.setText("共"+info.getQuantity()+"件商品");
			holder.order_allsum_tv.setText("￥"+info.getQuotation_amount());
			// Status codes are compared as strings; only "1" shows the button. Any other code
			// leaves the status text and button visibility from the view's previous binding.
			if("1".equals(info.getStatus_code())){
				holder.order_start_tv.setText("未转订单");
				holder.order_two_btn.setVisibility(View.VISIBLE);
			}else if("2".equals(info.getStatus_code())){
				holder.order_start_tv.setText("已转订单");
				holder.order_two_btn.setVisibility(View.GONE);
			}else if("3".equals(info.getStatus_code())){
				holder.order_start_tv.setText("已失效");
				holder.order_two_btn.setVisibility(View.GONE);
			}
			// The listener is attached whatever the status, but it can only be tapped where the
			// button is visible.
			holder.order_two_btn.setOnClickListener(new MyOnClickListener(info,position));
			
		}
		return convertView;
	}
	
	public class ViewHold{
		RelativeLayout operation_rl;
		TextView order_start_tv;
		TextView date_tv;
		TextView order_num_tv;
		Button order_two_btn;
		TextView order_allsum_tv;
		TextView order_goods_num_tv;
		LinearLayout order_goods_ll;
	}
	
	private class MyOnClickListener implements View.OnClickListener{
		private MyQuotationInfo info;
		private int position;
		public MyOnClickListener(MyQuotationInfo info,int position){
			this.info = info;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// Passes only the quotation id, under the key "qid", to CarSettleActivity.
			Intent intent = new Intent();
			intent.setClass(context, CarSettleActivity.class);
			intent.putExtra("qid", info.getQuotation_id());
			context.startActivity(intent);
		}

	}
}
