/*
 * Lists every coupon as a row showing its validity period, minimum spend, name and amount. Rows
 * are built with a view holder kept in each view's tag. Tapping a row's coupon area opens
 * CouponDetailsActivity with the whole CouponListInfo sent as the "info" extra. setData only swaps
 * the list, so the caller must refresh the list afterwards.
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

/**
 * 优惠券全部中ListView的适配器
 *
 */
public class CouponAllAdapter extends BaseAdapter {
	private final String TAG = ExpireAdapter.class.getSimpleName();
	private Context context;
	private List<CouponListInfo> couponList;

	/**
	 * 构造函数
	 */
	public CouponAllAdapter(Context context, List<CouponListInfo> couponList) {
		this.context = context;
		this.couponList = couponList;
	}
	
	/**
	 * Does not notify the list. The caller has to call notifyDataSetChanged.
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
		ViewHold vh;
		// Looks up all child views once per inflated row and stores them in the tag for reuse.
		if (convertView == null) {
			convertView = ResourcesUtil.getView(context,R.layout.item_coupon_all);
			vh = new ViewHold();
			vh.coupon_ll = (LinearLayout) convertView.findViewById(R.id.coupon_ll);
			vh.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
			vh.voucher_tv = (TextView) convertView.findViewById(R.id.voucher_tv);
			vh.coupon_tv = (TextView) convertView.findViewById(R.id.coupon_tv);
			vh.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
			vh.apply_rl = (RelativeLayout) convertView.findViewById(R.id.apply_rl);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		CouponListInfo info = couponList.get(position);
		// If info is empty, the row keeps the text and click listener of the coupon it showed
		// before.
		if (!MatchUtil.isEmpty(info)) {
			// A start of A and an end of B are shown as "有效期：A-B".
			vh.date_tv.setText("有效期：" + info.getUseDateStart() +"-"+info.getUseDateEnd());
			// A condition amount of 100 is shown as "满100元使用".
			vh.voucher_tv.setText("满"+info.getConditionsMoney()+"元使用");
			vh.coupon_tv.setText(info.getCouponName());
			vh.money_tv.setText(info.getCouponMoney());
			// The listener is rebuilt on every bind, so a recycled row opens the coupon it shows
			// now.
			vh.coupon_ll.setOnClickListener(new MyDetailsOnListener(info));
		}
		return convertView;
	}

    /**
     * 去查看优惠券详情
     *
     */
	private class MyDetailsOnListener implements android.view.View.OnClickListener {
		private CouponListInfo info;

		public MyDetailsOnListener(CouponListInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(context, CouponDetailsActivity.class);
			// Sent as an object extra, so CouponListInfo has to be Serializable or Parcelable for
			// this call to compile.
			intent.putExtra("info", info);
			context.startActivity(intent);
		}
	}
	
	
    /**
     * 去查看相对应的店铺
     *
     */
	private class MyCheckOnListener implements android.view.View.OnClickListener {
		private CouponListInfo info;

		public MyCheckOnListener(CouponListInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			if (info.getUseRange().size() == 1) {
				Intent intent = new Intent();
				intent.setClass(context, StoreIndexActivity.class);
				intent.putExtra("store_id", ((AddGoodListInfo) info.getUseRange().get(0)).getShopId());
				context.startActivity(intent);
				((Activity) context).finish();
			} else {
				Intent intent = new Intent();
				intent.setClass(context, MainFragmentActivity.class);
				context.startActivity(intent);
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Holds one coupon row's child views.
	 */
	public class ViewHold {
		TextView date_tv, voucher_tv, coupon_tv, money_tv;
		RelativeLayout apply_rl;
		LinearLayout coupon_ll;
	}
}
