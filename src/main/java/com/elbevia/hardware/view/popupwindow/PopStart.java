/*
 * Shows a bottom sheet of three order-status filters that reload a quotation list into an adapter
 * owned by the caller. Every field is static. The constructor stores the help image and the
 * Activity, and popAwindow inflates through that Activity, so an instance must be created before
 * popAwindow is called. Each filter tap sets query_status, calls getMyQuotation and dismisses the
 * sheet. The success callback then fills the adapter or shows an empty-state message, and every
 * dismissal hides the help image.
 */
package com.elbevia.hardware.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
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
import com.elbevia.hardware.adapter.QuotationAdapter;
import com.elbevia.hardware.model.MyQuotationInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.ValetOrderRequest;
import com.elbevia.hardware.utils.MatchUtil;

import java.util.ArrayList;
import java.util.List;

public class PopStart {
	private static final String TAG = PopStart.class.getSimpleName();
	/**
	 * These static view references are overwritten on each popAwindow call and always point at the
	 * most recently inflated sheet.
	 */
	private static LinearLayout close_ll;
	private static QuotationAdapter quotationAdapter;
	private static TextView show_null_tv;
	static PopupWindow window = null;
	private static ImageView helpImg;
	private static ValetOrderRequest valetOrderRequest;
	private static List<MyQuotationInfo> myQuotationList;
	/**
	 * Status code sent with the request: "1", "2" or "3", depending on which filter row was
	 * tapped.
	 */
	private static String query_status;
	private static RelativeLayout start_yizhuan_rl;
	private static RelativeLayout start_weizhuan_rl;
	private static RelativeLayout start_shixiao_rl;
	private static ImageView select_yizhuan_iv;
	private static ImageView start_weizhuan_iv;
	private static ImageView start_shixiao_iv;
	private static Activity activity;
	private static Context context;
	/**
	 * Writes static fields through this, so creating a new PopStart replaces the Activity and help
	 * image for every later popAwindow call.
	 */
	public PopStart(ImageView helpImg, Activity activity) {
		this.helpImg = helpImg;
		this.activity = activity;
	}
	public static void popAwindow(View parent, QuotationAdapter quotationAdapter,TextView show_null_tv) {

			PopStart.quotationAdapter = quotationAdapter;
			PopStart.show_null_tv = show_null_tv;
			View v = activity.getLayoutInflater().inflate(R.layout.pop_start, null);
			window = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			// Focusable is set before showAtLocation so that the window takes focus when it is
			// shown.
			window.setFocusable(true);
			window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			window.update();
			int location[] = new int[2];
			parent.getLocationOnScreen(location);
			// Anchored to the bottom of the window that holds parent, with no offset.
			window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			window.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					hideHelpImg();
				}
			});
			
			close_ll = (LinearLayout) v.findViewById(R.id.close_ll);
			start_yizhuan_rl = (RelativeLayout) v.findViewById(R.id.start_yizhuan_rl);
			start_weizhuan_rl = (RelativeLayout) v.findViewById(R.id.start_weizhuan_rl);
			select_yizhuan_iv = (ImageView) v.findViewById(R.id.select_yizhuan_iv);
			start_shixiao_rl = (RelativeLayout) v.findViewById(R.id.start_shixiao_rl);
			start_shixiao_iv = (ImageView) v.findViewById(R.id.start_shixiao_iv);
			start_weizhuan_iv = (ImageView) v.findViewById(R.id.select_weizhuan_iv);
			// start_yizhuan_rl sends status "2", start_weizhuan_rl sends "1" and start_shixiao_rl
			// sends "3". Each one then dismisses the sheet, which also runs hideHelpImg.
			start_yizhuan_rl.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					query_status = "2";
					getMyQuotation();
					window.dismiss();
				}
			});
			start_weizhuan_rl.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					query_status="1";
					getMyQuotation();
					window.dismiss();
				}
			});
			start_shixiao_rl.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					query_status = "3";
					getMyQuotation();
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
	// 已转订单  未转订单  失效订单
	private static void getMyQuotation() {
		valetOrderRequest=new ValetOrderRequest();
		// The callback reads the static adapter and TextView when it runs, so it uses the ones
		// from the latest popAwindow call.
		valetOrderRequest.getMyQuotation(activity,query_status, new IResponse() {
			@Override
			public void onSuccessResult(Object obj) {
				// The request is relied on to deliver a List on success; anything that is not a
				// List makes this cast throw.
				myQuotationList = (List<MyQuotationInfo>) obj;
				if (!MatchUtil.isEmpty(myQuotationList)) {
					quotationAdapter.setData(myQuotationList);
					quotationAdapter.notifyDataSetChanged();
					show_null_tv.setVisibility(View.GONE);
				} else {
					// When MatchUtil.isEmpty reports the result empty, the adapter gets a fresh
					// empty list so its old rows are cleared, and show_null_tv shows the no-orders
					// text.
					myQuotationList=new ArrayList<MyQuotationInfo>();
					quotationAdapter.setData(myQuotationList);
					quotationAdapter.notifyDataSetChanged();
					show_null_tv.setText("暂无订单数据");
					show_null_tv.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	
	private static void hideHelpImg() {
		// helpImg is null when the constructor was given null; the check lets dismissal go ahead
		// without touching it, and the background is cleared along with hiding it.
		if (helpImg != null) {
			helpImg.setVisibility(View.GONE);
			helpImg.setBackgroundDrawable(null);
		}
	}

}
