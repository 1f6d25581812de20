/*
 * Shows a paged list of goods, fetched from the store goods-list service when a store_id extra
 * arrives without a search, and from the search service otherwise. The search request also carries
 * filter values chosen in a PopSearchWindow and a sort order. onCreate reads the intent extras and
 * sends the first request. After that, pull-down, pull-up, the filter confirm button and the price
 * and sales headers each set page and request again. Both response listeners append to the shared
 * dataList, clear it when page is 1, and advance page only after a non-empty batch, so page holds
 * the next page to fetch. Filter values stay in fields until the popup is confirmed again.
 */
package com.elbevia.hardware.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.elbevia.hardware.activity.index.search.IndexSearchActivity;
import com.elbevia.hardware.activity.personalcenter.message.MessageListActivity;
import com.elbevia.hardware.adapter.GoodsListAdapter;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.entity.PropsInfo;
import com.elbevia.hardware.model.SearchInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.view.popupwindow.PopSearchWindow;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsListActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
		View.OnClickListener, AdapterView.OnItemClickListener {

	private PullToRefreshView list_pull_refresh_view;// 刷新控件
	private final String TAG = GoodsListActivity.class.getSimpleName();// TAG
	private List<GoodsListInfo> dataList = new ArrayList<GoodsListInfo>(); // 商品数据列表
	private ListView data_lv; // 列表控件
	private GoodsListAdapter adapter; // 适配器
	/**
	 * Used only by the store-mode pull gestures; it is never cleared, and the page entry is
	 * overwritten on each pull. onCreate and getsearchGoods build their own local maps instead.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	/**
	 * These two flags record which gesture started the request in flight; storelistener reads them
	 * in its finally block to close the matching indicator.
	 */
	private boolean onFooterRefresh = false; // 是否上拉加载更多
	private boolean onHeaderRefresh = false; // 是否下拉刷新更多
	/**
	 * Holds the intent value and is sent with every store request; cate_id below is the copy that
	 * search requests send, and the popup can overwrite it.
	 */
	private String cateid; // 分类id
	private String store_id; // 店铺id
	private TextView show_null_tv; // 显示数据为空时的自定义提示控件
	private ImageView top_iv; // 回到顶部控件
	private EditText search_et;
	private SearchInfo searchInfo; // 搜索模型信息
	private String isSearch; // 判断拦截过来的页面 是从何处拦截的
	private String search; // 搜索内容

	private List<PropsInfo> propsList;

	private TextView screen_tv;  //筛选

	/**
	 * These tag values are stored on the sort arrow views and appended to a column name to form
	 * the order parameter, e.g. "price asc".
	 */
	private String desc="desc";//降序标志
	private String asc="asc";//升序标志
	/**
	 * Each of these holds the last result of its matching getter and is reset to an empty string
	 * at the start of that getter.
	 */
	private  String searchvalue = "";
	private String brandvalue = "";
	private String region_idvalue = "";
	private String  pricevalue= "";
	private String poprvalue = "";
	private LinearLayout price_ll; //价格筛选控件
	private LinearLayout  sales_ll; //销量筛选控件
	private LinearLayout screen_ll; //筛选控件
	private ImageView price_iv,sales_iv;

	private String serc;  //排序的方式
	/**
	 * Set by the price and sales headers; storelistener reads it to choose a full invalidate and
	 * then resets it.
	 */
	private boolean sortFlag = false;

	/**
	 * Starts at 1 and names the next page to request; both listeners increment it after appending
	 * a non-empty batch.
	 */
	private int page = 1;//数据请求的页码

	/**
	 * Static so the static showCoverImg can reach it; loadView assigns it from the layout.
	 */
	private static ImageView coverImg;

	private PopSearchWindow pop; // 返回视图
	private Map<String, String> categoryMap;
	private Map<String, String> brandMap;
	private Map<String, String> regionMap;
	private Map<String, String> priceMap;
	private Map<String, String> propsMap;


	private Button btn;//确定按钮
	private String  cate_id ;  //分类ID
	private String brand ; //品牌
	private String region_id ;//筛选数据 地区Id;
	private String price ; //筛选数据 价格
	private String props; //筛选数据 属性

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);
		Log.d(TAG, "商品列表");

		showTitleBackButton(); //显示返回键
		// pop is built before loadView runs, because loadView takes the popup's confirm button.
		pop = new PopSearchWindow(coverImg, this);// 加载screenview控件

		// 获取数据
		cateid = getIntent().getStringExtra("cate_id");
		store_id = getIntent().getStringExtra("store_id");
		isSearch = getIntent().getStringExtra("isSearch");
		search = getIntent().getStringExtra("search");

		// 加载控件
		loadView();
		// 判断拦截过来的页面 是从何处拦截的
		if (!MatchUtil.isEmpty(isSearch) && !MatchUtil.isEmpty(search)) {
			getsearchGoods();
		} else if (!MatchUtil.isEmpty(store_id)) {
			// Store mode hides the filter bar, since the store request sends no filter values.
			screen_ll.setVisibility(View.GONE);
			// 店铺详情 列表展示
			ActivityUtil.showDialog(this);
			// A local map that only holds store_id and cate_id, so this first store request sends
			// no page value.
			Map<String, String> params = new HashMap<String, String>();
			params.put("store_id", store_id);
			params.put("cate_id", cateid);
			MyApplication.getInstance().addToRequestQueue(
					new JsonObjectMapGetRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=store.getGoodsList"
							+ VolleyUtil.params(params), null,
							storelistener, errorListener),
					"http://api.hardware-shop.example/Public/myapp/index.php?service=store.getGoodsList");
		} else {
			// 首页请求数据 
			cate_id =  cateid;
			getsearchGoods();
		}

	}

	private void loadView() {
		search_et = (EditText) findView(R.id.search_et);
		price_ll = (LinearLayout) findView(R.id.price_ll);
		screen_ll = (LinearLayout) findView(R.id.screen_ll);
		coverImg = (ImageView) findView(R.id.coverImg);
		price_iv = (ImageView) findView(R.id.price_iv);
		show_null_tv = (TextView) findView(R.id.show_null_tv);
		sales_iv = (ImageView) findView(R.id.sales_iv);
		sales_ll = (LinearLayout) findView(R.id.sales_ll);
		screen_tv = (TextView) findView(R.id.screen_tv);
		data_lv = (ListView) findView(R.id.data_lv);
		top_iv = (ImageView) findView(R.id.top_iv);
		list_pull_refresh_view = (PullToRefreshView) findView(R.id.list_pull_refresh_view);

		// 设置刷新控件监听器
		list_pull_refresh_view.setOnFooterRefreshListener(this);
		list_pull_refresh_view.setOnHeaderRefreshListener(this);
		screen_ll.setOnClickListener(this);

		// 设置adapter
		adapter = new GoodsListAdapter(this, dataList);
		data_lv.setAdapter(adapter);
		
		btn =  pop.getButton();
		
		// The order matters: loadPopDate must read the selections before the request is built, and
		// page must be 1 so the listener replaces the old rows instead of appending to them.
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.hideHelpImg();
				pop.getPopupWindow().dismiss();
				dataList.clear();
				adapter.notifyDataSetChanged();
				loadPopDate();
				page = 1;
				getsearchGoods();
			}
		});

		data_lv.setOnItemClickListener(this);
		data_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// The back-to-top button shows once the first visible row is past index 0;
				// visibility is only set when it changes, because onScroll fires on every scroll
				// step.
				if(firstVisibleItem>0){
					
					if(top_iv.getVisibility()!=View.VISIBLE){
						top_iv.setVisibility(View.VISIBLE);
					}
				} else {
					if(top_iv.getVisibility()!=View.GONE){
						top_iv.setVisibility(View.GONE);
					}
				}
			}
		});
	}


	/**
	 * @Title: loadPopDate
	 * @Description: 加载数据
	 */

	private void loadPopDate() {
		// Each popup map is reduced to one string before any map is cleared, so the read always
		// sees the current selection.
		categoryMap = pop.getcategoryMap();
		cate_id = getMapcategoryMap(categoryMap);
		brandMap = pop.getbrandMap();
		brand = getbrandMapVaule(brandMap);
		regionMap = pop.getregionMap();
		region_id = getregionMapVaule(regionMap);
		priceMap = pop.getpriceMap();
		price = getpriceMapVaule(priceMap);
		propsMap = pop.getpropsMap();
		props = getMapVauleMethod(propsMap);

		// 清空数据
		categoryMap.clear();
		regionMap.clear();
		brandMap.clear();
		priceMap.clear();
		propsMap.clear();
	}

	// 添加监听事件  在公共的筛选控件添加  保存的Map集合获取key和value方法，用于循环遍历		
	/*FOR分类：cate_id
	取出key所对应的value值(获得分类cate_id)*/
	public String getMapcategoryMap(Map<String, String> map) {
		// Joins every value in the map's iteration order with no separator; e.g. a single entry
		// with value "12" gives "12". A null or empty map gives "", so getsearchGoods then leaves
		// cate_id out.
		searchvalue = "";
		if (map != null) {
			// 通过Map.keySet遍历key和value
			Set<String> set = map.keySet();
			if (set != null) {
				for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
					// 获得key
					String key = it.next();
					// 经过map.get()方法获得当前的的key对应的value
					String  values = map.get(key);
					searchvalue += values;
					System.out.println("key = " + key+"searchvalue"+searchvalue);

				}
			}
		}
		return searchvalue;
	}
	/*品牌：brand
	取出key所对应的value值(获得分类brand)*/
	public String getbrandMapVaule(Map<String, String> map) {
		// Same joining rule as the category getter, applied to the brand selection.
		brandvalue = "";
		if (map != null) {
			// 通过Map.keySet遍历key和value
			Set<String> set = map.keySet();
			if (set != null) {
				for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
					// 获得key
					String key = it.next();
					// 经过map.get()方法获得当前的的key对应的value
					String  values = map.get(key);
					brandvalue += values;
					System.out.println("key = " + key+"brandvalue"+brandvalue);

				}
			}
		}
		return brandvalue;
	}
	/*地区 region_id
	取出key所对应的value值(获得分类region_id)*/
	public String getregionMapVaule(Map<String, String> map) {
		// Same joining rule, applied to the region selection.
		region_idvalue = "";
		if (map != null) {
			// 通过Map.keySet遍历key和value
			Set<String> set = map.keySet();
			if (set != null) {
				for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
					// 获得key
					String key = it.next();
					// 经过map.get()方法获得当前的的key对应的value
					String  values = map.get(key);
					region_idvalue += values;
					System.out.println("key = " + key+"region_idvalue"+region_idvalue);

				}
			}
		}
		return region_idvalue;
	}

	/*价格 price
	取出key所对应的value值(获得分类price)*/
	public String getpriceMapVaule(Map<String, String> map) {
		// Same joining rule, applied to the price selection.
		pricevalue = "";
		if (map != null) {
			// 通过Map.keySet遍历key和value
			Set<String> set = map.keySet();
			if (set != null) {
				for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
					// 获得key
					String key = it.next();
					// 经过map.get()方法获得当前的的key对应的value
					String  values = map.get(key);
					pricevalue += values;
					System.out.println("key = " + key+"pricevalue"+pricevalue);

				}
			}
		}
		return pricevalue;
	}
	
	/*筛选条件 props
	取出key所对应的value值(获得分类props)*/
	private String str ="" ; 
	public String getMapVauleMethod(Map<String, String> map) {
		// Props values are joined with ";" and the trailing one is cut off; e.g. values "12" and
		// "7" give "12;7;", which becomes "12;7". An empty map returns null, so no props parameter
		// is sent.
		str = "";
		if (map != null) {
			// 通过Map.keySet遍历key和value
			Set<String> set = map.keySet();
			if (set != null) {
				for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
					// 获得key
					String key = it.next();
					// 经过map.get()方法获得当前的的key对应的value
					String  values = map.get(key);
					 str += values + ";"; // 筛选条件
				}
			}
		}
		if (!MatchUtil.isEmpty(str)) { // 去除末尾的分号
			poprvalue = str.substring(0, str.length() - 1);
		}else {
			poprvalue = null;
		}
		return poprvalue;
	}





	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_et:
			startActivity(new Intent(this, IndexSearchActivity.class));
			break;
		case R.id.price_ll: // 价格筛选  
			sortFlag = true;
			// The tag is null before the first tap, so the first tap sets asc and shows the up
			// arrow; later taps alternate between desc and asc.
			if(asc.equals(price_iv.getTag())) { //若当前为升序
				price_iv.setTag(desc); //设置为当前状态为降序
				price_iv.setImageResource(R.drawable.goods_sort_default);
			} else { 				//升序
				price_iv.setTag(asc); 
				price_iv.setImageResource(R.drawable.goods_sort_up);
			}

			// serc keeps only the most recently tapped header, so a price sort replaces any sales
			// sort.
			serc = "price " + price_iv.getTag();
			page = 1;
			getsearchGoods();
			break;
		case R.id.sales_ll: //销量排序
			sortFlag = true;
			 //若当前为升序
			if(asc.equals(sales_iv.getTag())) {
				sales_iv.setTag(desc); //设置为当前状态为降序
				sales_iv.setImageResource(R.drawable.goods_sort_default);    
			} else { 				//升序
				sales_iv.setTag(asc); 
				sales_iv.setImageResource(R.drawable.goods_sort_up);
			}

			// The sales header sorts by add_time, giving e.g. "add_time asc"; this header keeps
			// its own tag, separate from the price tag.
			serc = "add_time " + sales_iv.getTag();
			page = 1;
			getsearchGoods();
			break;
		case R.id.screen_ll: // 显示筛选二级列表
			showCoverImg();
			// The popup gets the searchInfo from the latest search response; it stays null until a
			// response has been parsed.
			pop.popAwindow(coverImg, searchInfo);
			break;
		case R.id.top_iv:
			data_lv.setSelection(0);
			break;
		case R.id.news_btn:// 我的消息
			startActivity(new Intent(this, MessageListActivity.class));
			break;
		}
	}

	/**
	 * 加载数据response监听器
	 */
	Response.Listener<JsonObject> storelistener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "response : " + response.toString());
			// dataList获取数据成功后刷新adapter
			try {

				DataArrayInfo info = (DataArrayInfo) JsonUtil.json2Obj(
						response.toString(), DataArrayInfo.class);
				// Rows are handled only when the response parses and its ret equals the string
				// "200"; any other result goes to the error toast.
				if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) { // 商品列表

					List<GoodsListInfo> list = new ArrayList<GoodsListInfo>();

					// A data array that fails to parse becomes an empty list and is then handled
					// as the end of the data.
					try {
						list = JsonUtil.jsonArray2List(
								info.getData().toString(),
								new TypeToken<List<GoodsListInfo>>() {
								});
					} catch (Exception e) {
						list = new ArrayList<GoodsListInfo>();
					}

					// Page 1 means a first load or a pull-down, so the old rows are replaced
					// rather than appended to.
					if (page == 1) {
						dataList.clear();
					}
					if (!MatchUtil.isEmpty(list)) { // 当数据不为空，将数据加载到view上
											// 并刷新view
						dataList.addAll(list);
						page++;
						adapter.setData(dataList);
						// After the increment, page 2 means this batch was the first page, so the
						// whole list is redrawn.
						if (page == 2) {
							adapter.notifyDataSetInvalidated();
						} else {
							adapter.notifyDataSetChanged();
						}
					} else { // 否则禁用上拉刷新
						adapter.setData(dataList);
						// An empty batch sets the pull-up lock to false; onHeaderRefresh sets it
						// back to true.
						list_pull_refresh_view.setPullUpLock(false);
					}

					// Pull-down and sort results get a full invalidate; the flag is reset here so
					// later page loads use notifyDataSetChanged.
					if (onHeaderRefresh || sortFlag) { // 判断是否下拉刷新或者筛选时刷新
						sortFlag = false;
						adapter.notifyDataSetInvalidated();
					} else { // 其他情况加载数据并刷新view
						adapter.notifyDataSetChanged();
					}

				} else { // 否则吐司异常提示
					VolleyUtil.showErrorToast(GoodsListActivity.this, info);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(GoodsListActivity.this,
						R.string.json_error);
			} finally {
				// 判断刷新模式，关闭相应刷新
				if (onFooterRefresh) {
					onFooterRefresh = false;
					list_pull_refresh_view.onFooterRefreshComplete();
				} else if (onHeaderRefresh) {
					onHeaderRefresh = false;
					list_pull_refresh_view.onHeaderRefreshComplete();
				} else {
					ActivityUtil.dismissDialog();
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		// The popup is dismissed before the activity's window is torn down.
		pop.getPopupWindow().dismiss();
		super.onDestroy();
	}

	/**
	 * 上拉刷新
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		onFooterRefresh = true;
		// The page value only reaches the store request; getsearchGoods builds its own map from
		// the same page field.
		params.put("page", page + "");
		if (!MatchUtil.isEmpty(store_id)) {
			screen_tv.setVisibility(View.GONE);
			// 店铺详情 列表展示
			params.put("store_id", store_id);
			params.put("cate_id", cateid);
			MyApplication.getInstance().addToRequestQueue(
					new JsonObjectMapGetRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=store.getGoodsList"
							+ VolleyUtil.params(params), null,
							storelistener, errorListener),
					"http://api.hardware-shop.example/Public/myapp/index.php?service=store.getGoodsList");
		} else {
			getsearchGoods();
		}

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		onHeaderRefresh = true;
		// Resetting page to 1 makes the listener clear the list before the first page arrives.
		page = 1;
		list_pull_refresh_view.setPullUpLock(true);
		if (!MatchUtil.isEmpty(store_id)) {
			screen_tv.setVisibility(View.GONE);
			// 店铺详情 列表展示
			params.put("page", page + "");
			params.put("store_id", store_id);
			params.put("cate_id", cateid);
			MyApplication.getInstance().addToRequestQueue(
					new JsonObjectMapGetRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=store.getGoodsList"
							+ VolleyUtil.params(params), null,
							storelistener, errorListener),
					"http://api.hardware-shop.example/Public/myapp/index.php?service=store.getGoodsList");
		} else {
			getsearchGoods();
		}
	}

	private static void showCoverImg() {

		coverImg.setVisibility(View.VISIBLE);
		coverImg.setBackgroundResource(R.drawable.coverimg);
		
	}

	/**
	 * 搜索展示 商品数据
	 */
	private void getsearchGoods() {
		// The dialog is shown on every search call, pulls included; searchGoodslistener dismisses
		// it in its finally block.
		ActivityUtil.showDialog(this);
		// A fresh map is built on each call, and empty values are left out; e.g. brand "" sends no
		// brand parameter. page and page_num "10" are always sent.
		Map<String, String> params = new HashMap<String, String>();
		if (!MatchUtil.isEmpty(search)) {
			params.put("keyword", search);
		} 
		
		if (!MatchUtil.isEmpty(brand)) {
			params.put("brand", brand);
		}
		if (!MatchUtil.isEmpty(region_id)) {
			params.put("region_id", region_id);
		}
		
		if (!MatchUtil.isEmpty(cate_id)) {
			params.put("cate_id", cate_id);
		}
		
		if (!MatchUtil.isEmpty(price)) {
			params.put("price", price);
		}
		
		if (!MatchUtil.isEmpty(props)) {
			params.put("props", props);
		}
		
		if (!MatchUtil.isEmpty(serc)) {
			params.put("order", serc);
		}
		
		params.put("page", page+"");
		params.put("page_num", "10");
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapPostRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=Search.searchGoods"
						+ VolleyUtil.params(params), null, searchGoodslistener,
						errorListener), "http://api.hardware-shop.example/Public/myapp/index.php?service=Search.searchGoods");
	}

	

	/**
	 * 搜索列表加载数据监听
	 */
	Response.Listener<JsonObject> searchGoodslistener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "首页搜索数据response : " + response.toString());
			try {
				DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(
						response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(info)) {
					if ("200".equals(info.getRet())) { // 首页搜索列表
						// The parsed SearchInfo is kept in a field so the filter popup can be
						// built from it.
						searchInfo = (SearchInfo) JsonUtil.json2Obj(info
								.getData().toString(), SearchInfo.class);
						if (!MatchUtil.isEmpty(info.getData())) {
							if (page == 1) {
								dataList.clear();
							}
							List<GoodsListInfo> tempList = searchInfo
									.getGoods_list();
							// A non-empty batch makes the list visible again in case an earlier
							// empty first page had hidden it.
							if (!MatchUtil.isEmpty(tempList)) {
								show_null_tv.setVisibility(View.GONE);
								data_lv.setVisibility(View.VISIBLE);
								dataList.addAll(tempList);
								page++;
								adapter.setData(dataList);
								adapter.notifyDataSetChanged();
								list_pull_refresh_view.setMinimumHeight(300);
							} else {
								// An empty first page shows the empty-state text; an empty later
								// page keeps the rows and shows a no-more toast.
								if (page == 1) {
									data_lv.setVisibility(View.GONE);
									show_null_tv.setVisibility(View.VISIBLE);
									list_pull_refresh_view
											.setPullUpLock(false);
								} else {
									show_null_tv.setVisibility(View.GONE);
									ActivityUtil.showShortToast(
											GoodsListActivity.this, "没有更多了");
									data_lv.setVisibility(View.VISIBLE);
									list_pull_refresh_view
											.setPullUpLock(false);
								}
							}

						} else {
							ActivityUtil.showShortToast(GoodsListActivity.this,
									R.string.json_error);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Both indicators and the dialog are closed on every response, because this path
				// does not read the refresh flags.
				ActivityUtil.dismissDialog();
				list_pull_refresh_view.onFooterRefreshComplete();
				list_pull_refresh_view.onHeaderRefreshComplete();
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes dataList directly, since the adapter was built on the same list;
		// the detail screen receives only the goods_id.
		GoodsListInfo info = dataList.get(position);
		Intent intent = new Intent();
		intent.setClass(GoodsListActivity.this, GoodsDetailActivity.class);
		intent.putExtra("goods_id", info.getGoods_id());
		startActivity(intent);
	}
}
