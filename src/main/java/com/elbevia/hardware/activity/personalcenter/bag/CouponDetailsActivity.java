/*
 * Shows one coupon passed as the Serializable "info" extra: its amount, minimum spend, validity
 * dates and goods-range names, plus the shops it can be used in and a grid of goods from them.
 * shiowData fills the views and, only when info is present, calls getCouponGoods. getCouponGoods
 * joins the shop ids and asks CouponRequest for goods using those ids and the coupon's minimum
 * amount. The swap text cycles the goods two at a time. The apply button opens a single store page
 * or the main screen, then closes this one.
 */
package com.elbevia.hardware.activity.personalcenter.bag;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.store.StoreIndexActivity;
import com.elbevia.hardware.adapter.CouponDetailsAdapter;
import com.elbevia.hardware.adapter.CouponGridViewAdapter;
import com.elbevia.hardware.model.AddGoodListInfo;
import com.elbevia.hardware.model.CouponListInfo;
import com.elbevia.hardware.entity.GoodsDetailInfo;
import com.elbevia.hardware.request.CouponRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.GridViewForScrollView;
import com.elbevia.hardware.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailsActivity extends BaseActivity implements View.OnClickListener{
	private final String TAG = CouponDetailsActivity.class.getSimpleName();
	private ListViewForScrollView data_lv;
	private GridViewForScrollView goods_gv;
	private CouponDetailsAdapter adapter;
	private CouponGridViewAdapter gridViewAdapter;
	private CouponRequest couponRequest=new CouponRequest();
	private List<AddGoodListInfo> goodList=new ArrayList<AddGoodListInfo>(); 
	private List<GoodsDetailInfo> goodsDetaiList=new ArrayList<GoodsDetailInfo>(); 
	 
	TextView money_tv,coupon_tv,voucher_tv,date_tv,huan_tv,good_tv;
	private LinearLayout goods_ll,huan_ll;
	private Button apply_btn;
	private TextView show_null_tv;
	private CouponListInfo  info;
	/**
	 * Both strings are built by prepending in a loop; shiowData runs once per creation, so each is
	 * built only once.
	 */
	private String name="";
	private String shopId="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_details, 1);
		
		info=(CouponListInfo) getIntent().getSerializableExtra("info");
		loadView();
		
	}
	/* 初始化控件 */
	private void loadView() {
		showTitleBackButton();
		setTitle("优惠券详情");
		
		show_null_tv=(TextView) findView(R.id.show_null_tv);
		data_lv=(ListViewForScrollView)findView(R.id.data_lv);

		money_tv=(TextView) findView(R.id.money_tv);
		coupon_tv=(TextView) findView(R.id.coupon_tv);
		voucher_tv=(TextView) findView(R.id.voucher_tv);
		date_tv=(TextView) findView(R.id.date_tv);
		huan_tv=(TextView) findView(R.id.huan_tv);
		apply_btn= (Button) findView(R.id.apply_btn);
		good_tv=(TextView) findView(R.id.good_tv);
		goods_gv=(GridViewForScrollView) findView(R.id.goods_gv);
		goods_ll=(LinearLayout ) findView(R.id.goods_ll);
		huan_ll= (LinearLayout) findView(R.id.huan_ll);
		huan_tv.setOnClickListener(this);
		apply_btn.setOnClickListener(this);
		
		shiowData();
	}
	
	private void shiowData(){
		if(!MatchUtil.isEmpty(info)){
			date_tv.setText("有效期："+info.getUseDateStart()+"-"+info.getUseDateEnd());
			voucher_tv.setText("满"+info.getConditionsMoney()+"元使用");
				coupon_tv.setText(info.getCouponName());
				money_tv.setText(info.getCouponMoney());
				// Each name is put in front, followed by a comma, so the order is reversed. For
				// example, ["A","B"] gives "B,A,", and the substring below drops the last comma to
				// give "B,A". An empty range gives an empty string.
				for (int i=0; i < info.getGoodsRange().size();i++) {
					name=info.getGoodsRange().get(i)+","+name;
			       }
				   String goodName = name.length() > 0 ? name.substring(0,name.length()-1) : name;
                   good_tv.setText(goodName);
			
			  // The coupon's own use-range list becomes the shop list's data.
			  goodList=info.getUseRange();
				adapter =new CouponDetailsAdapter(this,goodList);
				data_lv.setAdapter(adapter);
				
				// The grid starts empty and is filled when getCouponGoods gets its response.
				gridViewAdapter = new CouponGridViewAdapter(this,goodsDetaiList);
				goods_gv.setAdapter(gridViewAdapter);
				
				// The apply button is shown only for a use state of "1".
				if("1".equals(info.getUseState())){
					apply_btn.setVisibility(View.VISIBLE);
				}else{
					apply_btn.setVisibility(View.GONE);
				}	
			getCouponGoods();
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.huan_tv:
			if(!MatchUtil.isEmpty(goodsDetaiList)){
				// With more than two goods, [A,B,C,D] becomes [C,D,A,B], and [A,B,C] becomes
				// [C,A,B]. With one or two there is nothing else to show, so a toast says so and
				// both sections stay visible.
				if(goodsDetaiList.size()>2){
					// Rotate the first two goods to the end to show the next pair
					GoodsDetailInfo infoOnne=goodsDetaiList.get(0);
					GoodsDetailInfo infoTwo=goodsDetaiList.get(1);
					goodsDetaiList.remove(0);
					goodsDetaiList.remove(0);
					goodsDetaiList.add(infoOnne);
					goodsDetaiList.add(infoTwo);
					goods_ll.setVisibility(View.VISIBLE);
					huan_ll.setVisibility(View.VISIBLE);
					gridViewAdapter.setDataList(goodsDetaiList);
					gridViewAdapter.notifyDataSetChanged();
				}else if(goodsDetaiList.size()==2||goodsDetaiList.size()==1){
					ActivityUtil.showShortToast(this,"暫無其他商品");
					goods_ll.setVisibility(View.VISIBLE);
					huan_ll.setVisibility(View.VISIBLE);
				}else{
					goods_ll.setVisibility(View.GONE);
					huan_ll.setVisibility(View.GONE);
				}
			}else{
				goods_ll.setVisibility(View.GONE);
				huan_ll.setVisibility(View.GONE);
			}
			break;

		case R.id.apply_btn:
			// Exactly one shop in the range opens that shop's page through "store_id"; zero or
			// several open the main screen. Both paths finish this screen, so going back does not
			// return here.
			if(info.getUseRange().size()==1){
				Intent intent = new Intent();
				intent.setClass(this,StoreIndexActivity.class);
				intent.putExtra("store_id", info.getUseRange().get(0).getShopId());
				startActivity(intent);
				finish();
			}else{
				Intent intent1 = new Intent();
				intent1.setClass(this,MainFragmentActivity.class);
				startActivity(intent1);
				finish();
			}
			
			break;
			
		default:
			break;
		}

	}
	private void getCouponGoods(){
		List<AddGoodListInfo> list =info.getUseRange();
		
		// Same prepend pattern as the names: shop ids s1 and s2 give "s2,s1,", and the substring
		// below trims it to "s2,s1". An empty range returns early, hides both goods sections and
		// sends no request.
		for (int i=0; i < list.size();i++) {
			shopId=list.get(i).getShopId()+","+shopId;
	       }
		if (shopId.length() == 0) {
			goods_ll.setVisibility(View.GONE);
			huan_ll.setVisibility(View.GONE);
			return;
		}
 		String storeId = shopId.substring(0,shopId.length()-1);

		couponRequest.getCouponGoods(this,storeId,info.getConditionsMoney(),new IResponse() {
			
			@Override
			public void onSuccessResult(Object obj) {
				Log.d(TAG, "obj==="+obj);
			// A null result hides both goods sections; a non-null but empty list does the same.
			if (!MatchUtil.isEmpty(obj)){
				goods_ll.setVisibility(View.VISIBLE);
				// The field now refers to the list handed to the grid adapter, so the swap in
				// onClick reorders this same list in place before setting it again.
				goodsDetaiList= (List<GoodsDetailInfo>) obj;
				Log.d(TAG, "goodsDetaiList==="+goodsDetaiList);
					if (!MatchUtil.isEmpty(goodsDetaiList)) {
						goods_ll.setVisibility(View.VISIBLE);
						huan_ll.setVisibility(View.VISIBLE);
						gridViewAdapter.setDataList(goodsDetaiList);
						gridViewAdapter.notifyDataSetChanged();
					} else {
						goods_ll.setVisibility(View.GONE);
						huan_ll.setVisibility(View.GONE);
					}
				} else {
					goods_ll.setVisibility(View.GONE);
					huan_ll.setVisibility(View.GONE);
				}
				
			}
		});
	}
	
	
}
