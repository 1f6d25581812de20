/*
 * Fills a list with coupon rows, one per CouponListInfo entry, inflating item_coupon_invalid and
 * caching the child views in a ViewHold stored as the row's tag so recycled rows skip the lookups.
 * Each bound row shows the validity range, the spending threshold, the name and the amount.
 * Tapping a row opens CouponDetailsActivity with that coupon and finishes the hosting screen. The
 * click handlers cast the context to Activity, so the adapter must be created with one.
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
 * 优惠券
 */

public class CouponInvalidAdapter extends BaseAdapter {
    private final String TAG = CouponInvalidAdapter.class.getSimpleName();
    private Context context;
    /**
     * Backing list, read directly by getCount and getView, so it must not be null.
     */
    private List<CouponListInfo> couponList;

    public CouponInvalidAdapter(Context context, List<CouponListInfo> couponList) {
        this.context = context;
        this.couponList = couponList;
    }

    /**
     * Swaps the list reference without notifying, so the view redraws only after
     * notifyDataSetChanged or another refresh.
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
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold vh;
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_coupon_invalid);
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
        final CouponListInfo info = couponList.get(position);
        // When MatchUtil reports the entry empty nothing is rebound, so a recycled row keeps the
        // text and listener of the item it showed before.
        if (!MatchUtil.isEmpty(info)){
            // The validity label joins start and end with a hyphen, e.g. start A and end B show
            // 有效期：A-B.
            vh.date_tv.setText("有效期：" +info.getUseDateStart()+ "-" +info.getUseDateEnd());
            // The threshold wraps the conditions amount, e.g. 100 shows 满100元使用.
            vh.voucher_tv.setText("满"+info.getConditionsMoney()+ "元使用");
            vh.coupon_tv.setText(info.getCouponName());
            vh.money_tv.setText(info.getCouponMoney());

            // A fresh listener per bind holds this row's info, so a recycled row opens the item it
            // now shows.
            vh.coupon_ll.setOnClickListener(new MyDetailsOnListener(info));
        }
        return convertView;
    }

    /**
     * 详情
     */
    private class MyDetailsOnListener implements View.OnClickListener {
        private CouponListInfo info;

        public MyDetailsOnListener(CouponListInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(context, CouponDetailsActivity.class);
            // Passing the coupon as an extra requires CouponListInfo to be Serializable or
            // Parcelable. The screen is then finished, so going back from details does not return
            // here.
            intent.putExtra("info",info);
            context.startActivity(intent);
            ((Activity)context).finish();
        }
    }

    /**
     * 立即使用
     */
    private class MyCheckOnListener implements View.OnClickListener {
        private CouponListInfo info;

        public MyCheckOnListener(CouponListInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // With exactly one entry in the use range, this opens that shop's store page with its
            // shop id as store_id; otherwise it opens the main screen. The entry must be an
            // AddGoodListInfo or the cast throws.
            if (info.getUseRange().size()==1){
                Intent intent = new Intent();
                intent.setClass(context, StoreIndexActivity.class);
                intent.putExtra("store_id",((AddGoodListInfo) info.getUseRange().get(0)).getShopId());
                context.startActivity(intent);
                ((Activity)context).finish();
            }else{
                Intent intent = new Intent();
                intent.setClass(context, MainFragmentActivity.class);
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        }
    }

    public class ViewHold {
        LinearLayout coupon_ll;
        TextView date_tv,voucher_tv,coupon_tv,money_tv;
        RelativeLayout apply_rl;
    }
}
