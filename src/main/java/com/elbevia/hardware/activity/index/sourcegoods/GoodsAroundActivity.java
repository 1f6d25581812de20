/*
 * Shows a screen of nearby goods with two grids: a recommended list and a paged list filtered by
 * either a category id or a brand. onCreate builds the views and fetches the recommended goods,
 * and only after that response does getAround load the first page. Each footer pull calls
 * getAround again with the shared page counter. Choosing a category or brand opens
 * GoodsSellersSelectActivity. Its result resets page to 1, clears the other filter, and refetches
 * through setTag.
 */
package com.elbevia.hardware.activity.index.sourcegoods;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.AroundListAdapter;
import com.elbevia.hardware.adapter.RemmondListAdapter;
import com.elbevia.hardware.model.CarGoodsInfo;
import com.elbevia.hardware.request.AroundRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.GridViewForScrollView;
import com.elbevia.hardware.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class GoodsAroundActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {
	private String TAG = GoodsAroundActivity.class.getSimpleName();

	private TextView select_type_tv, select_brand_tv, show_null_tv;
	private ImageView select_type_iv, select_brand_iv;
	private RelativeLayout select_type_ll, brand_rl;
	// 底部加载控件
	private PullToRefreshView refresh_view;

	/**
	 * At most one of brand and cate_id is non-empty after a selection, because onActivityResult
	 * clears the other one; before any selection both are sent as empty strings.
	 */
	private String brand = "", cate_name = "", cate_id = "";
	/**
	 * Next page to request: it starts at 1, goes up only after a non-empty page is appended, and
	 * goes back to 1 when a filter changes.
	 */
	private int page = 1;
	private AroundRequest aroundRequest = new AroundRequest();
	private GridViewForScrollView sellers_gv;
	private GridView goods_gv;
	private AroundListAdapter adapter;
	private RemmondListAdapter aroundadapter;
	/**
	 * Backing list for the paged grid; it is cleared when a page-1 response arrives, so a new
	 * filter replaces the items instead of appending to them.
	 */
	private List<CarGoodsInfo> goodsList = new ArrayList<CarGoodsInfo>();
	private List<CarGoodsInfo> tempList = new ArrayList<CarGoodsInfo>();
	private List<CarGoodsInfo> sanGoodsList = new ArrayList<CarGoodsInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_around, 1);
		this.showTitleBackButton();
		loadView();
		// Starts a chain of requests: getAround first runs inside the recommended-goods callback,
		// so the paged grid never loads before the recommended one.
		getRecommendGoods();
	}

	/***
	 * 加载控件
	 */
	private void loadView() {
		this.setTitle("身边好货");
		select_type_ll = (RelativeLayout) findView(R.id.select_type_ll);
		brand_rl = (RelativeLayout) findView(R.id.brand_rl);
		goods_gv = (GridView) findView(R.id.goods_gv);
		sellers_gv = (GridViewForScrollView) findView(R.id.sellers_gv);
		show_null_tv = (TextView) findView(R.id.show_null_tv);
		refresh_view = (PullToRefreshView) findView(R.id.refresh_view);

		select_type_tv = (TextView) findView(R.id.select_type_tv);
		select_type_iv = (ImageView) findView(R.id.select_type_iv);
		select_brand_tv = (TextView) findView(R.id.select_brand_tv);
		select_brand_iv = (ImageView) findView(R.id.select_brand_iv);

		this.setImageView(select_type_iv, R.drawable.icon_down);
		this.setImageView(select_brand_iv, R.drawable.icon_down);

		// 商品列表适配器
		adapter = new AroundListAdapter(GoodsAroundActivity.this, goodsList);
		sellers_gv.setAdapter(adapter);

		// 初始化控件
		refresh_view.setPullDownLock(false);
		refresh_view.setOnFooterRefreshListener(this);

		select_type_ll.setOnClickListener(this);
		brand_rl.setOnClickListener(this);
	}

	private void getAround() {

		// The page is sent as a string; for example, after the first page has loaded, page is 2,
		// so a footer pull requests "2".
		aroundRequest.getAround(GoodsAroundActivity.this, brand, cate_id, page + "", new IResponse() {

			@Override
			public void onSuccessResult(Object obj) {
				Log.d("", obj+"");
				if (!MatchUtil.isEmpty(obj)) {
					tempList = (List<CarGoodsInfo>) obj;
					// The clear comes before the emptiness check, so a page-1 response with an
					// empty list still empties the grid.
					if(page==1){
						goodsList.clear();
					}
					if (!MatchUtil.isEmpty(tempList)) {
						sellers_gv.setVisibility(View.VISIBLE);
						show_null_tv.setVisibility(View.GONE);
						// Because page only increases here, an empty response leaves it unchanged,
						// and another pull asks for the same page again.
						page++;
						goodsList.addAll(tempList);
						Log.d(TAG, "特卖品列表长度===>>" + goodsList.size());
						adapter.setData(goodsList);
						adapter.notifyDataSetChanged();
						// A value of 2 right after the increment means the page just appended was
						// the first one.
						if (page == 2) {
							adapter.notifyDataSetInvalidated();
						} else {
							adapter.notifyDataSetChanged();
						}
						
					} else {
						Log.d("", page + "");
						// On page 1, an empty result shows the empty-state text instead of the
						// grid; on later pages the grid stays and a "no more" toast appears.
						if (page == 1) {
							sellers_gv.setVisibility(View.GONE);
							show_null_tv.setVisibility(View.VISIBLE);
							refresh_view.setPullUpLock(false);
						} else {
							// 显示没有更多了
							ActivityUtil.showShortToast(GoodsAroundActivity.this, "没有更多了");
							show_null_tv.setVisibility(View.GONE);
							sellers_gv.setVisibility(View.VISIBLE);
							refresh_view.setPullUpLock(false);
						}
					}
					// Ends the footer refresh animation whether or not the page had items.
					refresh_view.onFooterRefreshComplete();
				} else {
					// A null or empty response object is handled the same way as an empty list.
					Log.d("", page + "");
					if (page == 1) {
						sellers_gv.setVisibility(View.GONE);
						show_null_tv.setVisibility(View.VISIBLE);
						refresh_view.setPullUpLock(false);
					} else {
						// 显示没有更多了
						ActivityUtil.showShortToast(GoodsAroundActivity.this, "没有更多了");
						show_null_tv.setVisibility(View.GONE);
						sellers_gv.setVisibility(View.VISIBLE);
						refresh_view.setPullUpLock(false);
					}
					refresh_view.onFooterRefreshComplete();
				}

			}
		});
	}

	private void getRecommendGoods() {
		aroundRequest.getRecommendGoods(GoodsAroundActivity.this, new IResponse() {

			@Override
			public void onSuccessResult(Object obj) {
				// Each response replaces sanGoodsList and builds a new adapter, rather than
				// updating the old one.
				sanGoodsList = (List<CarGoodsInfo>) obj;
				Log.d("",sanGoodsList+"");
				aroundadapter=new RemmondListAdapter(GoodsAroundActivity.this,sanGoodsList);
				goods_gv.setAdapter(aroundadapter);
				getAround();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Both headers open the same selector; flag 1 asks for categories and flag 2 for brands.
		switch (v.getId()) {
		case R.id.select_type_ll:
			// 选择种类
			jump2select(1);
			break;
		case R.id.brand_rl:
			// 选择品牌
			jump2select(2);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result without a data intent changes nothing, so the current filter and list stay.
		if (!MatchUtil.isEmpty(data)) {
			// jump2select always uses request code 1, so resultCode tells which kind of choice
			// came back: 1 carries cate_name and cate_id, 2 carries brand.
			if (requestCode == 1) {
				if (resultCode == 1) {
					// 选择分类后
					select_brand_tv.setText("选择品牌");
					cate_name = data.getStringExtra("cate_name");
					cate_id = data.getStringExtra("cate_id");
					brand = "";
					select_type_tv.setText(cate_name);
					// Resetting page makes the getAround call inside setTag replace the list from
					// the first page.
					page = 1;
					setTag(1);
				} else if (resultCode == 2) {
					// 选择品牌后
					select_type_tv.setText("选择类别");
					brand = data.getStringExtra("brand");
					select_brand_tv.setText(brand);
					cate_id = "";
					page = 1;
					setTag(2);
				}
			}
		}
	}

	private void jump2select(int flag) {
		Intent intent = new Intent();
		intent.setClass(GoodsAroundActivity.this, GoodsSellersSelectActivity.class);

		// 1:选择分类 2：选择品牌
		intent.putExtra("flag", flag);

		startActivityForResult(intent, 1);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Shows a dialog before the fetch; nothing in this method dismisses it.
		ActivityUtil.showDialog(GoodsAroundActivity.this);
		getAround();
	}

	/**
	 * Resets both headers to gray with a down arrow, then highlights the chosen one in red with an
	 * up arrow. Afterwards it refetches with the current filters.
	 */
	private void setTag(int flag) {
		setTextColour(select_type_tv, R.color.gray_dark);
		setTextColour(select_brand_tv, R.color.gray_dark);
		setImageView(select_type_iv, R.drawable.search_drop_down);
		setImageView(select_brand_iv, R.drawable.search_drop_down);
		if (flag == 1) {
			setTextColour(select_type_tv, R.color.red);
			setImageView(select_type_iv, R.drawable.search_drop_up);
		} else {
			setTextColour(select_brand_tv, R.color.red);
			setImageView(select_brand_iv, R.drawable.search_drop_up);
		}
		getAround();
	}

	private void setTextColour(TextView txt, int colorId) {
		txt.setTextColor(getResources().getColor(colorId));
	}

	private void setImageView(ImageView imgView, int drawableId) {
		// Sets the view's background, not its image source.
		imgView.setBackgroundDrawable(getResources().getDrawable(drawableId));
	}
}
