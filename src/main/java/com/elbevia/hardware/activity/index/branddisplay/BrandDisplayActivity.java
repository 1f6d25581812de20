/*
 * Shows brands grouped into sections, with one block per section holding its name and a grid of
 * its brands. onCreate starts two requests: the recommended group is inserted at the front of the
 * shared brandList, and the display groups are appended after it. The displayLoaded flag
 * coordinates their arrival order. The screen is first drawn when the display groups arrive, and
 * if the recommended group comes later, the container is cleared and redrawn so that group appears
 * first.
 */
package com.elbevia.hardware.activity.index.branddisplay;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.BrandHeaderListAdapter;
import com.elbevia.hardware.model.BrandItemInfo;
import com.elbevia.hardware.model.BrandListInfo;
import com.elbevia.hardware.request.BrandRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌陈列
 */
public class BrandDisplayActivity extends BaseActivity {
	private String TAG = BrandDisplayActivity.class.getSimpleName();
	private LinearLayout container_ll;
	private LayoutInflater flater;
	private TextView show_null_tv;
	private BrandRequest recommendRequest, displayRequest;

	private List<BrandListInfo> brandList = new ArrayList<BrandListInfo>();
	/**
	 * Set once the display groups have been added. It tells the recommended callback whether the
	 * screen is already drawn and must be rebuilt.
	 */
	private boolean displayLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_display, 1);
		showTitleBackButton();
		container_ll = (LinearLayout) findView(R.id.container_ll);
		show_null_tv = (TextView) findView(R.id.show_null_tv);
		flater = LayoutInflater.from(this);
		recommendRequest = new BrandRequest(this);
		displayRequest = new BrandRequest(this);
		getRecommendBrand();
		getDisplayBrand();
	}

	/**
	 * 获取推荐品牌
	 */
	private void getRecommendBrand() {

		recommendRequest.getRecommendBrand(new IResponse() {
			@Override
			public void onSuccessResult(Object obj) {
				if (!MatchUtil.isEmpty(obj)) {
					BrandListInfo tempInfo = (BrandListInfo) obj;
					// Index 0 keeps the recommended group at the top whichever reply arrives
					// first. If it arrives before the display groups, it waits in the list and is
					// drawn together with them.
					brandList.add(0, tempInfo);
					Log.d(TAG, "推荐返回个数===>>" + brandList.size());
					if (displayLoaded) {
						// The earlier views are removed first because showData only appends. The
						// empty notice is hidden because the list now holds at least this group.
						container_ll.removeAllViews();
						container_ll.setVisibility(View.VISIBLE);
						show_null_tv.setVisibility(View.GONE);
						showData();
					}
				}

			}
		});

	}

	/**
	 * 获取展区的品牌
	 */
	private void getDisplayBrand() {
		ActivityUtil.showDialog(this);
		displayRequest.getDisplayBrand(new IResponse() {
			@Override
			public void onSuccessResult(Object obj) {
				if (!MatchUtil.isEmpty(obj)) {
					List<BrandListInfo> tempList = (List<BrandListInfo>) obj;
					if (!MatchUtil.isEmpty(tempList)) {
						Log.d(TAG, "展区的列表长度--->>" + tempList.size());
					}
					brandList.addAll(tempList);
					displayLoaded = true;
					// brandList may already hold the recommended group, so the empty notice
					// appears only when neither source has supplied anything so far.
					if (!MatchUtil.isEmpty(brandList)) {
						showData();
					} else {

						// 没有品牌时隐藏列表，显示空提示
						container_ll.setVisibility(View.GONE);
						show_null_tv.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * 显示数据
	 */
	private void showData() {
		Log.d(TAG, "列表长度===>>" + brandList.size());
		// Inflates one block per group in list order, each with its own grid adapter over that
		// group's brands.
		for (int i = 0; i < brandList.size(); i++) {
			BrandListInfo temp = brandList.get(i);

			View view = flater.inflate(R.layout.item_display_brand, null);

			// 品牌类型
			TextView display_type_tv = (TextView) view.findViewById(R.id.display_type_tv);
			display_type_tv.setText(temp.getName());

			// 品牌的表头
			GridViewForScrollView brand_header_gv = (GridViewForScrollView) view.findViewById(R.id.brand_header_gv);
			List<BrandItemInfo> headerList = temp.getList();
			brand_header_gv.setAdapter(new BrandHeaderListAdapter(this, headerList));
			container_ll.addView(view);
		}
	}

}
