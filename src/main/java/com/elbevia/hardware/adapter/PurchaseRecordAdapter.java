/*
 * Lists purchase-record goods. Each row shows a selectable check icon, the name, the specification
 * and an out-of-stock value. Tapping the icon, the specification or the stock value flips the
 * row's PurchaseInfo check flag and the icon together, so the selection lives in the caller's
 * model objects. Tapping the name opens the goods detail screen. getView restores the icon's state
 * from the flag on every bind, which keeps recycled rows matching their data.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.model.PurchaseInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

/**
 * 类说明 采购记录
 */
public class PurchaseRecordAdapter extends BaseAdapter{
	private final String TAG = PurchaseRecordAdapter.class.getSimpleName();
	private Context context;
	/**
	 * Shared with the caller, who can read the check flags that the listeners write into its
	 * elements.
	 */
	private List<PurchaseInfo> purchaseList;
	
	public PurchaseRecordAdapter(Context context,List<PurchaseInfo> goodsList){
		this.context = context;
		this.purchaseList = goodsList;
	}
	/**
	 * Swaps the reference only; the caller must call notifyDataSetChanged afterwards.
	 */
	public void setData(List<PurchaseInfo> goodsList){
		this.purchaseList = goodsList;
	}
	@Override
	public int getCount() {
		return purchaseList.size();
	}

	@Override
	public Object getItem(int position) {
		return purchaseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold holder;
		if(null == convertView){
			convertView = ResourcesUtil.getView(context, R.layout.item_goods_shop);
			holder = new ViewHold();
			holder.goods_name_ll = (LinearLayout) convertView.findViewById(R.id.goods_name_ll);
			holder.select_iv = (ImageView) convertView.findViewById(R.id.select_iv);
			holder.goods_name_tv = (TextView) convertView.findViewById(R.id.goods_name_tv);
			holder.spec_tv = (TextView) convertView.findViewById(R.id.spec_tv);
			holder.box_num_tv = (TextView) convertView.findViewById(R.id.box_num_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHold) convertView.getTag();
		}
		PurchaseInfo purchaseInfo = purchaseList.get(position);
		// An empty item leaves a recycled row's earlier text and listeners in place.
		if(!MatchUtil.isEmpty(purchaseInfo)){
			holder.goods_name_tv.setText(purchaseInfo.getGood_name());
			holder.spec_tv.setText(purchaseInfo.getSpecification());
			// An out-of-stock value that MatchUtil treats as empty shows the literal "无".
			if(!MatchUtil.isEmpty(purchaseInfo.getOut_stock())){
				holder.box_num_tv.setText(purchaseInfo.getOut_stock());
			}else{
				holder.box_num_tv.setText("无");
			}
			
			holder.select_iv.setOnClickListener(new MyCheckOnListener(holder.goods_name_ll,holder.select_iv,purchaseInfo,position));
			holder.goods_name_tv.setOnClickListener(new MyCheckOnListener(holder.goods_name_ll,holder.select_iv,purchaseInfo,position));
			holder.spec_tv.setOnClickListener(new MyCheckOnListener(holder.goods_name_ll,holder.select_iv,purchaseInfo,position));
			holder.box_num_tv.setOnClickListener(new MyCheckOnListener(holder.goods_name_ll,holder.select_iv,purchaseInfo,position));
			// A view keeps only one click listener, so this replaces the check listener set on the
			// name just above; tapping the name opens the detail screen and does not flip the
			// check.
			holder.goods_name_tv.setOnClickListener(new MyGoodsListener(purchaseInfo.getGood_id()));
			// The selected state must be set on every bind, because a recycled icon may still show
			// the previous item's selection.
			if (purchaseInfo.isCheck()) {
				holder.select_iv.setSelected(true);
			} else {
				holder.select_iv.setSelected(false);
			}
		}
		return convertView;
	}
	
	public class ViewHold{
		LinearLayout goods_name_ll;
		ImageView select_iv;
		TextView goods_name_tv;
		TextView spec_tv;
		TextView box_num_tv;
	}
	
	private class MyCheckOnListener implements View.OnClickListener{
		private LinearLayout ll;
		private ImageView checkIv;
		private PurchaseInfo info;
		private int position;
		public MyCheckOnListener(LinearLayout ll, ImageView checkIv,PurchaseInfo info,int position) {
			this.ll = ll;
			this.checkIv = checkIv;
			this.info = info;
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// The icon and the model flag change together, so the next getView for this item draws
			// the same state.
			if (info.isCheck()) {
				checkIv.setSelected(false);
				info.setCheck(false);
			} else {
				checkIv.setSelected(true);
				info.setCheck(true);
			}
		}
		
	}
	private class MyGoodsListener implements View.OnClickListener{
		private String goods_id;
		public MyGoodsListener(String goods_id) {
			this.goods_id = goods_id;
		}
		@Override
		public void onClick(View v) {
			// The start call below casts context to Activity, so this adapter must be built with
			// an Activity; the id goes under the key "goods_id".
			Intent intent = new Intent(context,GoodsDetailActivity.class);
			intent.putExtra("goods_id", goods_id);
			((Activity)context).startActivity(intent);
		}
	}
}
