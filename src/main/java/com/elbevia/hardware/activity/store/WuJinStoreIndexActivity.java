/*
 * Shows one store's home page: a header with the store's logo, name and a marker drawn from the
 * reply, above a paged grid of its goods loaded over HTTP with Volley. Header and tab clicks pick
 * which goods list to fetch, and pull-down or pull-up gestures reload or extend it. The shared
 * params map, the page counter and the type code feed every request, and getData rebuilds the page
 * and type entries on each call. Response listeners parse the JSON envelope, update the grid or
 * open other screens, and always dismiss the loading dialog.
 */
package com.elbevia.hardware.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.index.search.IndexSearchActivity;
import com.elbevia.hardware.activity.personalcenter.message.MessageListActivity;
import com.elbevia.hardware.adapter.StoreSellerListAdapter;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.model.StoreContactInfo;
import com.elbevia.hardware.model.StoreDetailInfo;
import com.elbevia.hardware.model.StoreIndexInfo;
import com.elbevia.hardware.model.StoreInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.HeaderGridView;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own scroll listener for the goods grid and as both pull-to-refresh listeners, so
 * paging and the sticky type bar are driven from this one object.
 */
public class WuJinStoreIndexActivity extends BaseActivity implements
		AbsListView.OnScrollListener,
		PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {
	private final String TAG = WuJinStoreIndexActivity.class.getSimpleName();
	private TranslateAnimation mShowAnimation, mHideAnimation;
	private PullToRefreshView list_pull_refresh_view;
	private LayoutInflater inflater;
	private HeaderGridView store_goods_gv;
	private StoreSellerListAdapter adapter;
	/**
	 * Backing list shared with the adapter; it is cleared when page 1 is requested and appended to
	 * by each goods response.
	 */
	private List<GoodsListInfo> dataList = new ArrayList<GoodsListInfo>();
	/**
	 * 1-based page number sent with goods requests; pull-down resets it to 1 and pull-up
	 * increments it.
	 */
	private int page = 1;
	/**
	 * Query parameters reused by every request; store_id is set once, while page and type are
	 * overwritten as needed.
	 */
	private Map<String, String> params;
	private StoreDetailInfo detailInfo;

	private RelativeLayout headView, search_title_rl, store_logo_bg_rl,
			type_all_rl, all_rl;
	private LinearLayout store_type_ll, type_ll;
	private Button new_btn, sale_btn;
	private ImageView store_collection_iv, store_ziying_iv, head_iv;
	private TextView store_name_tv;
	/**
	 * Sent to the detail screen as its "type" extra: "detail" when opened from the logo area,
	 * empty when opened from the detail row.
	 */
	private String store_id, detailType = "";
	/**
	 * True until the first goods response that carries store info, so the header is filled only
	 * once and later pages don't redraw it.
	 */
	private boolean firstFlag = true;
	/**
	 * Goods type code sent as the "type" parameter: "3" for all goods, "1" for the hot-sale tab.
	 */
	private String type = "3";

	/**
	 * Needs a non-empty "store_id" extra; without one it shows a toast and closes at once, with no
	 * request and no views bound.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wujin_store_index);
		showTitleBackButton();
		store_id = getIntent().getStringExtra("store_id");
		if (MatchUtil.isEmpty(store_id)) {
			ActivityUtil.showShortToast(this, "店铺数据获取失败");
			finish();
		} else {
			ActivityUtil.showDialog(this);
			// init must run before getData, because getData reads new_btn's selected state to
			// choose the service.
			init();
			params = new HashMap<String, String>();
			params.put("store_id", store_id);
			getData();
		}
	}

	/**
	 * Binds the page views and inflates the header layout, with no parent, so it can be added to
	 * the grid as a header row scrolling with the goods.
	 */
	private void init() {
		search_title_rl = (RelativeLayout) findView(R.id.search_title_rl);
		type_all_rl = (RelativeLayout) findView(R.id.type_all_rl);
		type_ll = (LinearLayout) findView(R.id.type_ll);

		list_pull_refresh_view = (PullToRefreshView) findView(R.id.list_pull_refresh_view);
		store_goods_gv = (HeaderGridView) findViewById(R.id.store_goods_gv);
		inflater = LayoutInflater.from(this);
		headView = (RelativeLayout) inflater.inflate(
				R.layout.activity_wujin_store_index_head, null);
		store_type_ll = (LinearLayout) headView
				.findViewById(R.id.store_type_ll);
		store_ziying_iv = (ImageView) headView
				.findViewById(R.id.store_ziying_iv);
		all_rl = (RelativeLayout) headView.findViewById(R.id.all_rl);
		head_iv = (ImageView) headView.findViewById(R.id.head_iv);
		store_name_tv = (TextView) headView.findViewById(R.id.store_name_tv);
		new_btn = (Button) headView.findViewById(R.id.new_btn);
		sale_btn = (Button) headView.findViewById(R.id.sale_btn);
		store_collection_iv = (ImageView) headView
				.findViewById(R.id.store_collection_iv);
		store_logo_bg_rl = (RelativeLayout) headView
				.findViewById(R.id.store_logo_bg_rl);

		store_goods_gv.addHeaderView(headView);
		// 设置滚动监听
		store_goods_gv.setOnScrollListener(this);
		// The adapter holds the same list instance that the response listeners fill, so
		// notifyDataSetChanged is enough to show new items.
		adapter = new StoreSellerListAdapter(this, dataList);
		store_goods_gv.setAdapter(adapter);
		list_pull_refresh_view.setOnFooterRefreshListener(this);
		list_pull_refresh_view.setOnHeaderRefreshListener(this);

		// Both "all" controls start selected to match the initial type "3".
		all_rl.setSelected(true);
		type_all_rl.setSelected(true);
	}

	/**
	 * Builds a pair of 500 ms vertical slides: show moves from one full own height above down into
	 * place, and hide moves from place up by one own height.
	 */
	private void initAnimation() {
		mShowAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		mHideAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
		/** 设置动画时间 */
		mShowAnimation.setDuration(500);
		mHideAnimation.setDuration(500);
	}

	/**
	 * Sends one goods request for the current page and type. Example: after two pull-ups page is
	 * 3, so page=3 goes out and dataList is kept, and the reply is appended after the first two
	 * pages.
	 */
	private void getData() {
		params.put("page", page + "");
		params.put("type", type);
		// Clearing here rather than in the listener empties the grid's data as soon as a fresh
		// first page is asked for.
		if (page == 1) {
			dataList.clear();
		}
		// The new-goods tab uses its own service, and every other state uses the store index
		// service; the URL also serves as the request's queue tag.
		String url = new_btn.isSelected() ? "http://api.shop.example/Public/myapp/index.php?service=store.newgoods"
				: "http://api.shop.example/Public/myapp/index.php?service=Store.index";
		MyApplication
				.getInstance()
				.addToRequestQueue(
						new JsonObjectMapGetRequest(
								url
										+ VolleyUtil.params(params),
								null, goodsListener, errorListener),
						url);
	}

	/**
	 * Dispatches clicks from the page and header views. Tab cases act only when their tab is not
	 * already selected, so a repeat tap sends nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_et:// 搜索
			startActivity(new Intent(this, IndexSearchActivity.class).putExtra(
					"store_id", store_id));
			break;
		// Tapping "all" selects it alone, returns type to "3" and reloads from page 1.
		case R.id.all_rl:// 所有商品
			if (!all_rl.isSelected()) {
				all_rl.setSelected(true);
				new_btn.setSelected(false);
				sale_btn.setSelected(false);
				type = "3";
				page = 1;
				ActivityUtil.showDialog(this);
				getData();
			}
			break;
		// Opens the message list; it needs no store data.
		case R.id.news_btn:
			startActivity(new Intent(this, MessageListActivity.class));
			break;
		case R.id.store_logo_bg_rl:// 店铺详情
			// Reuses detailInfo once it is loaded; otherwise detailListener fetches it and then
			// opens the detail screen.
			detailType = "detail";
			if (!MatchUtil.isEmpty(detailInfo)) {
				goStoreDetailActivity();
			} else {
				ActivityUtil.showDialog(this);
				MyApplication
						.getInstance()
						.addToRequestQueue(
								new JsonObjectMapGetRequest(
										"http://api.shop.example/Public/myapp/index.php?service=Store.Storedetail"
												+ VolleyUtil.params(params),
										null, detailListener, errorListener),
								"http://api.shop.example/Public/myapp/index.php?service=Store.Storedetail");
			}
			break;
		case R.id.store_collection_iv:// 收藏店铺
			// Swaps in a fresh map holding only store_id, dropping page and type; getData puts
			// both back on its next call, so later goods requests still carry them.
			params = new HashMap<String, String>();
			params.put("store_id", store_id);
			ActivityUtil.showDialog(this);
			MyApplication.getInstance().addToRequestQueue(
					new JsonObjectMapGetRequest(
							"http://api.shop.example/Public/myapp/index.php?service=store.addCollect"
									+ VolleyUtil.params(params), null,
							collectListener, errorListener),
					"http://api.shop.example/Public/myapp/index.php?service=store.addCollect");
			break;
		case R.id.new_btn:// 新品
			// The new-goods tab builds its request here instead of calling getData: it resets page
			// to 1 and clears the list, but leaves type as last set, so the previous tab's type
			// code is still sent.
			if (!new_btn.isSelected()) {
				all_rl.setSelected(false);
				new_btn.setSelected(true);
				sale_btn.setSelected(false);
				ActivityUtil.showDialog(this);
				page = 1;
				params.put("page", page + "");
				if (page == 1) {
					dataList.clear();
				}
				MyApplication
						.getInstance()
						.addToRequestQueue(
								new JsonObjectMapGetRequest(
										"http://api.shop.example/Public/myapp/index.php?service=store.newgoods"
												+ VolleyUtil.params(params),
										null, goodsListener, errorListener),
								"http://api.shop.example/Public/myapp/index.php?service=store.newgoods");
			}
			break;
		case R.id.sale_btn:// 热销
			if (!sale_btn.isSelected()) {
				all_rl.setSelected(false);
				new_btn.setSelected(false);
				sale_btn.setSelected(true);
				// Hot-sale switches the type code to "1", and getData then uses the index service
				// because new_btn is now unselected.
				type = "1";
				page = 1;
				ActivityUtil.showDialog(this);
				getData();
			}
			break;
		case R.id.type_all_rl:// 全部商品
			// The header's "all" control checks all_rl's state rather than its own, so both "all"
			// controls share one selection.
			if (!all_rl.isSelected()) {
				all_rl.setSelected(true);
				new_btn.setSelected(false);
				sale_btn.setSelected(false);
				type = "3";
				page = 1;
				ActivityUtil.showDialog(this);
				getData();
			}
			break;
		case R.id.store_type_rl:// 店铺分类
			Intent intent = new Intent(this, StoreCategoryActivity.class);
			intent.putExtra("store_id", store_id);
			startActivity(intent);
			break;
		case R.id.store_detail_rl:// 详情
			// Same flow as the logo area, but the detail screen receives an empty type.
			detailType = "";
			if (!MatchUtil.isEmpty(detailInfo)) {
				goStoreDetailActivity();
			} else {
				ActivityUtil.showDialog(this);
				MyApplication
						.getInstance()
						.addToRequestQueue(
								new JsonObjectMapGetRequest(
										"http://api.shop.example/Public/myapp/index.php?service=Store.Storedetail"
												+ VolleyUtil.params(params),
										null, detailListener, errorListener),
								"http://api.shop.example/Public/myapp/index.php?service=Store.Storedetail");
			}
			break;
		case R.id.store_contact_rl:// 联系卖家
			// Uses the shared params, so the request also carries whatever page and type were last
			// set.
			ActivityUtil.showDialog(this);
			MyApplication
					.getInstance()
					.addToRequestQueue(
							new JsonObjectMapGetRequest(
									"http://api.shop.example/Public/myapp/index.php?service=Store.Storecontact"
											+ VolleyUtil.params(params), null,
									contactListener, errorListener),
							"http://api.shop.example/Public/myapp/index.php?service=Store.Storecontact");
			break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pull-down reloads from the first page; getData clears dataList before sending.
		page = 1;
		getData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pull-up asks for the next page, and the listener appends its goods to the list already
		// shown.
		page = page + 1;
		getData();
	}

	/**
	 * Handles every goods reply. It shows data only when the envelope has data and ret is "200";
	 * any other ret goes to showErrorToast.
	 */
	Response.Listener<JsonObject> goodsListener = new Response.Listener<JsonObject>() {
		public void onResponse(JsonObject json) {
			Log.d(TAG, "店铺首页response : " + json.toString());
			try {
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil
						.json2Obj(json.toString(), DataObjectInfo.class);
				if (!dataObjectInfo.isEmptyData()) {
					if (!MatchUtil.isEmpty(dataObjectInfo)
							&& "200".equals(dataObjectInfo.getRet())) {
						StoreIndexInfo indexInfo = (StoreIndexInfo) JsonUtil
								.json2Obj(dataObjectInfo.getData().toString(),
										StoreIndexInfo.class);
						if (!MatchUtil.isEmpty(indexInfo)) {
							StoreInfo storeInfo = indexInfo.getInfo();
							// The header is filled from the first reply with store info and is
							// left alone on later pages and tab switches.
							if (firstFlag && !MatchUtil.isEmpty(storeInfo)) {
								firstFlag = false;
								VolleyUtil.setBlurImage(head_iv,
										storeInfo.getStore_logo(), 500, 300);
								store_name_tv.setText(storeInfo.getStore_name());
								if ("1".equals(storeInfo.getIsProprietary())) {// 是否自营
									store_ziying_iv.setVisibility(View.VISIBLE);
								} else {
									store_ziying_iv.setVisibility(View.GONE);
								}
							}
							// A page with no goods adds nothing, so an empty pull-up leaves the
							// grid unchanged.
							if (!MatchUtil.isEmpty(indexInfo.getGoods())) {
								dataList.addAll(indexInfo.getGoods());
							}
						}
					} else {
						VolleyUtil.showErrorToast(
								WuJinStoreIndexActivity.this, dataObjectInfo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(WuJinStoreIndexActivity.this,
						R.string.json_error);
			} finally {
				// Runs on success, error code or parse failure alike, so both refresh indicators
				// are always stopped and the dialog closed.
				adapter.setData(dataList);
				Log.d(TAG, "dataList.size===" + dataList.size());
				adapter.notifyDataSetChanged();
				ActivityUtil.dismissDialog();
				list_pull_refresh_view.onFooterRefreshComplete();
				list_pull_refresh_view.onHeaderRefreshComplete();
			}
		}
	};
	/**
	 * Shows the server's message when collecting succeeds, and the fixed failure toast on a
	 * non-"200" ret or an exception.
	 */
	Response.Listener<JsonObject> collectListener = new Response.Listener<JsonObject>() {
		public void onResponse(JsonObject json) {
			Log.d(TAG, "店铺收藏response : " + json.toString());
			try {
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil
						.json2Obj(json.toString(), DataObjectInfo.class);
				if (!dataObjectInfo.isEmptyData()) {
					if (!MatchUtil.isEmpty(dataObjectInfo)
							&& "200".equals(dataObjectInfo.getRet())) {
						DataMsgInfo dataMsgInfo = (DataMsgInfo) JsonUtil
								.json2Obj(dataObjectInfo.getData().toString(),
										DataMsgInfo.class);
						if (!MatchUtil.isEmpty(dataMsgInfo)) {
							ActivityUtil.showShortToast(
									WuJinStoreIndexActivity.this,
									dataMsgInfo.getMsg());
						}
					} else {
						ActivityUtil.showShortToast(
								WuJinStoreIndexActivity.this, "收藏失败");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(WuJinStoreIndexActivity.this,
						"收藏失败");
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};
	/**
	 * Reads the contact reply, preferring getTel and falling back to getShouji; a number leads to
	 * a call prompt, and its absence to a "no contact info" toast.
	 */
	Response.Listener<JsonObject> contactListener = new Response.Listener<JsonObject>() {
		public void onResponse(JsonObject json) {
			Log.d(TAG, "联系卖家response : " + json.toString());
			try {
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil
						.json2Obj(json.toString(), DataObjectInfo.class);
				if (!dataObjectInfo.isEmptyData()) {
					if (!MatchUtil.isEmpty(dataObjectInfo)
							&& "200".equals(dataObjectInfo.getRet())) {
						StoreContactInfo contactInfo = (StoreContactInfo) JsonUtil
								.json2Obj(dataObjectInfo.getData().toString(),
										StoreContactInfo.class);
						if (!MatchUtil.isEmpty(contactInfo)) {
							String tel = "";
							if (!MatchUtil.isEmpty(contactInfo.getTel())) {
								tel = contactInfo.getTel();
							} else if (!MatchUtil.isEmpty(contactInfo
									.getShouji())) {
								tel = contactInfo.getShouji();
							}
							if (!MatchUtil.isEmpty(tel)) {
								callPhone(tel);
							} else {
								ActivityUtil
										.showShortToast(
												WuJinStoreIndexActivity.this,
												"暂无联系信息");
							}
						}
					} else {
						ActivityUtil.showShortToast(
								WuJinStoreIndexActivity.this, "暂无联系信息");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(WuJinStoreIndexActivity.this,
						"暂无联系信息");
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};
	/**
	 * Caches the parsed detail in detailInfo so later detail clicks skip the request.
	 */
	Response.Listener<JsonObject> detailListener = new Response.Listener<JsonObject>() {
		public void onResponse(JsonObject json) {
			Log.d(TAG, "店铺详情response : " + json.toString());
			try {
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil
						.json2Obj(json.toString(), DataObjectInfo.class);
				if (!dataObjectInfo.isEmptyData()) {
					if (!MatchUtil.isEmpty(dataObjectInfo)
							&& "200".equals(dataObjectInfo.getRet())) {
						detailInfo = (StoreDetailInfo) JsonUtil.json2Obj(
								dataObjectInfo.getData().toString(),
								StoreDetailInfo.class);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				ActivityUtil.dismissDialog();
				// Called from finally, so the detail screen opens even when the request or parsing
				// fails, carrying detailInfo as it then stands.
				goStoreDetailActivity();
			}
		}
	};

	/**
	 * Passes the detail object, the store id and detailType to the detail screen.
	 */
	private void goStoreDetailActivity() {
		Intent intent = new Intent(this, StoreDetailActivity.class);
		intent.putExtra("detail", detailInfo);
		intent.putExtra("store_id", store_id);
		intent.putExtra("type", detailType);
		startActivity(intent);
	}

	/**
	 * Asks for confirmation first; only a confirmed result starts ACTION_CALL, which dials
	 * directly and needs the call-phone permission.
	 */
	private void callPhone(final String tel) {
		new MyAlertDialog(this, "是否要拨打：" + tel, new MyAlertDialog.MyAlertDialogUser() {
			@Override
			public void onResult(boolean confirm, Bundle bundle) {
				if (confirm) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + tel));
					startActivity(intent);
				}
			}
		}).show();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Shows the header's type bar once the first visible item is past the header row, and hides it
	 * while the header row is the first visible item.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Log.d(TAG, "firstVisibleItem===" + firstVisibleItem);
		View view2 = store_goods_gv.getChildAt(firstVisibleItem);

		store_goods_gv.getChildAt(totalItemCount - 1 - firstVisibleItem);
		// Position 0 is the header row, so firstVisibleItem >= 1 means the header row has scrolled
		// fully off the top.
		if (firstVisibleItem >= 1) {
			if (view2 != null) {
				if (-269 >= view2.getY()) {
					type_ll.setVisibility(View.VISIBLE);
				}
				Log.d("TAG", "view2.getY()" + view2.getY());
			}
			Log.d(TAG, "走到这");
			// This call sets the bar's final state in this branch, whatever the position check
			// above decided.
			type_ll.setVisibility(View.VISIBLE);
		} else {
			if (view2 != null) {
				if (-269 >= view2.getY()) {
					type_ll.setVisibility(View.VISIBLE);
				}
				Log.d("TAG", "view2.getY()" + view2.getY());
			}
			// Hides the bar whenever the header row is still at the top, whatever the position
			// check above decided.
			type_ll.setVisibility(View.GONE);
		}
	}
}
