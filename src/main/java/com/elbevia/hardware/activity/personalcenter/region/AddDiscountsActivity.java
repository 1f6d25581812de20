/*
 * Shows a paged list of goods that can be given a discount for one store, and lets the user filter
 * it with a search term. onCreate reads the store and user details from the launching intent,
 * builds the views, then loads the first page. The search button and a pull-down both reset to
 * page 1 and reload, while a pull-up requests the next page. Every load goes through
 * getDiscountGodds, whose callback is the only place that changes addGoodList and advances
 * currentPage.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.AddDiscountsAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.AddGoodListInfo;
import com.elbevia.hardware.model.DiscountGoddsInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.MyRegionRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 增加打折的界面
 */
public class AddDiscountsActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private final String TAG = AddDiscountsActivity.class.getSimpleName();
    private PullToRefreshView refresh_view;//刷新控件
    private ListViewForScrollView data_lv;//商品列表
    private MyRegionRequest myRegionRequest;
    private TextView show_null_tv;//暂无数据界面
    private DiscountGoddsInfo discountGoddsInfo;
    private Button search_btn;//搜索按钮
    private EditText menber_et;//搜索输入框
    private AddDiscountsAdapter adapter;//增加会员价适配器
    private String menber;
    private TextView store_tv;//店铺名称
    private String store;//店铺名称
    private String store_id;//店铺ID
    private String user_id;//用户id
    private String real_name;
    private String user_name;
    private String dealBalance;
    /**
     * Holds the next page to request: it starts at 1 and goes up only after a page comes back with
     * items, so a pull-up after an empty page asks for the same page again.
     */
    private int currentPage = 1;//第几页
    private String account;
    private AccountInfo userInfo;
    private String types;
    /**
     * This same list object is given to the adapter in loadView, and the response callback clears
     * it or appends to it in place.
     */
    private List<AddGoodListInfo> addGoodList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_discounts, 1);
        showTitleBackButton();
        store = getIntent().getStringExtra("store");
        store_id = getIntent().getStringExtra("store_id");
        user_id = getIntent().getStringExtra("user_id");
        user_name = getIntent().getStringExtra("user_name");
        real_name = getIntent().getStringExtra("real_name");
        dealBalance = getIntent().getStringExtra("dealBalance");
        userInfo = (AccountInfo) SharedUtil.getObject(AddDiscountsActivity.this, "account_user");
        loadView();
        // menber has not been read from the search box yet, so the first page is requested without
        // any search text from the user.
        getDiscountGodds();
    }

    private void loadView() {
        setTitle("增加折扣");
        store_tv = (TextView) findView(R.id.store_tv);
        menber_et = (EditText) findView(R.id.menber_et);
        search_btn = (Button) findView(R.id.search_btn);
        show_null_tv = (TextView) findView(R.id.show_null_tv);
        refresh_view = (PullToRefreshView) findView(R.id.refresh_view);
        refresh_view.setOnFooterRefreshListener(this);
        refresh_view.setOnHeaderRefreshListener(this);
        data_lv = (ListViewForScrollView) findView(R.id.data_lv);
        search_btn.setOnClickListener(this);
        adapter = new AddDiscountsAdapter(AddDiscountsActivity.this, addGoodList);
        data_lv.setAdapter(adapter);
        if (!MatchUtil.isEmpty(store)) {
            store_tv.setText(store);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                menber = menber_et.getText().toString().trim();
                // Going back to page 1 makes the callback clear the old results instead of
                // appending to them.
                currentPage = 1;
                // The pull-up lock is set to true on every fresh load, and the callback sets it
                // back to false once a load returns no items.
                refresh_view.setPullUpLock(true);
                getDiscountGodds();
                break;
        }
    }

    /**
     * 分页获取可设置折扣的商品
     */
    private void getDiscountGodds() {
        myRegionRequest = new MyRegionRequest();
        // Pages are requested ten items at a time, and the page number is sent as a string.
        myRegionRequest.getDiscountGodds(this, user_name, menber, store_id, currentPage + "", "10", new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                try {
                    // Only a first-page load clears the list, so a search or pull-down replaces
                    // the results while pull-ups add to them.
                    if (currentPage == 1) {
                        addGoodList.clear();
                    }
                    Log.d(TAG, "obj===" + obj);
                    discountGoddsInfo = (DiscountGoddsInfo) obj;
                    List<AddGoodListInfo> tempList = discountGoddsInfo.getList();
                    if (!MatchUtil.isEmpty(tempList)) {
                        show_null_tv.setVisibility(View.GONE);
                        data_lv.setVisibility(View.VISIBLE);
                        addGoodList.addAll(tempList);
                        // The page count goes up after a successful page, so currentPage == 2
                        // below means the first page has just loaded. For example, page 1 with 10
                        // items sets it to 2 and takes the invalidate path; page 2 sets it to 3
                        // and takes notifyDataSetChanged.
                        currentPage++;
                        adapter.setData(addGoodList);
                        // The adapter also receives the buyer and store details for the rows it
                        // builds.
                        adapter.setData(user_name, real_name, dealBalance, store, store_id, user_id);
                        if (currentPage == 2) {
                            adapter.notifyDataSetInvalidated();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        refresh_view.setMinimumHeight(300);
                    } else {
                        // An empty first page means there are no matches, so the empty-state text
                        // replaces the list. An empty later page only shows a toast and keeps the
                        // rows already loaded.
                        if (currentPage == 1) {
                            show_null_tv.setVisibility(View.VISIBLE);
                            data_lv.setVisibility(View.GONE);
                            refresh_view.setPullUpLock(false);
                        } else {
                            ActivityUtil.showShortToast(AddDiscountsActivity.this, "没有更多了");
                            show_null_tv.setVisibility(View.GONE);
                            data_lv.setVisibility(View.VISIBLE);
                            refresh_view.setPullUpLock(false);
                        }
                    }
                    refresh_view.onFooterRefreshComplete();
                    refresh_view.onHeaderRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    ActivityUtil.showShortToast(AddDiscountsActivity.this, R.string.json_error);
                } finally {
                    // This also runs after the catch, so the refresh indicators stop even when the
                    // response is not a DiscountGoddsInfo and the cast throws.
                    refresh_view.onFooterRefreshComplete();
                    refresh_view.onHeaderRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        currentPage = 1;
        refresh_view.setPullUpLock(true);
        getDiscountGodds();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // No reset happens here, so the request uses whatever page currentPage was last advanced
        // to.
        getDiscountGodds();
    }
}
