/*
 * Builds a bottom popup filter panel and fills it from a SearchInfo. The constructor inflates the
 * layout and wires the listeners once, and popAwindow then shows the window and fills the
 * category, brand, region, price and props sections. Each section is shown only when its list has
 * data, and the four grid sections start with at most 4 items that a header tap toggles against
 * the full list. The five selection maps are owned here, handed to the adapters through
 * setDataList and read back by callers through the getters, while reset clears them in place. Each
 * dismissal path also hides the help image given to the constructor.
 */
package com.elbevia.hardware.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.fragment.CarFragment;
import com.elbevia.hardware.adapter.BrandGridViewAdapyer;
import com.elbevia.hardware.adapter.PriceGridViewAdapyer;
import com.elbevia.hardware.adapter.PropsGridViewAdapter;
import com.elbevia.hardware.adapter.RegionGridViewAdapyer;
import com.elbevia.hardware.adapter.SearchGridViewAdapyer;
import com.elbevia.hardware.model.BrandInfo;
import com.elbevia.hardware.model.CategoryDateInfo;
import com.elbevia.hardware.model.PriceInfo;
import com.elbevia.hardware.entity.PropsInfo;
import com.elbevia.hardware.model.RegionInfo;
import com.elbevia.hardware.model.SearchInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.GridViewForScrollView;
import com.elbevia.hardware.view.ListViewForScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopSearchWindow {

	private LinearLayout wai_ll, category_ll, brand_ll, region_ll, price_ll,
			props_ll;

	private SearchGridViewAdapyer searchGridViewAdapyer;
	private BrandGridViewAdapyer brandGridViewAdapyer;
	private RegionGridViewAdapyer regionGridViewAdapyer;
	private PriceGridViewAdapyer priceGridViewAdapyer;
	private PropsGridViewAdapter propsGridViewAdapter;
	private SearchInfo searchInfo;
	private Button sure_btn, reset_btn;

	private GridViewForScrollView category_gv, brand_gv, region_gv, price_gv;
	private ListViewForScrollView vertical_lv;
	private RelativeLayout category_total_ll, price_total_ll, brand_total_ll,
			region_total_ll;
	private ImageView category_total_iv, price_total_iv, brand_total_iv,
			region_total_iv;
	private List<CategoryDateInfo> categoryList;
	private List<CategoryDateInfo> categoryDateList;

	private List<BrandInfo> brandList;
	private List<BrandInfo> brandDateList;

	private List<RegionInfo> regionList;
	private List<RegionInfo> regionDateList;

	private List<PriceInfo> priceList;
	private List<PriceInfo> priceDateList;

	private List<PropsInfo> propsList;

	/**
	 * Selection maps are created once per instance and passed by reference to the adapters. Reset
	 * clears these same objects rather than replacing them, so a map returned by a getter sees the
	 * clearing too.
	 */
	private Map<String, String> categoryMap = new HashMap<String, String>();
	private Map<String, String> brandMap = new HashMap<String, String>();
	private Map<String, String> regionMap = new HashMap<String, String>();
	private Map<String, String> priceMap = new HashMap<String, String>();
	private Map<String, String> propsMap = new HashMap<String, String>();
	private CarFragment.CarHold carHold;
	// 上下文
	private Context context;
	private Activity activity;

	PopupWindow window = null;
	private boolean isonClick = false;
	/**
	 * Expanded flags for brand, region and price. Each getXDate sets its flag back to false when
	 * it rebuilds the section, so each time the popup is filled the section starts collapsed.
	 */
	private boolean brandIsonClick = false;
	private boolean regionIsonClick = false;
	private boolean priceIsonClick = false;
	private int size;
	private Handler handler;
	private ImageView helpImg;

	/**
	 * All views and listeners are built here through init, so popAwindow can be called repeatedly
	 * on one instance without inflating again.
	 */
	public PopSearchWindow(ImageView helpImg, Activity activity) {
		super();
		this.helpImg = helpImg;
		this.activity = activity;
		init();
	}

	public void init() {
		// Inflated with a null parent because the PopupWindow supplies the container and the size
		// given below.
		View v = activity.getLayoutInflater().inflate(R.layout.pop_search, null);
		window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setTouchable(true);

		// An ACTION_OUTSIDE event dismisses the popup and is consumed by returning true. All other
		// touches return false and go on to the popup's own views.
		window.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					window.dismiss();
					return true;
				}
				return false;
			}
		});
		window.setFocusable(true);
		// A non-null background lets PopupWindow wrap the content in its own container, which
		// handles the back key and outside touches.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setOutsideTouchable(false);
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		// The back key dismisses the popup and hides the help image. The listener returns false,
		// so the key event is not consumed here.
		v.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (null != window) {
						window.dismiss();
						hideHelpImg();
					}
				}
				return false;
			}
		});
		// Runs on every dismissal, including the dismiss calls in this class, so the help image is
		// hidden however the popup closes.
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				window.dismiss();
				hideHelpImg();
			}
		});
		sure_btn = (Button) v.findViewById(R.id.sure_btn);
		reset_btn = (Button) v.findViewById(R.id.reset_btn);

		// operationListener has no case for sure_btn, so a click on it falls through to default.
		// getButton hands the button to a caller.
		sure_btn.setOnClickListener(operationListener);
		reset_btn.setOnClickListener(operationListener);

		category_gv = (GridViewForScrollView) v.findViewById(R.id.category_gv);
		category_total_ll = (RelativeLayout) v
				.findViewById(R.id.category_total_ll);
		category_ll = (LinearLayout) v.findViewById(R.id.category_ll);
		wai_ll = (LinearLayout) v.findViewById(R.id.wai_ll);
		category_total_iv = (ImageView) v.findViewById(R.id.category_total_iv);
		category_total_ll.setOnClickListener(operationListener);

		brand_gv = (GridViewForScrollView) v.findViewById(R.id.brand_gv);
		brand_total_ll = (RelativeLayout) v.findViewById(R.id.brand_total_ll);
		brand_ll = (LinearLayout) v.findViewById(R.id.brand_ll);
		brand_total_iv = (ImageView) v.findViewById(R.id.brand_total_iv);
		wai_ll.setOnClickListener(operationListener);
		brand_total_ll.setOnClickListener(operationListener);

		region_gv = (GridViewForScrollView) v.findViewById(R.id.region_gv);
		region_total_ll = (RelativeLayout) v.findViewById(R.id.region_total_ll);
		region_ll = (LinearLayout) v.findViewById(R.id.region_ll);
		region_total_iv = (ImageView) v.findViewById(R.id.region_total_iv);
		region_total_ll.setOnClickListener(operationListener);

		price_gv = (GridViewForScrollView) v.findViewById(R.id.price_gv);
		price_total_ll = (RelativeLayout) v.findViewById(R.id.price_total_ll);
		price_ll = (LinearLayout) v.findViewById(R.id.price_ll);
		price_total_iv = (ImageView) v.findViewById(R.id.price_total_iv);
		price_total_ll.setOnClickListener(operationListener);
		props_ll = (LinearLayout) v.findViewById(R.id.props_ll);
		vertical_lv = (ListViewForScrollView) v.findViewById(R.id.vertical_lv);
	}

	/**
	 * The window is shown before the sections are filled. If MatchUtil reports info as empty,
	 * nothing is refilled and the views keep whatever the previous call set.
	 */
	public void popAwindow(View parent, SearchInfo info) {
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// 在底部显示
		window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		searchInfo = info;
		if (!MatchUtil.isEmpty(searchInfo)) {
			categoryDateList = searchInfo.getBy_category();
			getcategoryDate();
			brandList = searchInfo.getBy_brand();
			getbrandDate();
			regionList = searchInfo.getBy_region();
			getregionDate();
			priceList = searchInfo.getBy_price();
			getpriceDate();
			propsList = searchInfo.getBy_props();
			getpropsDate();

		}
	}

	public void getcategoryDate() {
		if (!MatchUtil.isEmpty(categoryDateList)) {
			// 显示分类
			category_ll.setVisibility(View.VISIBLE);
			// With 6 categories, categoryList becomes subList(0, 4), a view over the first 4
			// entries of categoryDateList. With 3 or 4 categories, the whole list is used.
			if (categoryDateList.size() > 4) {
				categoryList = categoryDateList.subList(0, 4);
			} else {
				categoryList = categoryDateList;
			}
			searchGridViewAdapyer = new SearchGridViewAdapyer(activity,
					categoryList);
			category_gv.setAdapter(searchGridViewAdapyer);
			// The same categoryMap object is given to each new adapter, so selections carry over
			// when the popup is reopened until reset clears them.
			searchGridViewAdapyer.setDataList(categoryMap);

		} else {
			category_ll.setVisibility(View.GONE);
		}
	}

	public void getbrandDate() {
		if (!MatchUtil.isEmpty(brandList)) {
			// 显示品牌
			brand_ll.setVisibility(View.VISIBLE);
			brandIsonClick = false;
			if (brandList.size() > 4) {
				brandDateList = brandList.subList(0, 4);
			} else {
				brandDateList = brandList;
			}
			brandGridViewAdapyer = new BrandGridViewAdapyer(activity,
					brandDateList);
			brand_gv.setAdapter(brandGridViewAdapyer);
			brandGridViewAdapyer.setDataList(brandMap);
		} else {
			brand_ll.setVisibility(View.GONE);
		}
	}

	public void getregionDate() {
		if (!MatchUtil.isEmpty(regionList)) {
			// 显示地区
			region_ll.setVisibility(View.VISIBLE);
			regionIsonClick = false;
			if (regionList.size() > 4) {
				regionDateList = regionList.subList(0, 4);
			} else {
				regionDateList = regionList;
			}
			regionGridViewAdapyer = new RegionGridViewAdapyer(activity,
					regionDateList);
			region_gv.setAdapter(regionGridViewAdapyer);
			regionGridViewAdapyer.setDataList(regionMap);
		} else {
			region_ll.setVisibility(View.GONE);
		}
	}

	/**
	 * Same pattern as brand and region: shows the section, collapses its flag, caps the grid at 4
	 * items and hands the adapter the shared priceMap.
	 */
	public void getpriceDate() {
		if (!MatchUtil.isEmpty(priceList)) {
			// 显示价格
			price_ll.setVisibility(View.VISIBLE);
			priceIsonClick = false;
			if (priceList.size() > 4) {
				priceDateList = priceList.subList(0, 4);
			} else {
				priceDateList = priceList;
			}
			priceGridViewAdapyer = new PriceGridViewAdapyer(activity,
					priceDateList);
			price_gv.setAdapter(priceGridViewAdapyer);
			priceGridViewAdapyer.setDataList(priceMap);
		} else {
			price_ll.setVisibility(View.GONE);
		}
	}

	public void getpropsDate() {
		if (!MatchUtil.isEmpty(propsList)) {
			// 显示属性
			props_ll.setVisibility(View.VISIBLE);
			// Props are not capped at 4; the whole list goes to a vertical list, and the adapter
			// also receives searchInfo.
			propsGridViewAdapter = new PropsGridViewAdapter(activity, propsList,searchInfo);
			vertical_lv.setAdapter(propsGridViewAdapter);
			propsGridViewAdapter.setDataList(propsMap);
		} else {
			props_ll.setVisibility(View.GONE);
		}
	}

	View.OnClickListener operationListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.wai_ll:
				if (!MatchUtil.isEmpty(window)) {
					hideHelpImg();
					window.dismiss();
				}
				break;
			case R.id.category_total_ll:// 分类全部点击事件
				// The category expanded flag is kept on searchInfo; brand, region and price each
				// keep their own flag. Expanding gives the adapter the full list, and
				// collapsing gives it the first 4 again.
				if (categoryDateList.size() > 4) {
					// With 7 categories, the first tap shows all 7 and sets the up arrow. The next
					// tap takes subList(0, 4) again and shows the first 4 with the down arrow.
					if (!searchInfo.isIsonClick()) {
						category_total_iv.setImageResource(R.drawable.bg_up);
						searchInfo.setIsonClick(true);
						searchGridViewAdapyer.setDataList(categoryDateList);
						searchGridViewAdapyer.notifyDataSetChanged();
					} else {
						category_total_iv.setImageResource(R.drawable.bg_down);
						searchInfo.setIsonClick(false);
						categoryList = categoryDateList.subList(0, 4);
						searchGridViewAdapyer.setDataList(categoryList);
						searchGridViewAdapyer.notifyDataSetChanged();
					}
				} else {
					// With 4 or fewer categories the grid already holds every item, so a tap only
					// flips the arrow and the flag.
					if (!searchInfo.isIsonClick()) {
						category_total_iv.setImageResource(R.drawable.bg_up);
						searchInfo.setIsonClick(true);
					} else {
						category_total_iv.setImageResource(R.drawable.bg_down);
						searchInfo.setIsonClick(false);
					}

				}
				break;
			case R.id.brand_total_ll:// 品牌全部点击事件
				// Assumes getbrandDate has run with a non-empty list, since brandList and
				// brandGridViewAdapyer are set only there. The toggle works like the category one
				// but keeps its state in brandIsonClick.
				if (brandList.size() > 4) {
					if (!brandIsonClick) {
						brand_total_iv.setImageResource(R.drawable.bg_up);
						brandIsonClick = true;
						brandGridViewAdapyer.setDataList(brandList);
						brandGridViewAdapyer.notifyDataSetChanged();
					} else {
						brand_total_iv.setImageResource(R.drawable.bg_down);
						brandIsonClick = false;
						brandDateList = brandList.subList(0, 4);
						brandGridViewAdapyer.setDataList(brandDateList);
						brandGridViewAdapyer.notifyDataSetChanged();
					}
				} else {
					if (!brandIsonClick) {
						brand_total_iv.setImageResource(R.drawable.bg_up);
						brandIsonClick = true;
					} else {
						brand_total_iv.setImageResource(R.drawable.bg_down);
						brandIsonClick = false;
					}
				}
				break;
			case R.id.region_total_ll:// 地区全部点击事件
				// Same toggle for regions: more than 4 switches the adapter between regionList and
				// its first 4, and otherwise only the arrow and regionIsonClick change.
				if (regionList.size() > 4) {
					if (!regionIsonClick) {
						region_total_iv.setImageResource(R.drawable.bg_up);
						regionIsonClick = true;
						regionGridViewAdapyer.setDataList(regionList);
						regionGridViewAdapyer.notifyDataSetChanged();
					} else {
						region_total_iv.setImageResource(R.drawable.bg_down);
						regionIsonClick = false;
						regionDateList = regionList.subList(0, 4);
						regionGridViewAdapyer.setDataList(regionDateList);
						regionGridViewAdapyer.notifyDataSetChanged();
					}
				} else {
					if (!regionIsonClick) {
						region_total_iv.setImageResource(R.drawable.bg_up);
						regionIsonClick = true;
					} else {
						region_total_iv.setImageResource(R.drawable.bg_down);
						regionIsonClick = false;
					}
				}
				break;
			case R.id.price_total_ll:// 金额全部点击事件
				// Same toggle for prices, using priceList, priceDateList and priceIsonClick.
				if (priceList.size() > 4) {
					if (!priceIsonClick) {
						price_total_iv.setImageResource(R.drawable.bg_up);
						priceIsonClick = true;
						priceGridViewAdapyer.setDataList(priceList);
						priceGridViewAdapyer.notifyDataSetChanged();
					} else {
						price_total_iv.setImageResource(R.drawable.bg_down);
						priceIsonClick = false;
						priceDateList = priceList.subList(0, 4);
						priceGridViewAdapyer.setDataList(priceDateList);
						priceGridViewAdapyer.notifyDataSetChanged();
					}
				} else {
					if (!priceIsonClick) {
						price_total_iv.setImageResource(R.drawable.bg_up);
						priceIsonClick = true;
					} else {
						price_total_iv.setImageResource(R.drawable.bg_down);
						priceIsonClick = false;
					}
				}
				break;
			case R.id.reset_btn:// 重置事件
				// Only the selection maps are cleared. The expanded flags, arrows and item lists
				// stay as they are, so an expanded section stays expanded after reset.
				categoryMap.clear();
				regionMap.clear();
				brandMap.clear();
				priceMap.clear();
				propsMap.clear();

				// 某一项没有数据时对应的适配器未创建
				if (searchGridViewAdapyer != null) {
					searchGridViewAdapyer.notifyDataSetChanged();
				}
				if (brandGridViewAdapyer != null) {
					brandGridViewAdapyer.notifyDataSetChanged();
				}
				if (regionGridViewAdapyer != null) {
					regionGridViewAdapyer.notifyDataSetChanged();
				}
				if (priceGridViewAdapyer != null) {
					priceGridViewAdapyer.notifyDataSetChanged();
				}
				if (propsGridViewAdapter != null) {
					propsGridViewAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Each getter returns the live map, not a copy, so later selections or a reset change what a
	 * caller already holds.
	 */
	public Map<String, String> getcategoryMap() {
		return categoryMap;
	}

	public Map<String, String> getregionMap() {
		return regionMap;
	}

	public Map<String, String> getbrandMap() {
		return brandMap;
	}

	public Map<String, String> getpriceMap() {
		return priceMap;
	}

	public Map<String, String> getpropsMap() {
		return propsMap;
	}

	/**
	 * Exposes the confirm button so a caller can attach its own handling and read the maps when it
	 * is tapped.
	 */
	public Button getButton() {
		return sure_btn;
	}

	public PopupWindow getPopupWindow() {
		return window;
	}

	/**
	 * Called from the back key, the dismiss listener and the wai_ll tap. It hides the image and
	 * also drops its background drawable.
	 */
	public void hideHelpImg() {
		if (!MatchUtil.isEmpty(helpImg)) {
			helpImg.setVisibility(View.GONE);
			helpImg.setBackgroundDrawable(null);
		}
	}
}
