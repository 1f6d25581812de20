/*
 * Switches the three-tab section under a product (images, properties, same-store recommendations)
 * by setting which button is selected and showing only the matching layout. Each button's listener
 * passes its index 0, 1 or 2 to checkTab. The property and recommendation panels are built on tap
 * while the static propertyFlag and recommendFlag allow it. The constructor resets both flags to
 * true, and GoodsDetailRecommend clears recommendFlag after a successful load. The context must be
 * the Activity that holds all these views.
 */
package com.elbevia.hardware.activity.goods;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.entity.GoodsDetailInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.GoodsDetailInnerScrollView;

public class GoodsImageDetailPager {
	private final String TAG = GoodsImageDetailPager.class.getSimpleName();
	private Context context;
	private GoodsDetailInnerScrollView isv;
	
	private AccountInfo userInfo;
	private GoodsDetailInfo goodsInfo;
	
	/**
	 * While a flag is true, tapping its tab builds the panel again. Being static, the flags are
	 * shared by all pagers, and each constructor resets them.
	 */
	public static boolean recommendFlag = true;
	public static boolean propertyFlag = true;
	
	private LinearLayout image_detail_ll;
	private LinearLayout goods_property_ll;
	private LinearLayout stop_recommend_ll;
	
	private Button image_detail_btn; 
	private Button goods_property_btn;  
	private Button stop_recommend_btn;  
	
	public GoodsImageDetailPager(Context context, GoodsDetailInnerScrollView isv, GoodsDetailInfo goodsInfo) {
		super();
		this.context = context;
		this.isv = isv;
		this.goodsInfo = goodsInfo;
		
		initView();
		
		// Resetting after initView works because checkTab(0) reads neither flag.
		recommendFlag = true;
		propertyFlag = true;
	}

	private void initView() {
		// The saved account may be absent. In that case the properties panel is given an empty
		// uid.
		userInfo = (AccountInfo)SharedUtil.getObject(this.context, "account_user");
		
		image_detail_btn = (Button) ((Activity)context).findViewById(R.id.image_detail_btn);
	    goods_property_btn = (Button) ((Activity)context).findViewById(R.id.goods_property_btn);
	    stop_recommend_btn = (Button) ((Activity)context).findViewById(R.id.stop_recommend_btn);
		
		image_detail_ll = (LinearLayout) ((Activity)context).findViewById(R.id.image_detail_ll);
		goods_property_ll = (LinearLayout) ((Activity)context).findViewById(R.id.goods_property_ll);
		stop_recommend_ll = (LinearLayout) ((Activity)context).findViewById(R.id.stop_recommend_ll);
		
		image_detail_btn.setOnClickListener(new MyOnClickListener(0));
		goods_property_btn.setOnClickListener(new MyOnClickListener(1));
		stop_recommend_btn.setOnClickListener(new MyOnClickListener(2));
		checkTab(0);
	}
	
	/**
	 * An index outside 0 to 2 changes nothing.
	 */
	private void checkTab(int currIndex){
		switch (currIndex) {
		case 0:
			image_detail_btn.setSelected(true);
			goods_property_btn.setSelected(false);
			stop_recommend_btn.setSelected(false);
			
			image_detail_ll.setVisibility(View.VISIBLE);
			goods_property_ll.setVisibility(View.GONE);
			stop_recommend_ll.setVisibility(View.GONE);
			
			break;
		case 1:
			Log.d(TAG, "propertyFlag==" + propertyFlag);
			// The properties panel is built only when the flag allows and goods info is present. A
			// signed-in user's uid is passed in, and the inner scroll view is then scrolled to the
			// top.
			if(propertyFlag && !MatchUtil.isEmpty(goodsInfo)){
				if(!MatchUtil.isEmpty(userInfo))
					new GoodsDetailProperty(context, goodsInfo, goods_property_ll, userInfo.getUid());
				else
					new GoodsDetailProperty(context, goodsInfo, goods_property_ll, "");
				isv.fullScroll(View.FOCUS_UP);
			}
			
			image_detail_btn.setSelected(false);
			goods_property_btn.setSelected(true);
			stop_recommend_btn.setSelected(false);
			
			image_detail_ll.setVisibility(View.GONE);
			goods_property_ll.setVisibility(View.VISIBLE);
			stop_recommend_ll.setVisibility(View.GONE);
			
			break;
		case 2:
			Log.d(TAG, "recommendFlag==" + recommendFlag);
			// goodsInfo is not checked here. recommendFlag stays true until a reply succeeds, so
			// each tap before then creates another loader and another request.
			if(recommendFlag){
				new GoodsDetailRecommend(context, goodsInfo);
				isv.fullScroll(View.FOCUS_UP);
			}
			
			image_detail_btn.setSelected(false);
			goods_property_btn.setSelected(false);
			stop_recommend_btn.setSelected(true);
			
			image_detail_ll.setVisibility(View.GONE);
			goods_property_ll.setVisibility(View.GONE);
			stop_recommend_ll.setVisibility(View.VISIBLE);
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each instance carries one fixed tab index, and clicking calls checkTab with that index.
	 */
	public class MyOnClickListener implements View.OnClickListener{
		private int index = 0;
		
		public MyOnClickListener(int i) {
			super();
			index = i;
		}

		@Override
		public void onClick(View v) {
			checkTab(index);
			
		}
		
	}
}
