/*
 * Runs a keyword search over goods or stores, where type "0" means goods and any other value means
 * stores, and shows saved search history. Each text change either sends a fresh store search or,
 * once the box is empty in store mode, reloads history saved through SharedUtil. The search button
 * instead hands the keyword to GoodsListActivity. Store results page through the shared params
 * map: onFooterRefresh adds a "page" key, the listener appends when that key is present and
 * replaces otherwise, and its finally block removes the key. Since type is public and read at each
 * call, its value at that moment picks the goods or store branch.
 */
package com.elbevia.hardware.activity.index.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.goods.GoodsListActivity;
import com.elbevia.hardware.adapter.SearchAdapter;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.SearchGoodsInfo;
import com.elbevia.hardware.model.SearchStoreInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.view.popupwindow.PopChooseSearch;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexSearchActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	private final String TAG = IndexSearchActivity.class.getSimpleName();
	public EditText search_et;// 搜索框
	public ImageView choose_search_iv;// 选择搜索

	private LinearLayout choose_search_ll;// 选择搜索商品或者店铺
	private TextView choose_search_tv;// 显示选择搜索商品或者店铺
	public TextView history_search_tv;// 显示历史记录
	private TextView close_tv;// 关闭activity
	public String type = "0"; // 搜索类型
	public String search;
	public String searchGoods;
	public String searchStore;
	private String store_id;
	public PullToRefreshView list_pull_refresh_view;// 下拉上拉加载视图
	/**
	 * Query values sent with each store search: "num" is set once in onCreate, and "store_id" only
	 * when the launching intent carries one. "store_name" is rewritten on every search, and "page"
	 * exists only while a load-more is in flight.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	private ListView data_lv;// item;
	private String url;
	public List<SearchGoodsInfo> goodsList = new ArrayList<SearchGoodsInfo>();
	public List<SearchStoreInfo> storeList = new ArrayList<SearchStoreInfo>();
	public SearchAdapter adapter;
	private String num = "20";// 分页
	/**
	 * Set to 1 when a fresh result arrives and to the requested page after a successful load-more.
	 * A failed load-more leaves it unchanged, so the next pull asks for the same page again.
	 */
	private int page = 1;// 已加载的店铺页数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_search);
		// init must run first because the store_id branch below hides and pads views that init
		// looks up.
		init();
		params.put("num", num);
		store_id = this.getIntent().getStringExtra("store_id");
		if (!MatchUtil.isEmpty(store_id)) {
			params.put("store_id", store_id);
			choose_search_ll.setVisibility(View.GONE);
			search_et.setPadding(10, 0, 10, 0);
		}

	}

	private void init() {
		search_et = (EditText) this.findView(R.id.search_et);
		choose_search_iv = (ImageView) this.findView(R.id.choose_search_iv);
		choose_search_ll = (LinearLayout) this.findView(R.id.choose_search_ll);
		choose_search_tv = (TextView) this.findView(R.id.choose_search_tv);
		history_search_tv = (TextView) this.findView(R.id.history_search_tv);
		close_tv = (TextView) this.findView(R.id.close_tv);
		list_pull_refresh_view = (PullToRefreshView) this.findView(R.id.list_pull_refresh_view);
		choose_search_ll = (LinearLayout) this.findView(R.id.choose_search_ll);
		data_lv = (ListView) this.findView(R.id.data_lv);
		// type still holds its initial "0" at this point, so history starts hidden.
		if ("0".equals(type)) {
			history_search_tv.setVisibility(View.GONE);
		} else {
			history_search_tv.setVisibility(View.VISIBLE);
		}
		// 设置下拉刷新frame
		list_pull_refresh_view.setOnFooterRefreshListener(this);
		list_pull_refresh_view.setOnHeaderRefreshListener(this);
		// 设置监听
		choose_search_ll.setOnClickListener(new MyOnClickListener());
		close_tv.setOnClickListener(new MyOnClickListener());
		choose_search_iv.setOnClickListener(new MyOnClickListener());
		// The adapter gets goodsList itself. Because goodsList and storeList are later reassigned
		// rather than filled, each change is pushed with setData.
		adapter = new SearchAdapter(IndexSearchActivity.this, type, goodsList);
		data_lv.setAdapter(adapter);
		list_pull_refresh_view.setPullUpLock(false);
		list_pull_refresh_view.setPullDownLock(false);
		search = search_et.getText().toString();

		search_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Every keystroke that leaves text in the box starts a fresh search, and clearing
				// the box falls back to history only in store mode.
				if (!MatchUtil.isEmpty(search_et.getText().toString())) {
					initSearch(true);
					list_pull_refresh_view.setPullUpLock(true);
					list_pull_refresh_view.setPullDownLock(true);
				} else {
					if ("0".equals(type)) {
						history_search_tv.setVisibility(View.GONE);
						list_pull_refresh_view.setPullUpLock(false);
						list_pull_refresh_view.setPullDownLock(false);
					} else {
						history_search_tv.setVisibility(View.VISIBLE);
						initHistory();
						list_pull_refresh_view.setPullUpLock(false);
						list_pull_refresh_view.setPullDownLock(false);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	// 网络数据
	private void initSearch(boolean initFlag) {
		// Only store mode sends a request. initFlag true drops the current store list first, while
		// false keeps it so a load-more response appends to it.
		Log.d(TAG, type);
		if ("0".equals(type)) {
			history_search_tv.setVisibility(View.GONE);

		} else {
			history_search_tv.setVisibility(View.VISIBLE);
			url = "http://api.shop.example/Public/myapp/index.php?service=Search.getStoreListByStoreName";
			searchStore = search_et.getText().toString();
			if (initFlag) {
				storeList = new ArrayList<SearchStoreInfo>();
			}

			// Rewriting store_name from the box on each call keeps a load-more on the same keyword
			// the user currently sees.
			params.put("store_name", searchStore);
			MyApplication.getInstance().addToRequestQueue(
					new JsonObjectMapGetRequest(url + VolleyUtil.params(params), null, listener, errorListener), url);
		}
	}

	// 历史数据
	private void initHistory() {
		if ("0".equals(type)) {
			history_search_tv.setVisibility(View.GONE);
			searchGoods = "";
			try {
				// History is stored as a JSON array string. A parse failure is ignored, and an
				// empty or missing result is replaced by an empty list so the adapter receives a
				// list.
				String goodsJson = SharedUtil.getString(this, "history_search_goods", "");
				goodsList = JsonUtil.jsonArray2List(goodsJson.toString(), new TypeToken<List<SearchGoodsInfo>>() {
				});
			} catch (Exception e) {
			}
			if (MatchUtil.isEmpty(goodsList)) {
				goodsList = new ArrayList<SearchGoodsInfo>();
			}

			adapter.setData(type, goodsList);

		} else {
			history_search_tv.setVisibility(View.VISIBLE);
			searchStore = "";
			try {
				String storeJson = SharedUtil.getString(this, "history_search_stroe", "");
				storeList = JsonUtil.jsonArray2List(storeJson.toString(), new TypeToken<List<SearchStoreInfo>>() {
				});
			} catch (Exception e) {
			}

			if (MatchUtil.isEmpty(storeList)) {
				storeList = new ArrayList<SearchStoreInfo>();
			}

			adapter.setData(type, storeList);
		}
		// Invalidated rather than changed, since the list object behind the adapter may have been
		// swapped.
		adapter.notifyDataSetInvalidated();
	};

	// 处理点击事件
	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.close_tv:
					IndexSearchActivity.this.finish();
					break;
				case R.id.choose_search_ll:
					new PopChooseSearch(IndexSearchActivity.this, v, choose_search_tv);
					break;
				case R.id.choose_search_iv:
					// The keyword is handed to the goods list screen and this screen closes, so
					// back returns to the screen that opened the search.
					search = search_et.getText().toString();
					if (!MatchUtil.isEmpty(search)) {
						Intent intent = new Intent(IndexSearchActivity.this, GoodsListActivity.class);
						intent.putExtra("search", search);
						intent.putExtra("isSearch", "search");
						startActivity(intent);
						IndexSearchActivity.this.finish();

					} else {
						ActivityUtil.showShortToast(IndexSearchActivity.this, "搜索关键字不能为空，请输入搜索关键字！");
					}

					break;
				default:
					break;
			}
		}

	}

	Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "搜索返回response : " + response.toString());
			try {
				DataArrayInfo info = JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
				if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
					VolleyUtil.showErrorToast(IndexSearchActivity.this, info);
				} else {

					if ("0".equals(type)) {
						List<SearchGoodsInfo> lastList = new ArrayList<SearchGoodsInfo>();
						try {
							lastList = JsonUtil.jsonArray2List(info.getData().toString(), new TypeToken<List<SearchGoodsInfo>>() {
							});
						} catch (Exception e) {

						}
						// A "page" key means this response answers a load-more, so results are
						// appended; without it they replace the list.
						if (params.containsKey("page")) {
							goodsList.addAll(lastList);
						} else {
							goodsList = lastList;
						}
					} else {
						List<SearchStoreInfo> lastList = new ArrayList<SearchStoreInfo>();
						try {
							lastList = JsonUtil.jsonArray2List(info.getData().toString(), new TypeToken<List<SearchStoreInfo>>() {
							});
						} catch (Exception e) {
						}
						if (params.containsKey("page")) {
							storeList.addAll(lastList);
							page = Integer.parseInt(params.get("page"));
						} else {
							storeList = lastList;
							page = 1;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(IndexSearchActivity.this, R.string.json_error);
			} finally {
				// Runs even after an error, so the adapter is pointed at whichever list object is
				// current.
				if ("0".equals(type)) {
					adapter.setData(type, goodsList);
				} else {
					adapter.setData(type, storeList);
				}

				// A load-more response closes the footer refresh; a fresh one closes the header
				// refresh and invalidates the list.
				if (params.containsKey("page")) {
					adapter.notifyDataSetChanged();
					list_pull_refresh_view.onFooterRefreshComplete();
				} else {
					adapter.notifyDataSetInvalidated();
					list_pull_refresh_view.onHeaderRefreshComplete();
				}
				// Dropping the key makes the next typed search or pull-down a fresh first-page
				// request. For example, after page 2 loads, page becomes 2 and the next pull asks
				// for "3".
				params.remove("page");
			}
		}

	};

	// 下拉加载
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		// In goods mode initSearch sends nothing, so the header refresh is closed here straight
		// away.
		initSearch(true);
		if ("0".equals(type)) {
			view.onHeaderRefreshComplete();
		}
	}

	// 上拉加载
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Goods mode has no paging here, so the footer refresh ends at once without a request.
		if ("0".equals(type)) {
			view.onFooterRefreshComplete();
			return;
		}
		// Each load-more asks for the page after the last one loaded.
		params.put("page", String.valueOf(page + 1));
		initSearch(false);
	}

}
