/*
 * Renders a list of coupons, one row per CouponListInfo, and turns taps into navigation. getView
 * inflates item_expire only for a new row, caches its child views in a ViewHold set as the row's
 * tag, then binds the dates, amount and name and attaches two fresh listeners that hold that row's
 * coupon. Tapping the coupon body opens CouponDetailsActivity with the whole coupon as an extra.
 * Tapping the apply text opens either one store or the main screen and then closes the current
 * screen, so the adapter's context must be an Activity.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.personalcenter.bag.CouponDetailsActivity;
import com.elbevia.hardware.activity.store.StoreIndexActivity;
import com.elbevia.hardware.model.AddGoodListInfo;
import com.elbevia.hardware.model.CouponListInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class ExpireAdapter extends BaseAdapter {
	private final String TAG = ExpireAdapter.class.getSimpleName();
	private Context context;
	private List<CouponListInfo> couponList;
	
	public ExpireAdapter(Context context, List<CouponListInfo> couponList) {
		super();
		this.context = context;
		this.couponList = couponList;
	}

	/**
	 * Only swaps the list reference; getCount and getView read the new list on their next call, so
	 * the list shows it once the adapter is notified.
	 */
	public void setData(List<CouponListInfo> couponList) {
		this.couponList = couponList;
	}
	
	@Override
	public int getCount() {
		
		return couponList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return couponList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh=null;
		// A new row is inflated and its children looked up once; a recycled row reuses the holder
		// stored in its tag and skips the findViewById calls.
		if(convertView==null){
			convertView = ResourcesUtil.getView(context, R.layout.item_expire);
			vh=new ViewHold();
			vh.coupon_ll = (LinearLayout)convertView.findViewById(R.id.coupon_ll);
			vh.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
			vh.voucher_tv = (TextView) convertView.findViewById(R.id.voucher_tv);
			vh.coupon_tv = (TextView) convertView.findViewById(R.id.coupon_tv);
			vh.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
			vh.apply_tv = (TextView) convertView.findViewById(R.id.apply_tv);
			vh.apply_rl = (RelativeLayout) convertView.findViewById(R.id.apply_rl);
			convertView.setTag(vh);
		}else{
			vh = (ViewHold)convertView.getTag();
		}
		CouponListInfo info = couponList.get(position);
		// When MatchUtil.isEmpty reports the coupon empty, nothing is rebound, so a recycled row
		// keeps the previous coupon's text and listeners.
		if(!MatchUtil.isEmpty(info)){
			vh.date_tv.setText("有效期："+info.getUseDateStart()+"-"+info.getUseDateEnd());
			// The amount appears twice: here with the voucher suffix (a money value of 50 reads
			// 50元抵用券) and bare in money_tv.
			vh.voucher_tv.setText(info.getCouponMoney()+"元抵用券");
			vh.coupon_tv.setText(info.getCouponName());
			vh.money_tv.setText(info.getCouponMoney());
			// New listeners are built on every bind, so each one holds the coupon now shown in
			// this row rather than the one the recycled view was first built for.
			vh.apply_tv.setOnClickListener(new MyCheckOnListener(info));
			vh.coupon_ll.setOnClickListener(new MyDetailsOnListener(info));//详情

		}
		return convertView;
	}
	public class ViewHold {
		LinearLayout coupon_ll;
		TextView date_tv ;
		TextView voucher_tv ;
		TextView coupon_tv;
		TextView money_tv;
		TextView apply_tv ;
		RelativeLayout apply_rl ;
	}
	
	private class MyDetailsOnListener implements View.OnClickListener{
		private CouponListInfo info;
 		
		public MyDetailsOnListener(CouponListInfo info) {
			this.info = info;
			
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(context, CouponDetailsActivity.class);
			// putExtra with an object compiles only because CouponListInfo is Serializable or
			// Parcelable; CouponDetailsActivity reads it back under the key info.
			intent.putExtra("info", info);
			context.startActivity(intent);
			
		}
		
	}
	/**
	 * 立即使用响应监听
	 */
	private class MyCheckOnListener implements View.OnClickListener{

		private CouponListInfo info;
		
		public MyCheckOnListener(CouponListInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
				// Exactly one entry in the use range sends the user to that store; an empty range
				// or several entries fall through to the main screen.
				if(info.getUseRange().size()==1){
					//单个店铺可用的优惠券可跳转至具体店铺
					Intent intent = new Intent();
					intent.setClass(context, StoreIndexActivity.class);
					// The range entry is cast to AddGoodListInfo to read its shop id, which
					// StoreIndexActivity receives as store_id.
					intent.putExtra("store_id", ((AddGoodListInfo) info.getUseRange().get(0)).getShopId());
					// After the start, the current screen is finished through a cast of context to
					// Activity, which throws ClassCastException for any other context.
					context.startActivity(intent);
					((Activity) context).finish();
				}else{
					//多个店铺可用的优惠券可跳转首页
					Intent intent = new Intent();
					intent.setClass(context, MainFragmentActivity.class);
					context.startActivity(intent);
					((Activity) context).finish();
				}
				
		}
		
		
		
	}
	
}
