/*
 * Shows a coupon filter panel at the top of the screen with two tabs, a type tab and a date tab,
 * each offering two choices in the same pair of rows (type_rl and store_rl). All state is static:
 * the constructor must run first to store the help image, activity and handler, and popAwindow
 * then reads them to build the window and style the tab given by its arguments. The tab rows only
 * switch labels and icons, while choosing an option row sends a Message with `what` = 1 to the
 * stored handler and closes the window. Every dismissal hides the help image.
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
import com.elbevia.hardware.utils.MatchUtil;

public class PopCoupon
{
	/**
	 * Views from the most recently inflated layout; each popAwindow call reassigns them, so all
	 * listeners work on the latest window.
	 */
	private static TextView all_tv , date_tv , type_tv , store_tv;
	private static RelativeLayout all_rl , date_rl , store_rl , type_rl;
	/**
	 * Replaced on every popAwindow call; the close, type and store listeners dismiss whatever
	 * window this holds at click time.
	 */
	static PopupWindow window = null;
	private static ImageView helpImg;
	private static Activity activity;
	private static Handler handler;
	private static LinearLayout close_ll;
	private static ImageView all_iv , date_iv , type_iv , store_iv;
	/**
	 * Pending filter values; "" means unset, and the option listeners only put a key into the
	 * Message when its value is not empty.
	 */
	private static String allType;
	private static String receiveDate;
	/**
	 * num is the active tab ("1" for the type tab, anything else for the date tab); coupon and
	 * date are the caller's current choices and only decide which option row shows the on icon.
	 */
	private static String num , coupon , date;
	private final static String TAG = PopCoupon.class.getSimpleName();
	
	/**
	 * Keeps no instance state: it overwrites the shared static fields, so the latest construction
	 * decides which activity, handler and help image every later popAwindow call uses.
	 */
	public PopCoupon(ImageView help , Activity act , Handler hand)
	{
		helpImg = help;
		activity = act;
		handler = hand;
	}
	
	/**
	 * Must follow the constructor, since activity is read right away to get the inflater. Both
	 * pending values are cleared here, so a fresh window never sends a choice left over from an
	 * earlier one.
	 */
	@SuppressWarnings("deprecation")
	public static void popAwindow(View parent , String type , String dateType , String couponType)
	{
		num = type;
		coupon = couponType;
		allType = "";
		receiveDate = "";
		date = dateType;
		LayoutInflater factory = activity.getLayoutInflater();
		View v = factory.inflate(R.layout.pop_coupon, null);
		window = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		window.update();
		 // 获取需要在其上方显示的控件的位置信息
		int[] location = new int[2];
		// 获取在整个屏幕内的绝对坐标
		parent.getLocationOnScreen(location);
		// 显示在屏幕顶部
		window.showAtLocation(parent, Gravity.TOP, 0, 0);
		// Runs for every way the window closes, including the close button and both option rows,
		// so the help image is always hidden afterwards.
		window.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				hideHelpImg();
			}
		});
		 close_ll = (LinearLayout) v.findViewById(R.id.close_ll);
		 store_tv = (TextView) v.findViewById(R.id.store_tv);
		 type_tv = (TextView) v.findViewById(R.id.type_tv);
		 date_tv = (TextView) v.findViewById(R.id.date_tv);
		 store_iv = (ImageView) v.findViewById(R.id.store_iv);
		 type_iv = (ImageView) v.findViewById(R.id.type_iv);
		 all_iv = (ImageView) v.findViewById(R.id.all_iv);
		 date_iv = (ImageView) v.findViewById(R.id.date_iv);
		 all_tv = (TextView) v.findViewById(R.id.all_tv);
		 all_rl = (RelativeLayout) v.findViewById(R.id.all_rl);
		 date_rl = (RelativeLayout) v.findViewById(R.id.date_rl);
		 store_rl = (RelativeLayout) v.findViewById(R.id.store_rl);
		 type_rl = (RelativeLayout) v.findViewById(R.id.type_rl);
		 // Only the exact string "1" opens on the type tab; null or any other value opens on the
		 // date tab.
		 if("1".equals(num))
		 {
			 // For example, coupon "2" turns on the store row's icon and shows the store-coupon
			 // label on the tab, while any other value marks the all-types row.
			 if("2".equals(coupon))
				 {
				 	type_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_no));
			 		store_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_on));
			 		all_tv.setText("店铺优惠券");
				 }
			 else
			 {
				 type_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_on));
			 		store_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_no));
			 		all_tv.setText("全部类型");
			 }
		 // Red text and the pressed arrow mark the active tab, and the other tab gets black text
		 // and the unpressed arrow.
		 all_tv.setTextColor(activity.getResources().getColor(R.color.red));
		 date_tv.setTextColor(activity.getResources().getColor(R.color.black));
		 all_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_sanjiao_presser));
		 date_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_sanjiao_unpress));
		 type_tv.setText("全部类型");
		 store_tv.setText("店铺优惠券");
		 }
		 else
		 {
			 if("2".equals(date))
			 {
			 	type_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_no));
			 	store_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_on));
			 	date_tv.setText("到期时间");
			 }
			 else
			 {
			 	type_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_on));
			 	store_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_no));
			 	date_tv.setText("领取时间");
			 }
			 all_tv.setTextColor(activity.getResources().getColor(R.color.black));
			 date_tv.setTextColor(activity.getResources().getColor(R.color.red));
			 all_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_sanjiao_unpress));
			 date_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_sanjiao_presser));
			 type_tv.setText("领取时间");
		 store_tv.setText("到期时间");
		 }
		 
		 close_ll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		 
		 // Switching tabs restyles the panel and clears both pending values, so at most one of
		 // allType and receiveDate can be non-empty when an option is chosen.
		 all_rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				all_tv.setTextColor(activity.getResources().getColor(R.color.red));
				 date_tv.setTextColor(activity.getResources().getColor(R.color.black));
				 all_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_sanjiao_presser));
				 date_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_sanjiao_unpress));
				 type_tv.setText("全部类型");
				 store_tv.setText("店铺优惠券");
				 // Later option clicks read num to decide whether they set allType or receiveDate.
				 num = "1";
				 allType = "";
				 receiveDate = "";
				 if("2".equals(coupon))
				 {
				 	type_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_no));
			 		store_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_on));
			 		all_tv.setText("店铺优惠券");
				 }
				 else
				 {
					 type_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_on));
				 		store_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_no));
				 		all_tv.setText("全部类型");
				 }
			}
		});
		 
		 // Mirrors the type tab listener, but it sets num to "2" and decides the on icon from date
		 // instead of coupon.
		 date_rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				all_tv.setTextColor(activity.getResources().getColor(R.color.black));
				 date_tv.setTextColor(activity.getResources().getColor(R.color.red));
				 all_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_sanjiao_unpress));
				 date_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_sanjiao_presser));
				 type_tv.setText("领取时间");
				 store_tv.setText("到期时间");
				 num = "2";
				 allType = "";
				 receiveDate = "";
				 if("2".equals(date))
				 {
				 	type_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_no));
				 	store_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_on));
				 	date_tv.setText("到期时间");
				 }
				 else
				 {
				 	type_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_on));
				 	store_iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.pop_coupon_no));
				 	date_tv.setText("领取时间");
				 }
			}
		});
		 
		 // On the type tab this choice leaves allType empty, so the Message has no extras. On the
		 // date tab it sends receiveDate "1".
		 type_rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("1".equals(num))
				{
					allType = "";
				}
				else
				{
					receiveDate = "1";
					 date_tv.setText("领取时间");
				}
				
				Message msg = new Message();
				msg.what = 1;
				// MatchUtil.isEmpty decides whether each key is added, so the receiver must treat
				// a missing key as no filter.
				if(!MatchUtil.isEmpty(allType))
				msg.getData().putString("allType", allType);
				if(!MatchUtil.isEmpty(receiveDate))
				msg.getData().putString("receiveDate", receiveDate);
				// The message is sent before dismiss, so the handler gets the choice before the
				// dismiss listener hides the help image.
				handler.sendMessage(msg);
				window.dismiss();
			}
		});
		 
		 // On the type tab this sends allType "2"; on the date tab it sends receiveDate "2".
		 // Either way exactly one key is set, because tab switches and window opening clear the
		 // other value.
		 store_rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("1".equals(num))
				{
					allType = "2";
				}
				else
				{
					receiveDate = "2";
					 date_tv.setText("到期时间");
				}
				
				Message msg = new Message();
				msg.what = 1;
				if(!MatchUtil.isEmpty(allType))
				msg.getData().putString("allType", allType);
				if(!MatchUtil.isEmpty(receiveDate))
				msg.getData().putString("receiveDate", receiveDate);
				handler.sendMessage(msg);
				window.dismiss();
			}
		});
		 
	}
	
	/**
	 * Removes both visibility and background, so the help image takes no layout space until the
	 * caller shows it again.
	 */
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
