/*
 * Shows a product screen with a horizontal strip of recommended goods above a paged vertical list
 * of source goods, each loaded through its own GoodsRequest when the activity is created.
 * Recommendations are fetched once and replace the strip's contents. The vertical list grows page
 * by page as the footer of the pull-to-refresh view is pulled, and the page counter advances only
 * after a non-empty response. Tapping an item in either list opens the goods detail screen with
 * that item's goods_id, and the search bar opens the category screen. Touch listeners on the
 * refresh view and the strip decide whether the strip's parent may intercept a drag, so horizontal
 * swipes stay in the strip while vertical ones scroll the page.
 */
package com.elbevia.hardware.activity.index.sourcegoods;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.category.GCategoryActivity;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.adapter.RecommendGoodsListAdapter;
import com.elbevia.hardware.adapter.SourceGoodsListAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.model.SourceGoodsInfo;
import com.elbevia.hardware.request.GoodsRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.widget.CycleViewPager;
import com.elbevia.hardware.view.HorizontalListView;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 源头好货
 */
public class SourceGoodsActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener, View.OnClickListener {


    private String TAG = SourceGoodsActivity.class.getSimpleName();

    /**
     * Next page number to ask for, starting at 1. It is incremented only after a page returns
     * items, so an empty page is requested again on the next footer pull.
     */
    private int page = 1;

    private CycleViewPager banner_cv;
    private LinearLayout pager_group_ll;
    private RelativeLayout search_rl;
    private HorizontalListView horizontal_lv;
    private PullToRefreshView refresh_view;
    private ListViewForScrollView vertical_lv;
    private TextView show_null_tv;

    private RecommendGoodsListAdapter recommendAdapter;
    private SourceGoodsListAdapter sourceAdapter;

    private GoodsRequest recommendRequest;
    private GoodsRequest sourceRequest;

    private AccountInfo userInfo;

    private List<GoodsListInfo> recommendGoodsList = new ArrayList<>();
    private List<SourceGoodsInfo> sourceGoodsList = new ArrayList<>();

    private String cate_id;

