/*
 * Shows a bottom popup listing the coupons a user can apply to an order and reports the chosen
 * one. popAwindow stores its arguments in static fields and starts the coupon request before it
 * inflates the layout. The request callback fills the list, or shows the empty view, using views
 * that popAwindow assigns after the request starts. The adapter reports taps through mHandler,
 * which keeps a single coupon checked. The next row sends the checked coupon to the caller's
 * handler as a Message with `what` = 1.
 */
package com.elbevia.hardware.view.popupwindow;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.adapter.CouponOdrerAdapter;
import com.elbevia.hardware.model.CouponOrderInfo;
import com.elbevia.hardware.request.CouponRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class PopCouponOdrer
{
	private static TextView num_tv , show_null_tv;
	private static ListViewForScrollView data_lv;
	private static RelativeLayout next_rl;
	static PopupWindow window = null;
	private static ImageView helpImg;
	private static Activity activity;
	private static Handler handler;
	private static CouponOdrerAdapter adapter;
	/**
	 * Request parameters copied from popAwindow and read later by getCouponALL; number is only
	 * passed back to the caller in the result message.
	 */
	private static String user, storeMoney, storeId;
	private static int number;
	private static LinearLayout close_ll;
	/**
	 * Replaced by each request result; mHandler and the next-row listener both read whatever list
	 * is current.
	 */
	private static List<CouponOrderInfo> couponList = new ArrayList<CouponOrderInfo>();
	private static CouponOrderInfo info;
	private static CouponRequest couponRequest = new CouponRequest();
	private final static String TAG = PopCouponOdrer.class.getSimpleName();
	
	/**
	 * Writes only static fields, so it must run before popAwindow, and the latest construction
	 * applies to every later popup.
	 */
	public PopCouponOdrer(ImageView help , Activity act , Handler hand)
	{
		helpImg = help;
		activity = act;
		handler = hand;
	}
	
	
	public static void popAwindow(View parent , String userId , String money , String store , int num)
	{
		user = userId;
		storeMoney = money;
		storeId = store;
		number = num;
            // The request starts first, so its callback must find data_lv, show_null_tv and num_tv
            // already assigned by the findViewById calls below.
            getCouponALL();
            LayoutInflater factory = activity.getLayoutInflater();
    		View v = factory.inflate(R.layout.pop_coupon_odrer, null);
            window = new PopupWindow(v, LayoutParams.MATCH_PARENT,
            		LayoutParams.WRAP_CONTENT);
            window.setFocusable(true);
            window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            window.update();
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            //在底部显示
            window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);  
            window.setOnDismissListener(new OnDismissListener() {
    			
    			@Override
    			public void onDismiss() {
    				hideHelpImg();
    			}
    		});
            close_ll = (LinearLayout) v.findViewById(R.id.close_ll);
            num_tv = (TextView) v.findViewById(R.id.num_tv);
            data_lv = (ListViewForScrollView) v.findViewById(R.id.data_lv);
            show_null_tv = (TextView) v.findViewById(R.id.show_null_tv);
            next_rl = (RelativeLayout) v.findViewById(R.id.next_rl);
            next_rl.setOnClickListener(new OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				// Cleared on each tap so an earlier choice is not sent again. If several items
    				// were checked, the loop would keep the last one, but mHandler leaves at most
    				// one checked.
    				info = null;
    				for(int i = 0 ; i < couponList.size() ; i++)
    				{
    					if(couponList.get(i).isCheck())
    					{
    						info = couponList.get(i);
    					}
    				}
    				
    				Message msg = new Message();
    				msg.what = 1;
    				// With no coupon checked, the Message still goes out with `what` = 1 and an
    				// empty bundle, so the receiver sees no "mid" key.
    				if(!MatchUtil.isEmpty(info))
    				{
    				msg.getData().putString("mid", info.getmId());
    				msg.getData().putString("money", info.getCouponMoney());
    				msg.getData().putString("manMoney", info.getConditionsMoney());
    				msg.getData().putInt("number", number);
    				}
    				handler.sendMessage(msg);
    				window.dismiss();
    			}
    		});
            close_ll.setOnClickListener(new OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				window.dismiss();
    			}
    		});
		
	}
	
	// 选中列表中被点击的优惠券，取消其余的选中状态
	static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int position = msg.getData().getInt("position");
                    for(int i = 0 ; i < couponList.size() ; i++)
                    {
                    	if(i == position)
                    	{
                    		couponList.get(i).setCheck(true);
                    	}
                    	else
                    	{
                    		couponList.get(i).setCheck(false);
                    	}
                    }
                    // Refreshes the list so the checkmarks show the new single selection.
                    adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        };};
        
        private static void getCouponALL() {
    		// The "0" argument is passed to the request as is.
    		couponRequest.getCouponUser(PopCouponOdrer.activity, "0", storeMoney, storeId, user, new IResponse() {

    			@SuppressWarnings("unchecked")
    			@Override
    			public void onSuccessResult(Object entity) {
    					// A null result becomes an empty list, so later loops and size checks
    					// never see null.
    					couponList = entity == null ? new ArrayList<CouponOrderInfo>() : (List<CouponOrderInfo>) entity;
    					if(!MatchUtil.isEmpty(couponList))
      					  {
      						  data_lv.setVisibility(View.VISIBLE);
       						  show_null_tv.setVisibility(View.GONE);
      						adapter = new CouponOdrerAdapter(PopCouponOdrer.activity, couponList,  mHandler);
      						data_lv.setAdapter(adapter);
      						// The count shown comes from the first item's total count, not from
      						// the list size.
      						num_tv.setText("可用优惠券("+couponList.get(0).getTotalCount()+")");
      					  }
    					else
    					{
    						// Without data, the list is hidden and the empty notice is shown; the
    						// adapter from any earlier result stays in place but is no longer
    						// visible.
    						data_lv.setVisibility(View.GONE);
      						 show_null_tv.setVisibility(View.VISIBLE);
    					}
    				
    				}
    				
    			});
    		
    	}
	
	@SuppressWarnings("deprecation")
	private static void hideHelpImg()
	{
		if(helpImg != null)
		{
			helpImg.setVisibility(View.GONE);
			helpImg.setBackgroundDrawable(null);
		}
	}
	
}
