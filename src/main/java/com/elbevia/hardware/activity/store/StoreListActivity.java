/*
 * Builds the store home screen: a looping banner carousel, a row of hot cities, up to three
 * top-ranked store logos and a filterable store list handed off to StoreFilterLayout. onCreate
 * wires the views, shows a progress dialog and queues three independent GET requests whose
 * listeners fill the screen as responses arrive, in any order. The banner response always ends by
 * building the carousel and starting a shared Timer that advances it every three seconds until
 * onDestroy cancels it. Tapping a top store logo fetches that store's details and, on success,
 * opens StoreDetailActivity with them.
 */
package com.elbevia.hardware.activity.store;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.index.location.SelectProvinceActivity;
import com.elbevia.hardware.activity.index.message.MessageListActivity;
import com.elbevia.hardware.activity.index.search.IndexSearchActivity;
import com.elbevia.hardware.adapter.BannerPagerAdapter;
import com.elbevia.hardware.adapter.HotCityListAdapte;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.IndexBannerInfo;
import com.elbevia.hardware.model.StoreDetailInfo;
import com.elbevia.hardware.model.StoreInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.CycleViewPager;
import com.elbevia.hardware.view.HorizontalListView;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 店铺
 */
public class StoreListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag used by every response listener to dump the raw JSON it received.
     */
    private final String TAG = StoreListActivity.class.getSimpleName();
    // 顶部ui部分
    private Button news_btn;
    private EditText search_et;
    private CycleViewPager banner_cv;
    private HorizontalListView hot_city_lv;
    private LinearLayout pager_group_ll, select_type_ll, select_area_ll;
    private LinearLayout store_list_ll;
    private ScrollView container_sv;
    /**
     * Created in onCreate; the top-three, hot-city and banner requests are built with no
     * parameters of their own.
     */
    private Map<String, String> params;
    private HotCityListAdapte hotCityAdapter;
    private ImageView custom_title_back_layout, top_one_iv, top_two_iv,
            top_three_iv;
    /**
     * Banner轮播部分
     */
    private List<View> pageViews;
    private List<IndexBannerInfo> bannerList;
    /**
     * Index in the carousel of the page being shown; page 0 and the last page are wrap-around
     * copies, so the first real banner sits at 1.
     */
    private int bannerLocation = 1;
    /**
     * Single timer for the carousel; it is cancelled in onDestroy, after which scheduling on it
     * throws IllegalStateException.
     */
    private Timer timer = new Timer();
    private int page = 0;
    /**
     * Starts empty so the adapter set up in init has a non-null list before the hot-city response
     * arrives.
     */
    private List<CityInfo> hotCityList = new ArrayList<CityInfo>();
    /**
     * Parsed top-store list; only its first three entries are shown.
     */
    private List<StoreInfo> topThreeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        // Views and listeners must exist before any request is queued, because the listeners write
        // straight into these views.
        init();
        // 请求数据
        params = new HashMap<String, String>();
        // The dialog is dismissed in the finally blocks of bannerListener and detailListener; the
        // top-three and hot-city listeners do not dismiss it.
        ActivityUtil.showDialog(this);
        // 店铺前三名
        JsonObjectMapGetRequest topThreeRequest = new JsonObjectMapGetRequest(
                "http://api.hardware-shop.example/Public/myapp/index.php?service=store.topthree", null,
                topThreeListener, errorListener);
        // 添加进请求队列
        MyApplication.getInstance().addToRequestQueue(topThreeRequest,
                "http://api.hardware-shop.example/Public/myapp/index.php?service=store.topthree");
        // 热门城市列表
        JsonObjectMapGetRequest hotCityRequest = new JsonObjectMapGetRequest(
                "http://api.hardware-shop.example/Public/myapp/index.php?service=Region.getHotCity", null,
                hotCityListener, errorListener);
        // 添加进请求队列
        MyApplication.getInstance().addToRequestQueue(hotCityRequest,
                "http://api.hardware-shop.example/Public/myapp/index.php?service=Region.getHotCity");
        // banner轮播图
        JsonObjectMapGetRequest bannerRequest = new JsonObjectMapGetRequest(
                "http://api.hardware-shop.example/Public/myapp/index.php?service=Ad.banner", null,
                bannerListener, new ErrorListerner(this));
        // The banner request uses its own ErrorListerner instance instead of the shared
        // errorListener used by the other two requests.
        MyApplication.getInstance().addToRequestQueue(bannerRequest,
                "http://api.hardware-shop.example/Public/myapp/index.php?service=Ad.banner");
    }

    private void init() {
        this.news_btn = (Button) this.findView(R.id.news_btn);
        this.search_et = (EditText) this.findView(R.id.search_et);
        this.custom_title_back_layout = (ImageView) this
                .findView(R.id.custom_title_back_layout);
        this.container_sv = (ScrollView) this.findView(R.id.container_sv);
        this.pager_group_ll = (LinearLayout) this.findView(R.id.pager_group_ll);
        this.banner_cv = (CycleViewPager) this.findView(R.id.banner_cv);
        this.hot_city_lv = (HorizontalListView) this.findView(R.id.hot_city_lv);
        this.select_type_ll = (LinearLayout) this
                .findView(R.id.select_type_ll);
        this.select_area_ll = (LinearLayout) this
                .findView(R.id.select_area_ll);
        this.top_one_iv = (ImageView) this.findView(R.id.top_one_iv);
        this.top_two_iv = (ImageView) this.findView(R.id.top_two_iv);
        this.top_three_iv = (ImageView) this.findView(R.id.top_three_iv);
        this.store_list_ll = (LinearLayout) this.findView(R.id.store_list_ll);
        // The filter layout is given the list container and the scroll view; it is not kept in a
        // field.
        new StoreFilterLayout(this, store_list_ll, container_sv);
        // Bound to the initially empty hotCityList; hotCityListener later replaces both the list
        // and this adapter.
        this.hotCityAdapter = new HotCityListAdapte(this, hotCityList);
        this.hot_city_lv.setAdapter(hotCityAdapter);
        this.select_type_ll.setOnClickListener(this);
        this.select_area_ll.setOnClickListener(this);
        this.custom_title_back_layout.setOnClickListener(this);
        this.search_et.setOnClickListener(this);
        this.news_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.select_area_ll: // 跳到选择地区页面
            Intent selectProvinceIntent = new Intent();
            selectProvinceIntent.setClass(this, SelectProvinceActivity.class);
            // Request code 2 is the one onActivityResult checks for to read back the chosen city.
            startActivityForResult(selectProvinceIntent, 2);
            break;
        case R.id.custom_title_back_layout: // 返回键
            this.finish();
            break;
        case R.id.search_et: // 跳转到搜索页面
            Intent searchIntent = new Intent();
            searchIntent.setClass(this, IndexSearchActivity.class);
            this.startActivity(searchIntent);
            break;
        case R.id.news_btn: // 跳转到消息列表
            Intent newsIntent = new Intent();
            newsIntent.setClass(this, MessageListActivity.class);
            this.startActivity(newsIntent);
            break;
        }
    }

    /**
     * 店铺详情回调
     */
    Response.Listener<JsonObject> detailListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "店铺详情response : " + response.toString());
            try {
                DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(),DataObjectInfo.class);
                // Navigation happens only when data is present, the parsed object is not empty and
                // ret is the string "200"; any other reply is dropped without a message.
                if (!dataObjectInfo.isEmptyData() && !MatchUtil.isEmpty(dataObjectInfo)
                        && "200".equals(dataObjectInfo.getRet())) {
                    // 跳转到店铺的详情页面
                    StoreDetailInfo detailInfo = (StoreDetailInfo)JsonUtil.json2Obj(dataObjectInfo.getData().toString(), StoreDetailInfo.class);
                    // type "1" is passed alongside the full detail object and the store id for the
                    // detail screen to read.
                    Intent intent = new Intent(StoreListActivity.this, StoreDetailActivity.class);
                    intent.putExtra("detail", detailInfo);
                    intent.putExtra("store_id", detailInfo.getStore_id());
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The finally block still runs after this return, so the dialog is dismissed on
                // parse failures too.
                return;
            } finally {
                // Pairs with the showDialog in StoreOnClickListener.onClick.
                ActivityUtil.dismissDialog();
            }
        }
    };
    // 前三名店铺列表回调
    Response.Listener<JsonObject> topThreeListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "前三名店铺列表response : " + response.toString());
            try {
                DataArrayInfo dataObjectInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(),DataArrayInfo.class);
                // An empty-data reply leaves the top logos untouched with no message; a non-"200"
                // ret shows the server's error as a toast.
                if (!dataObjectInfo.isEmptyData()) {
                    if (MatchUtil.isEmpty(dataObjectInfo)
                            || !"200".equals(dataObjectInfo.getRet())) {
                        VolleyUtil.showErrorToast(StoreListActivity.this,
                                dataObjectInfo);
                    } else {
                        // 填充数据
                        topThreeList = (List<StoreInfo>) JsonUtil
                                .jsonArray2List(dataObjectInfo.getData()
                                        .toString(),
                                        new TypeToken<List<StoreInfo>>() {
                                        });
                        // Nested size checks fill slots in order, so with 2 stores only the first
                        // two image views get a logo and a click listener and the third keeps its
                        // layout default.
                        if (topThreeList.size() > 0) {
                            VolleyUtil.setImage(top_one_iv,
                                    topThreeList.get(0).getStore_logo());
                            // Each listener captures its store's id at this moment, so later
                            // changes to topThreeList do not affect which store a tap opens.
                            top_one_iv.setOnClickListener(new StoreOnClickListener(topThreeList.get(0).getStore_id()));
                            if (topThreeList.size() > 1) {// 前两名
                                VolleyUtil.setImage(top_two_iv,
                                        topThreeList.get(1).getStore_logo());
                                top_two_iv.setOnClickListener(new StoreOnClickListener(topThreeList.get(1).getStore_id()));
                                if (topThreeList.size() > 2) {// 所有的前三名
                                    VolleyUtil.setImage(top_three_iv,
                                            topThreeList.get(2)
                                                    .getStore_logo());
                                    top_three_iv.setOnClickListener(new StoreOnClickListener(topThreeList.get(2).getStore_id()));
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(StoreListActivity.this,
                        R.string.json_error);
            }
        }
    };
    Response.Listener<JsonObject> hotCityListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "热门城市response : " + response.toString());
            try {
                DataArrayInfo dataObjectInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(),DataArrayInfo.class);
                if (!dataObjectInfo.isEmptyData()) {
                    if (MatchUtil.isEmpty(dataObjectInfo)
                            || !"200".equals(dataObjectInfo.getRet())) {
                        VolleyUtil.showErrorToast(StoreListActivity.this,
                                dataObjectInfo);
                    } else {
                        // 填充数据
                        hotCityList = (List<CityInfo>) JsonUtil
                                .jsonArray2List(dataObjectInfo.getData()
                                        .toString(),
                                        new TypeToken<List<CityInfo>>() {
                                        });
                        // 适配器
                        hotCityAdapter = new HotCityListAdapte(
                                StoreListActivity.this, hotCityList);
                        hot_city_lv.setAdapter(hotCityAdapter);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(StoreListActivity.this,
                        R.string.json_error);
            }
        }
    };
    Response.Listener<JsonObject> bannerListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "banner轮播response : " + response.toString());
            try {
                DataArrayInfo dataObjectInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(),DataArrayInfo.class);
                // Unlike the other list listeners there is no empty-data check here; on a failed
                // ret bannerList keeps its previous value, which is null on first load.
                if (MatchUtil.isEmpty(dataObjectInfo)
                        || !"200".equals(dataObjectInfo.getRet())) {
                    VolleyUtil.showErrorToast(StoreListActivity.this,
                            dataObjectInfo);
                } else {
                    bannerList = (List<IndexBannerInfo>) JsonUtil
                            .jsonArray2List(
                                    dataObjectInfo.getData().toString(),
                                    new TypeToken<List<IndexBannerInfo>>() {
                                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(StoreListActivity.this,
                        R.string.json_error);
            } finally {
                // Runs on success, failure and parse errors alike, so the dot strip is always
                // cleared and the timer is always scheduled once a banner response arrives.
                initBanner();
                ActivityUtil.dismissDialog();
            }
        }
    };
    // 定时切换banner
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!MatchUtil.isEmpty(bannerList)) {
                            // Reads the pager's real position each tick, so manual swipes are
                            // respected. With 3 banners the pages are 0..4: from 3 it moves to 4
                            // (the copy of the first banner), and from 4 it jumps to 1.
                            bannerLocation = banner_cv.getCurrentItem();
                            if (bannerLocation == bannerList.size() + 1) {
                                bannerLocation = 1;
                            } else {
                                bannerLocation++;
                            }
                            // The move is animated, including the jump from the last copy back to
                            // index 1.
                            banner_cv.setCurrentItem(bannerLocation, true);
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The intent is checked first because a returning activity may deliver no data.
        if (!MatchUtil.isEmpty(intent)) {
            if (requestCode == 2) {
                // 选择城市按钮
                switch (resultCode) {
                // Only result code 0 carries a chosen city; the CityInfo is read from the extras
                // under the key "cityInfo" and its name is shown in city_tv.
                case 0:
                    Bundle b = intent.getExtras();
                    CityInfo c = (CityInfo) b.get("cityInfo");// 得到选择的城市
                    Log.d(TAG, "设置的城市 : " + c.getRegion_name());
                    setTextViewText(R.id.city_tv, c.getRegion_name());
                    break;
                default:
                    break;
                }
            }
        }
    }

    /** 初始化Banner */
    private void initBanner() {
        // Cleared before rebuilding so repeated calls do not stack duplicate dots.
        pager_group_ll.removeAllViews();
        if (!MatchUtil.isEmpty(bannerList)) {
            // Pages are laid out as [last, 0, 1, ..., size-1, first], giving size+2 views; for 3
            // banners that is banners 2,0,1,2,0.
            pageViews = new ArrayList<View>();
            int size = bannerList.size();
            // 把最后一张添加到第一页
            addDataView(size - 1);
            // 把所有张添加到View集合
            for (int i = 0; i < size; i++) {
                // 添加数据
                addDataView(i);
                // 添加点
                addPoint(i);
            }
            // 把第一张添加到最后一页
            addDataView(0);
            PagerAdapter adapter = new BannerPagerAdapter(this, pageViews, "1");
            // The pager receives both the dot group and the page list, in addition to the adapter.
            banner_cv.setmPointViewGroup(pager_group_ll);
            banner_cv.setmViewList(pageViews);
            banner_cv.setAdapter(adapter);
            // Starts on index 1, the first real banner, without animation.
            banner_cv.setCurrentItem(1, false);
        }
        try {
            // Ticks first after 3 seconds and then every 3 seconds. A TimerTask can be scheduled
            // only once, so a second call, or one made after timer.cancel, throws
            // IllegalStateException, which is ignored here.
            timer.scheduleAtFixedRate(task, 3000L, 3000L);
        } catch (IllegalStateException e) {
            // 页面已销毁，定时器已取消
        }
    }

    @Override
    protected void onDestroy() {
        // Stops future ticks so the task no longer posts work to this activity after it is gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * location must be a valid index into bannerList; initBanner only calls this when the list is
     * non-empty.
     */
    private void addDataView(int location) {
        // 得到对象
        IndexBannerInfo bannerInfo = bannerList.get(location);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView view = new ImageView(this);
        view.setLayoutParams(params);
        view.setAdjustViewBounds(true);
        // The limits use the pager's size at build time, which is 0 if it has not been laid out
        // yet.
        view.setMaxHeight(banner_cv.getHeight());
        view.setMaxWidth(banner_cv.getWidth());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // No image is set on the view here; the banner's info is kept only as the view's tag.
        view.setTag(bannerInfo);
        pageViews.add(view);
    }

    /**
     * Adds one indicator dot per real banner, in banner order, to pager_group_ll.
     */
    private void addPoint(int pIndex) {
        ImageView view = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(20, 20));
        params.setMargins(5, 0, 5, 0);// 距四边距离。
        view.setLayoutParams(params);
        view.setBackgroundResource(R.drawable.viewpager_point_style);
        // The dot for banner index 0, the one shown after setCurrentItem(1), starts in the
        // disabled state of viewpager_point_style while every other dot stays enabled.
        if (pIndex == 0) {
            view.setEnabled(false);
        }
        pager_group_ll.addView(view);
    }
    /**
     * Holds the id of one top store so each logo sends its own detail request.
     */
    private class StoreOnClickListener implements View.OnClickListener{
        private String store_id;
        
        public StoreOnClickListener(String store_id){
            this.store_id = store_id;
        }
        
        @Override
        public void onClick(View v) {
            // A local map, separate from the activity's params field, turned into a query suffix
            // by VolleyUtil.params and appended to the service URL.
            Map<String, String> params = new HashMap<String, String>();
            params.put("store_id", this.store_id);
            // Dismissed in detailListener's finally block once the detail reply arrives.
            ActivityUtil.showDialog(StoreListActivity.this);
            // The queue tag is the bare service URL without the store_id suffix, so every detail
            // request shares one tag.
            JsonObjectMapGetRequest storeDetailRequest = new JsonObjectMapGetRequest(
                    "http://api.hardware-shop.example/Public/myapp/index.php?service=Store.Storedetail"
                            + VolleyUtil.params(params), null, detailListener,
                            errorListener);
            // 添加进请求队列
            MyApplication.getInstance().addToRequestQueue(storeDetailRequest,
                    "http://api.hardware-shop.example/Public/myapp/index.php?service=Store.Storedetail");
        }
    }
}