    /**
     * Raw screen coordinates of the last ACTION_DOWN on the strip, kept between touch events to
     * work out which way a move is going.
     */
    private int lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_source_goods,1);

        showTitleBackButton();

        // The stored account may be absent; getSourceGoods wraps its use of userInfo in a try
        // block and falls back to an empty uid.
        userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");

        recommendRequest = new GoodsRequest();
        sourceRequest = new GoodsRequest();

        // Views must be looked up before listeners are attached and before either request can
        // deliver a result into them.
        loadView();
        loadListener();

        getRecommendGoods();
        // Only the first load passes true to show the loading dialog; footer pulls load later
        // pages without it.
        getSourceGoods(true);
    }

    private void loadView() {
        banner_cv = (CycleViewPager) findView(R.id.banner_cv);
        pager_group_ll = (LinearLayout) findView(R.id.pager_group_ll);

        search_rl = (RelativeLayout) findView(R.id.search_rl);

        horizontal_lv = (HorizontalListView) findView(R.id.horizontal_lv);

        refresh_view = (PullToRefreshView) findView(R.id.refresh_view);
        vertical_lv = (ListViewForScrollView) findView(R.id.vertical_lv);

        show_null_tv = (TextView) findView(R.id.show_null_tv);
    }

    private void loadListener() {
        horizontal_lv.setOnItemClickListener(this);
        vertical_lv.setOnItemClickListener(this);

        search_rl.setOnClickListener(this);

        refresh_view.setPullDownLock(false);
        refresh_view.setOnFooterRefreshListener(this);

        // Any touch on the refresh view hands interception back to the strip's parent, undoing a
        // lock left by an earlier horizontal drag on the strip. Returning false lets the event
        // carry on to normal handling.
        refresh_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                horizontal_lv.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        horizontal_lv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // The parent is locked out at the start of every event and released only when a
                // move turns out to be mostly vertical.
                horizontal_lv.getParent().requestDisallowInterceptTouchEvent(true);
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int deltaY = y - lastY;
                        int deltaX = x - lastX;
                        // Compares travel since the down event. From a down at (100, 200), a move
                        // to (130, 210) gives deltaX 30 and deltaY 10, so the parent stays locked
                        // and the strip scrolls. A move to (105, 240) gives deltaX 5 and deltaY
                        // 40, so the parent may take the gesture. Equal travel counts as
                        // horizontal.
                        if (Math.abs(deltaX) < Math.abs(deltaY)) {
                            horizontal_lv.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            horizontal_lv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                }
                // False keeps the list's own scrolling and item clicks working after this listener
                // runs.
                return false;
            }
        });
    }

    /**
     * Shared by the item clicks of both lists.
     */
    private void jumpToDetail(String goods_id) {
        Intent intent = new Intent();
        intent.setClass(this, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goods_id);
        startActivity(intent);
    }

    /**
     * 获取推荐列表
     */
    private void getRecommendGoods() {
        recommendRequest.getRecommendGoods(this, cate_id, new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                // A non-empty result replaces the whole strip and gets a fresh adapter each time.
                // An empty one hides the container horizontal_rl instead of showing an empty row.
                if (!MatchUtil.isEmpty(obj)) {
                    findView(R.id.horizontal_rl).setVisibility(View.VISIBLE);

                    recommendGoodsList.clear();
                    List<GoodsListInfo> tempList = (List<GoodsListInfo>) obj;
                    recommendGoodsList.addAll(tempList);

                    Log.d(TAG, "推荐列表长度===>>" + recommendGoodsList.size());
                    recommendAdapter = new RecommendGoodsListAdapter(SourceGoodsActivity.this, recommendGoodsList);
                    horizontal_lv.setAdapter(recommendAdapter);
                } else {
                    findView(R.id.horizontal_rl).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取源头好货列表
     *
     * @param isLoading 是否显示加载框
     */
    private void getSourceGoods(final boolean isLoading) {
        if (isLoading) {
            ActivityUtil.showDialog(this);
        }
        Log.d(TAG, "page--->>" + page);
        sourceRequest.getSourceGoods(this, page + "", cate_id, new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                Log.d(TAG, "获取源头好货列表：");
                if (MatchUtil.isEmpty(obj)) {
                    // An empty response on page 1 means there is nothing to show. On a later page
                    // it only means the end was reached, so the user is told and the list stays
                    // visible.
                    if (page == 1) {
                        show_null_tv.setVisibility(View.VISIBLE);
                        refresh_view.setVisibility(View.GONE);
                    } else {
                        ActivityUtil.showShortToast(SourceGoodsActivity.this, "没有更多了");
                        show_null_tv.setVisibility(View.GONE);
                        refresh_view.setVisibility(View.VISIBLE);
                        refresh_view.setPullUpLock(false);
                    }
                } else {
                    // Page 1 starts a new list; later pages append to what is already loaded.
                    if (page == 1) {
                        sourceGoodsList.clear();
                    }
                    List<SourceGoodsInfo> tempList = (List<SourceGoodsInfo>) obj;
                    sourceGoodsList.addAll(tempList);

                    // The adapter is created on the first non-empty page and reused after that,
                    // being handed the same list again and notified.
                    if (MatchUtil.isEmpty(sourceAdapter)) {
                        String uid = "";
                        // If userInfo is null, calling getUid throws and is caught, leaving the
                        // adapter with an empty uid.
                        try {
                            uid = userInfo.getUid();
                        } catch (Exception e) {
                        }
                        sourceAdapter = new SourceGoodsListAdapter(SourceGoodsActivity.this, sourceGoodsList, uid);
                        vertical_lv.setAdapter(sourceAdapter);
                    } else {
                        sourceAdapter.setData(sourceGoodsList);
                        sourceAdapter.notifyDataSetChanged();
                    }
                    page++;
                }
                // Runs for every response, so the footer's loading state ends even when no items
                // came back.
                refresh_view.onFooterRefreshComplete();
                // Visibility is decided by the whole loaded list, not just this response. If page
                // 3 returns nothing while 20 items are already loaded, the list stays visible
                // after the toast.
                if (MatchUtil.isEmpty(sourceGoodsList)) {
                    show_null_tv.setVisibility(View.VISIBLE);
                    refresh_view.setVisibility(View.GONE);
                } else {
                    show_null_tv.setVisibility(View.GONE);
                    refresh_view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        getSourceGoods(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into the list that was handed to that view's adapter, so
        // each list must match what its adapter shows.
        switch (parent.getId()) {
            case R.id.vertical_lv:
                jumpToDetail(sourceGoodsList.get(position).getGoods_id());
                break;

            case R.id.horizontal_lv:
                jumpToDetail(recommendGoodsList.get(position).getGoods_id());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the category screen with type "all".
            case R.id.search_rl:

                Intent intent = new Intent();
                intent.setClass(this, GCategoryActivity.class);
                intent.putExtra("type", "all");
                startActivity(intent);

                break;
        }
    }


}
