/*
 * Lists coupons on the order confirmation page and lets the user mark them with a check image.
 * Rows are inflated from item_coupon_odrer, with child views cached in a ViewHold tag. Each
 * CouponOrderInfo's check flag is the source of the mark, and every bind sets the ImageView's
 * selected state from it. The first bind may pre-check position 0. Checking a row sends message 1
 * with the row's position to the Handler given to the constructor, while unchecking sends nothing;
 * the adapter itself never clears other rows' flags.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.CouponOrderInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

/**
 * 优惠券订单确认页面
 */

public class CouponOdrerAdapter extends BaseAdapter {
    private final String TAG = ExpireAdapter.class.getSimpleName();
    private Context context;
    private List<CouponOrderInfo> couponList;
    /**
     * Receives what 1, with "position" in its data bundle, each time a row goes from unchecked to
     * checked.
     */
    private Handler mHandler;
    /**
     * Cleared by the first non-empty bind, whatever its position, so position 0 is pre-checked
     * only when it is the first row bound.
     */
    private boolean isFirst = true;
    public CouponOdrerAdapter(Context context, List<CouponOrderInfo> couponList,Handler mHandler) {
        this.context = context;
        this.couponList = couponList;
        this.mHandler = mHandler;
    }

    public void setData(List<CouponOrderInfo> couponList) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold vh;
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_coupon_odrer);
            vh = new ViewHold();
            vh.coupon_ll = (LinearLayout) convertView.findViewById(R.id.coupon_ll);
            vh.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
            vh.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
            vh.check_iv = (ImageView) convertView.findViewById(R.id.check_iv);
            vh.voucher_tv = (TextView) convertView.findViewById(R.id.voucher_tv);
            vh.coupon_tv = (TextView) convertView.findViewById(R.id.coupon_tv);
            vh.money_tv = (TextView) convertView.findViewById(R.id.money_tv);
            vh.apply_rl = (RelativeLayout) convertView.findViewById(R.id.apply_rl);

            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        final CouponOrderInfo info = couponList.get(position);
        if (!MatchUtil.isEmpty(info)){
            vh.date_tv.setText("有效期：" +info.getUseDateStart()+ "-" +info.getUseDateEnd());
            vh.voucher_tv.setText("满"+info.getConditionsMoney()+ "元使用");
            vh.coupon_tv.setText(info.getCouponName());
            vh.money_tv.setText(info.getCouponMoney());
            if (isFirst) {
                if (position==0){
                    info.setCheck(true);
                }
                isFirst = false;
            }
            // The mark follows the model flag, so a recycled view shows the state of the item now
            // bound rather than its previous one.
            if (info.isCheck()) {
                vh.check_iv.setSelected(true);
            } else {
                vh.check_iv.setSelected(false);
            }
            // The listener captures this view's check image and this item, so model and image are
            // toggled together.
            vh.coupon_ll.setOnClickListener(new MyCheckOnListener(vh.check_iv,info,position));
        }
        return convertView;
    }

    /**
     * 选择
     */
    private class MyCheckOnListener implements View.OnClickListener {
        private ImageView checkIv;
        private CouponOrderInfo info;
        private int position;

        public MyCheckOnListener(ImageView checkIv, CouponOrderInfo info,int position) {
            this.info = info;
            this.checkIv = checkIv;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (info.isCheck()) {
                checkIv.setSelected(false);
                info.setCheck(false);
            } else {
                checkIv.setSelected(true);
                info.setCheck(true);
                // Only checking notifies, e.g. tapping the unchecked third row sends what 1 with
                // position 2; getData creates the bundle on first use.
                Message msg = new Message();
                msg.what = 1;
                msg.getData().putInt("position",position);
                mHandler.sendMessage(msg);
            }
        }
    }

    public class ViewHold {
        LinearLayout coupon_ll,check_ll;
        TextView date_tv,voucher_tv,coupon_tv,money_tv;
        ImageView check_iv;
        RelativeLayout apply_rl;
    }
}
