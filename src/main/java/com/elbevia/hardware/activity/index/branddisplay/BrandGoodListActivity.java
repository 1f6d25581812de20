/*
 * Lists the goods of one brand, taken from the "brand_name" intent extra, in a pull-to-refresh
 * list. Every request here, whether the first load, a pull-down refresh, a pull-up page load or a
 * price or sales sort, shares the params map and is answered by the single listener. The listener
 * decides from whether params holds a "page" key if the result is appended or replaces the list.
 * Two boolean flags tell it whether to end a footer spinner, end a header spinner or close the
 * loading dialog.
 */
package com.elbevia.hardware.activity.index.branddisplay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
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
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌馆的产品列表
 */
public class BrandGoodListActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private final String TAG = BrandGoodListActivity.class.getSimpleName();
    private TextView comprehensive_tv;//综合
    private EditText search_et;//搜索
    private LinearLayout price_ll;//价格
    private ImageView price_iv;
    private ImageView sales_iv;
    private LinearLayout sales_ll;//销量
    private TextView screen_tv;//筛选
    private ListView data_lv;
    private ImageView top_iv;//置顶
    private PullToRefreshView list_pull_refresh_view;
    /**
     * Backing list for the adapter. The listener either appends to it or replaces the reference
     * with the freshly parsed list, then hands the current reference back through adapter.setData.
     */
    private List<GoodsListInfo> dataList = new ArrayList<GoodsListInfo>();
    private GoodsListAdapter adapter;
    private String brand_name;
    /**
     * Query parameters shared by every request built here. brand_name is set once in onCreate,
     * sort stays after the first sort tap and is sent with later refreshes and page loads, and
     * page exists only between onFooterRefresh and the next response.
     */
    private Map<String, String> params = new HashMap<String, String>();
    private boolean onFooterRefresh = false;//是否是上拉加载
    private boolean onHeaderRefresh = false;//是否是下拉刷新
    private String desc = "desc";
    private String asc = "asc";
    /**
     * Set by a sort tap and cleared by the next successful response, so that response invalidates
     * the list instead of only notifying a change.
     */
    private boolean sortFlag = false;//是否是排序
    private int page = 1;//已加载的页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_goods_list);
        showTitleBackButton();
        brand_name = getIntent().getStringExtra("brand_name");
        init();
        // Neither refresh flag is set for this first request, so the listener's finally block is
        // what closes this dialog.
        ActivityUtil.showDialog(this);
        // Without a brand name the request goes out with no brand_name parameter at all.
        if (!MatchUtil.isEmpty(brand_name)) {
            params.put("brand_name", brand_name);
        }
        //查询品牌馆下的商品
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Search.getGoodsListByGoodsBrand" + VolleyUtil.params(params), null, listener, errorListener),"http://api.shop.example/Public/myapp/index.php?service=Search.getGoodsListByGoodsBrand");
    }
    /**
     * 初始化
     */
    private void init() {
        comprehensive_tv = (TextView) findView(R.id.comprehensive_tv);
        search_et = (EditText) findView(R.id.search_et);
        price_ll = (LinearLayout) findView(R.id.price_ll);
        price_iv = (ImageView) findView(R.id.price_iv);
        sales_iv = (ImageView) findView(R.id.sales_iv);
        sales_ll = (LinearLayout) findView(R.id.sales_ll);
        screen_tv = (TextView) findView(R.id.screen_tv);//筛选
        data_lv = (ListView) findView(R.id.data_lv);
        top_iv = (ImageView) findView(R.id.top_iv);
        list_pull_refresh_view = (PullToRefreshView) findView(R.id.list_pull_refresh_view);
        list_pull_refresh_view.setOnFooterRefreshListener(this);
        list_pull_refresh_view.setOnHeaderRefreshListener(this);
        adapter = new GoodsListAdapter(this, dataList);
        data_lv.setAdapter(adapter);
        data_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem is 0 while the first row is at the top, so the back-to-top
                // button appears only after the list has scrolled past it. The visibility checks
                // skip redundant setVisibility calls on each scroll event.
                if (firstVisibleItem > 0) {
                    if (top_iv.getVisibility() != View.VISIBLE) {
                        top_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (top_iv.getVisibility() != View.GONE){
                        top_iv.setVisibility(View.GONE);
                    }
                }
            }
        });


    }
    /**
     * 商品列表数据返回
     */
    Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "response : " + response.toString());
            try {
                DataArrayInfo dataInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                //code 200:成功
                if (!MatchUtil.isEmpty(dataInfo) && "200".equals(dataInfo.getRet())) {
                    List<GoodsListInfo> listData = new ArrayList<GoodsListInfo>();
                    try {
                        // A data payload that cannot be read as a goods list is treated as an
                        // empty page rather than an error, so the spinner or dialog is still ended
                        // below.
                        listData = JsonUtil.jsonArray2List(dataInfo.getData().toString(),
                                new TypeToken<List<GoodsListInfo>>() {
                                });
                    } catch (Exception e) {
                        listData = new ArrayList<GoodsListInfo>();
                    }
                    // Example: page is 1, a pull-up sends page=2, the response is appended and
                    // page becomes 2. A pull-down or sort sends no page key, so the list is
                    // replaced and page returns to 1.
                    if (params.containsKey("page")) {
                        dataList.addAll(listData);//续加数据
                        page = Integer.parseInt(params.get("page"));
                    } else {
                        dataList = listData;//全部替换
                        page = 1;
                    }
                    adapter.setData(dataList);
                    // A full invalidate is used when the list was replaced by a refresh or a sort.
                    // A plain append only needs notifyDataSetChanged.
                    if(onHeaderRefresh || sortFlag){
                        sortFlag = false;
                        adapter.notifyDataSetInvalidated();
                    }else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    VolleyUtil.showErrorToast(BrandGoodListActivity.this, dataInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(BrandGoodListActivity.this, R.string.json_error);
            } finally {
                //结束刷新或关闭加载框
                if (onFooterRefresh) {
                    onFooterRefresh = false;
                    list_pull_refresh_view.onFooterRefreshComplete();
                } else if (onHeaderRefresh) {
                    onHeaderRefresh = false;
                    list_pull_refresh_view.onHeaderRefreshComplete();
                } else {
                    ActivityUtil.dismissDialog();
                }
                params.remove("page");
            }
        }
    };
    public void onClick(View view) {
        Intent intent = new Intent();
        // Dispatches by the id of the tapped view; ids not listed do nothing.
        switch (view.getId()) {
            case R.id.search_et:
                intent.setClass(this, IndexSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.price_ll:
                sortFlag = true;
                // The icon's tag holds the current direction. A tag that is still unset does not
                // equal asc, so the first tap picks asc, the second desc, and so on alternately.
                if (asc.equals(price_iv.getTag())) {
                    price_iv.setTag(desc);
                    price_iv.setImageResource(R.drawable.goods_sort_default);
                } else {
                    price_iv.setTag(asc);
                    price_iv.setImageResource(R.drawable.goods_sort_up);
                }
                // Both sort buttons write the same sort key, so only the latest choice is sent,
                // for example "price asc" or "add_time desc".
                params.put("sort", "price " + price_iv.getTag());
                ActivityUtil.showDialog(BrandGoodListActivity.this);
                // The sort request goes to the Gcategory.getGoodsList service with the shared
                // params. It carries no page key, so the listener replaces the list.
                MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Gcategory.getGoodsList" + VolleyUtil.params(params), null, listener, errorListener),"http://api.shop.example/Public/myapp/index.php?service=Gcategory.getGoodsList");
                break;
            case R.id.sales_ll:
                sortFlag = true;
                if (asc.equals(sales_iv.getTag())) {
                    sales_iv.setTag(desc);
                    sales_iv.setImageResource(R.drawable.goods_sort_default);
                } else {
                    sales_iv.setTag(asc);
                    sales_iv.setImageResource(R.drawable.goods_sort_up);
                }
                params.put("sort", "add_time " + sales_iv.getTag());
                ActivityUtil.showDialog(BrandGoodListActivity.this);
                MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Gcategory.getGoodsList" + VolleyUtil.params(params), null, listener, errorListener), "http://api.shop.example/Public/myapp/index.php?service=Gcategory.getGoodsList");
                break;
            case R.id.top_iv://回到顶部
                // Scrolling to row 0 also hides top_iv through the scroll listener.
                data_lv.setSelection(0);
                break;
            case R.id.news_btn://消息
                intent.setClass(this, MessageListActivity.class);
                startActivity(intent);
                break;
        }
    }
    //上拉加载
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Marks the response as a page load, so the listener ends the footer spinner instead of
        // dismissing the dialog.
        onFooterRefresh = true;
        // The presence of "page" switches the listener to append mode. The page after the last one
        // loaded is asked for.
        params.put("page", String.valueOf(page + 1));
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Search.getGoodsListByGoodsBrand" + VolleyUtil.params(params), null, listener, errorListener),"http://api.shop.example/Public/myapp/index.php?service=Search.getGoodsListByGoodsBrand");
    }
    //下拉刷新
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The listener removes page after each response, so this request carries brand_name and
        // any sort only. The whole list is then replaced and page is reset to 1.
        onHeaderRefresh = true;
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Search.getGoodsListByGoodsBrand" + VolleyUtil.params(params), null, listener, errorListener),"http://api.shop.example/Public/myapp/index.php?service=Search.getGoodsListByGoodsBrand");
    }
}
