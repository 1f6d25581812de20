/*
 * Shows special-sale goods in a paged grid that can be filtered either by category or by brand. A
 * choice of one filter clears the other. Each filter tab opens SpecialSellersSelectActivity with a
 * flag, and the returned result code says which filter was chosen: 1 carries cate_name and cate_id
 * and clears brand, while 2 carries brand and clears cate_id. After a choice the page resets to 1,
 * the tabs are restyled and the list is fetched again with the current brand, cate_id and page.
 * Later pages load when the refresh view's footer is pulled.
 */
package com.elbevia.hardware.activity.index.spacialsellers;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.SellerListAdapter;
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.SpecialSellersRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 特卖首页
 */
public class SpacialSellersActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {

    private String TAG = SpacialSellersActivity.class.getSimpleName();

    private LinearLayout select_type_ll;        // 选择类型
    private TextView select_type_tv;
    private ImageView select_type_iv;
    private LinearLayout select_brand_ll;       // 选择品牌
    private TextView select_brand_tv;
    private ImageView select_brand_iv;

    private PullToRefreshView refresh_view;     // 刷新控件
    private GridView sellers_gv;                // 列表
    private TextView show_null_tv;               // 列表为空显示

    private SellerListAdapter adapter;          // 适配器

    private SpecialSellersRequest specialSellersRequest;

    /**
     * Backing list given to the adapter; cleared when page 1 arrives and appended to for each
     * later page.
     */
    private List<GoodsListInfo> sellerList = new ArrayList<>();  // 商品列表
    /**
     * Holds only the latest response and is replaced on every callback.
     */
    private List<GoodsListInfo> tempList = new ArrayList<>();
    private String brand = "";
    private String cate_name = "";
    /**
     * brand and cate_id are sent with every request. Both start empty, and after any choice from
     * the select screen at most one of them is non-empty.
     */
    private String cate_id = "";
    /**
     * Next page to request; advanced only when a response has items.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_special_sellers,1);

        showTitleBackButton();

        loadView();

        getSellerList();
    }

    private void loadView() {
        select_type_ll = (LinearLayout) findView(R.id.select_type_ll);
        select_type_tv = (TextView) findView(R.id.select_type_tv);
        select_type_iv = (ImageView) findView(R.id.select_type_iv);

        select_brand_ll = (LinearLayout) findView(R.id.select_brand_ll);
        select_brand_tv = (TextView) findView(R.id.select_brand_tv);
        select_brand_iv = (ImageView) findView(R.id.select_brand_iv);

        refresh_view = (PullToRefreshView) findView(R.id.refresh_view);
        sellers_gv = (GridView) findView(R.id.sellers_gv);

        show_null_tv = (TextView) findView(R.id.show_null_tv);

        // The adapter is set up before any data arrives, so responses only need to refill it.
        adapter = new SellerListAdapter(this, sellerList);
        sellers_gv.setAdapter(adapter);

        refresh_view.setPullDownLock(false);
        refresh_view.setOnFooterRefreshListener(this);

        select_type_ll.setOnClickListener(this);
        select_brand_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_type_ll:
                jump2select(1);
                break;

            case R.id.select_brand_ll:
                jump2select(2);
                break;
        }
    }

    /**
     * 跳转选择界面
     *
     * @param flag 1 选择类型，2 选择品牌
     */
    private void jump2select(int flag) {
        Intent intent = new Intent();
        intent.setClass(this, SpecialSellersSelectActivity.class);
        intent.putExtra("flag", flag);
        // Request code 1 is the only one onActivityResult acts on; the flag tells the select
        // screen which tab to open first.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A returned intent is needed to read the chosen values. A result code other than 1 or 2
        // changes nothing.
        if (!MatchUtil.isEmpty(data)) {
            if (requestCode == 1) {
                if (resultCode == 1) {
                    // A category choice resets the brand label and brand, so the two filters are
                    // never applied together.
                    select_brand_tv.setText("选择品牌");
                    cate_name = data.getStringExtra("cate_name");
                    cate_id = data.getStringExtra("cate_id");
                    brand = "";


                    select_type_tv.setText(cate_name);

                    // Resetting page to 1 before setTag makes the next fetch replace the list
                    // instead of appending to it.
                    page = 1;

                    setTag(1);
                } else if (resultCode == 2) {
                    // A brand choice resets the category label and cate_id. cate_name keeps its
                    // old value but only ever feeds the label.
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

    /**
     * 获取列表数据
     */
    private void getSellerList() {
        // The request object is created on first use and reused for later pages and filter
        // changes.
        if(MatchUtil.isEmpty(specialSellersRequest)) {
            specialSellersRequest = new SpecialSellersRequest();
        }
        specialSellersRequest.getSellerList(this, brand, cate_id, page, new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                tempList = (List<GoodsListInfo>) obj;

                // page is still the number just requested here, because it is only advanced below.
                if (page == 1) {
                    sellerList.clear();
                }
                // Shown by default, then hidden again below if the first page comes back empty.
                refresh_view.setVisibility(View.VISIBLE);
                show_null_tv.setVisibility(View.GONE);

                if (!MatchUtil.isEmpty(tempList)) {
                    page++;
                    sellerList.addAll(tempList);
                    Log.d(TAG, "特卖品列表长度===>>" + sellerList.size());
                    adapter.setData(sellerList);
                    adapter.notifyDataSetInvalidated();
                } else {
                    // An empty first page hides the grid. An empty later page only shows a toast,
                    // and page is not advanced, so the next pull asks for the same page.
                    if (page == 1) {
                        refresh_view.setVisibility(View.GONE);
                        show_null_tv.setVisibility(View.VISIBLE);
                    } else {
                        ActivityUtil.showShortToast(SpacialSellersActivity.this, "没有更多了");
                    }
                }
                // Ends the footer loading state for every response.
                refresh_view.onFooterRefreshComplete();
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        getSellerList();
    }

    /**
     * 根据选择项修改标签
     * @param flag 1 类型，其他 品牌
     */
    private void setTag(int flag) {
        // Both tabs are first reset to gray with a down arrow, then the chosen one turns red with
        // an up arrow, so exactly one tab is highlighted. The method ends by fetching, so every
        // filter change reloads the list.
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

        // 请求数据
        getSellerList();
    }

    private void setTextColour(TextView txt, int colorId) {
        txt.setTextColor(getResources().getColor(colorId));
    }

    private void setImageView(ImageView imgView, int drawableId) {
        imgView.setBackgroundDrawable(getResources().getDrawable(drawableId));
    }

}
