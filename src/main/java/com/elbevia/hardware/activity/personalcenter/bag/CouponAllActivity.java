/*
 * Lists the user's coupons and lets the user change the type filter and the date filter through a
 * popup. onCreate reads the stored "account_user" account and fetches with both filters still null
 * and state "1". Tapping a tab clears the other tab's filter, shows a cover image and opens
 * PopCoupon with mHandler. PopCoupon reports the choice back as a message with what 1 carrying
 * "allType" and "receiveDate". The handler stores both values, relabels the tabs and fetches
 * again; the invalid-coupons button opens CouponInvalidActivity.
 */
package com.elbevia.hardware.activity.personalcenter.bag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.CouponAllAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.CouponListInfo;
import com.elbevia.hardware.request.CouponRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.utils.inputMethodHelper;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.view.popupwindow.PopCoupon;

import java.util.ArrayList;
import java.util.List;

public class CouponAllActivity extends BaseActivity implements
		View.OnClickListener {
	private final String TAG = CouponAllActivity.class.getSimpleName();
	private ListViewForScrollView data_lv; 
	private ImageView date_iv,all_iv;
	private TextView all_tv, date_tv,show_null_tv;
	private RelativeLayout all_rl, date_rl;
	private Button  Invalid_btn;
	private CouponAllAdapter adapter;
	private CouponRequest couponRequest=new CouponRequest();
	private String couponType,type,state;
	private AccountInfo userInfo;
	private List<CouponListInfo> couponList=new ArrayList<CouponListInfo>();
	/**
	 * Static so the static showCoverImg can reach it; each onCreate overwrites it with the newest
	 * instance's view.
	 */
	private static ImageView coverImg;
	private PopCoupon popCoupon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_all, 1);
		
		// getCouponALL calls getUser_name on this, so an account must already be stored under
		// "account_user".
		userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");
		loadView();
		getCouponALL();
	}

	/* 初始化控件 */
	private void loadView() {
		showTitleBackButton();
		setTitle("全部优惠券");
		
		coverImg=(ImageView) findView(R.id.coverImg);
		show_null_tv=(TextView) findView(R.id.show_null_tv);
		data_lv=(ListViewForScrollView)findView(R.id.data_lv);
		
		all_rl = (RelativeLayout) findView(R.id.all_rl);
		date_rl = (RelativeLayout) findView(R.id.date_rl);
		all_tv = (TextView) findView(R.id.all_tv);
		date_tv = (TextView) findView(R.id.date_tv);
		all_iv = (ImageView) findView(R.id.all_iv);
		date_iv = (ImageView) findView(R.id.date_iv);
		Invalid_btn= (Button) findView(R.id.Invalid_btn);
		Invalid_btn.setOnClickListener(this);
		
		all_rl.setOnClickListener(this);
		date_rl.setOnClickListener(this);
		adapter =new CouponAllAdapter(this,couponList);
		data_lv.setAdapter(adapter);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.all_rl:
			// The type tab clears the date filter and opens popup mode "1" with the current coupon
			// type; the date tab below does the reverse with mode "2".
			type="";
			all_rl.setBackgroundResource(R.drawable.tab_selected);
			date_rl.setBackgroundResource(R.drawable.tab_un_selected);
			type("1",type,couponType);
			break;

		case R.id.date_rl:
			couponType="";
			all_rl.setBackgroundResource(R.drawable.tab_un_selected);
			date_rl.setBackgroundResource(R.drawable.tab_selected);
			type("2",type,couponType);
			break;				
		case R.id.Invalid_btn:
			Intent intent1 = new Intent();
			intent1.setClass(this,CouponInvalidActivity.class);
			startActivity(intent1);
			break;

		default:
			break;
		}

	} 
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The bundle values may be absent, hence the isEmpty guards. A receiveDate of "1"
				// or an empty one gives the received-time label, and any other value gives the
				// expiry label. An allType of "1" or an empty one gives the all-types label, and
				// any other value gives the store-coupon label.
				couponType=msg.getData().getString("allType");
				type=msg.getData().getString("receiveDate");
				if(!MatchUtil.isEmpty(type)){
					  if("1".equals(type)){
						  date_tv.setText("领取时间");
					  }else{
						  date_tv.setText("到期时间");
					  }
				}else{
					date_tv.setText("领取时间");
				}
				if(!MatchUtil.isEmpty(couponType)){
					if ("1".equals(couponType)) {
						all_tv.setText("全部类型");
					} else {
						all_tv.setText("店铺优惠券");
					}
				}else{
					all_tv.setText("全部类型");
				}
				getCouponALL();
				break;
			default:
				break;
			}
		};
	};
	
	private void getCouponALL(){
		
	// Every fetch from this screen uses state "1".
	state="1";
	couponRequest.getCouponAll(this,couponType,type, state,userInfo.getUser_name(), new IResponse() {
		
		@Override
		public void onSuccessResult(Object obj) {
			List<CouponListInfo> tempList= (List<CouponListInfo>) obj;
			if (!MatchUtil.isEmpty(tempList)) {
				data_lv.setVisibility(View.VISIBLE);
				show_null_tv.setVisibility(View.GONE);
				adapter.setData(tempList);
				adapter.notifyDataSetChanged();
			} else {
				data_lv.setVisibility(View.GONE);
				show_null_tv.setVisibility(View.VISIBLE);
				}
		}
	});
	
	}
	
	private static void showCoverImg() {
		coverImg.setVisibility(View.VISIBLE);
		coverImg.setBackgroundResource(R.drawable.coverimg);
	}
	
	/**
	 * The first parameter shadows the field type, so the field's value travels in dateTypes. The
	 * keyboard is hidden and the cover shown before the popup call. The new PopCoupon instance is
	 * not kept; it is created before the static popAwindow call, which receives the mode and both
	 * current filters.
	 */
	private void type(String type, String dateTypes, String couponTypes) {
		new inputMethodHelper().inputMethod(this);
		showCoverImg();
		new PopCoupon(coverImg, this, mHandler);
		PopCoupon.popAwindow(coverImg, type, dateTypes, couponTypes);
	}
	
}
