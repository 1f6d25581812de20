/*
 * Lets the user pick a goods category or a brand on a two-tab screen, where flag decides which tab
 * and list are visible. The starting tab comes from the "flag" intent extra. Each list is fetched
 * the first time its tab is shown and kept in a field, so switching tabs back and forth reuses the
 * loaded data.
 */
package com.elbevia.hardware.activity.index.sourcegoods;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.GoodsSellerBrandListAdapter;
import com.elbevia.hardware.adapter.GoodsSellerTypeListAdapter;
import com.elbevia.hardware.model.CategoryInfo;
import com.elbevia.hardware.model.SpecialSellerBrandInfo;
import com.elbevia.hardware.request.AroundRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.SpecialSellersRequest;
import com.elbevia.hardware.utils.MatchUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsSellersSelectActivity extends BaseActivity implements View.OnClickListener {
	private String TAG = GoodsSellersSelectActivity.class.getSimpleName();
	private LinearLayout select_type_ll, select_brand_ll;
	private TextView select_type_tv, select_brand_tv;
	private ImageView select_type_iv, select_brand_iv;
	private ListView brand_lv, type_lv;
	private GoodsSellerBrandListAdapter brandAdapter;
	private GoodsSellerTypeListAdapter typeAdapter;
	private ArrayList<SpecialSellerBrandInfo> brandList = new ArrayList<SpecialSellerBrandInfo>();
	private List<CategoryInfo> typeList = new ArrayList<CategoryInfo>();
	private SpecialSellersRequest request;
	/**
	 * 1 shows the category tab; any other value shows the brand tab, because setTag only tests for
	 * 1.
	 */
	private int flag = 1;
	private AroundRequest aroundrequest = new AroundRequest();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_specialseller_select, 1);
		this.showTitleBackButton();
		loadView();

		// The request must exist before setTag runs, since setTag may call getTypeList, which uses
		// it.
		request = new SpecialSellersRequest();
		// Defaults to the category tab when the extra is missing.
		flag = getIntent().getIntExtra("flag", 1);
		setTag();
	}

	private void loadView() {
		select_type_ll = (LinearLayout) findView(R.id.select_type_ll);
		select_type_tv = (TextView) findView(R.id.select_type_tv);
		select_type_iv = (ImageView) findView(R.id.select_type_iv);

		select_brand_ll = (LinearLayout) findView(R.id.select_brand_ll);
		select_brand_tv = (TextView) findView(R.id.select_brand_tv);
		select_brand_iv = (ImageView) findView(R.id.select_brand_iv);

		brand_lv = (ListView) findView(R.id.brand_lv);
		type_lv = (ListView) findView(R.id.type_lv);

		// 创建adapter
		brandAdapter = new GoodsSellerBrandListAdapter(this, brandList);
		brand_lv.setAdapter(brandAdapter);
		
		typeAdapter = new GoodsSellerTypeListAdapter(this, typeList);
		type_lv.setAdapter(typeAdapter);

		select_type_ll.setOnClickListener(this);
		select_brand_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_type_ll:
			// Tapping the tab that is already active does nothing, so it never refetches or
			// redraws the headers.
			if (flag != 1) {
				flag = 1;
				setTag();
			}
			break;
		case R.id.select_brand_ll:
			if (flag != 2) {
				flag = 2;
				setTag();
			}
			break;
		}
	}

	/***
	 * 获取品牌列表
	 */
	private void getBrandList() {
		aroundrequest.getAroundGoods(GoodsSellersSelectActivity.this, new IResponse() {

			@Override
			public void onSuccessResult(Object obj) {
				// Replaces the field with the response list, so the isEmpty check in setTag sees
				// the loaded data; if the response is empty, the next switch to this tab fetches
				// again.
				brandList = (ArrayList<SpecialSellerBrandInfo>) obj;
				Log.d(TAG, "品牌列表长度===>>" + brandList.size());
				brandAdapter.setData(brandList);
				brandAdapter.notifyDataSetChanged();
			}
		});
	}

	/***
	 * 获取分类列表
	 */
	private void getTypeList() {
		request.getSellersType(GoodsSellersSelectActivity.this, new IResponse() {

			@Override
			public void onSuccessResult(Object obj) {
				// Same pattern as the brand list: the field is replaced, so a non-empty result
				// stops further category fetches.
				typeList = (ArrayList<CategoryInfo>) obj;
				Log.d(TAG, "分类列表长度===>>" + typeList.size());
				typeAdapter.setData(typeList);
				typeAdapter.notifyDataSetChanged();
			}
		});
	}

	/***
	 * 设置标签
	 */
	private void setTag() {
		// Resets both tab headers to gray with a down arrow, then highlights the active one in red
		// with an up arrow, shows its list and hides the other list.
		setTextColour(select_type_tv, R.color.gray_dark);
		setTextColour(select_brand_tv, R.color.gray_dark);
		setImageView(select_type_iv, R.drawable.search_drop_down);
		setImageView(select_brand_iv, R.drawable.search_drop_down);
		if (flag == 1) {
			this.setTitle("选择类型");
			setTextColour(select_type_tv, R.color.red);
			setImageView(select_type_iv, R.drawable.search_drop_up);
			brand_lv.setVisibility(View.GONE);
			type_lv.setVisibility(View.VISIBLE);
			// Fetches only while the list is empty, so the first visit to a tab loads it and later
			// visits reuse the data.
			if (MatchUtil.isEmpty(typeList)) {
				getTypeList();
			}
		} else {
			this.setTitle("选择品牌");
			setTextColour(select_brand_tv, R.color.red);
			setImageView(select_brand_iv, R.drawable.search_drop_up);
			brand_lv.setVisibility(View.VISIBLE);
			type_lv.setVisibility(View.GONE);
			if (MatchUtil.isEmpty(brandList)) {
				getBrandList();
			}
		}
	}

	private void setTextColour(TextView txt, int colorId) {
		txt.setTextColor(getResources().getColor(colorId));
	}

	private void setImageView(ImageView imgView, int drawableId) {
		// Sets the view's background drawable, not its image source.
		imgView.setBackgroundDrawable(getResources().getDrawable(drawableId));
	}
}
