/*
 * Shows the user's reservations in a list that grows page by page as the footer is pulled.
 * onCreate binds the adapter to reserveList, which getData also fills, and loads page 1. Each
 * footer pull calls getData again for the current page. A non-empty batch is appended and advances
 * page, while an empty one leaves page where it was. After every response either the list or the
 * empty-state text is shown.
 */
package com.elbevia.hardware.activity.personalcenter.reserve;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.ReserveListAdapter;
import com.elbevia.hardware.entity.MyReserveItemInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.ReserveRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ReserveListActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener {
    private PullToRefreshView refresh_view;
    private ListView data_lv;
    private ReserveListAdapter adapter;
    private List<MyReserveItemInfo> reserveList = new ArrayList<>();
    private TextView show_null_tv;
    /**
     * Next page to request, sent as a string; starts at 1 and rises only after a non-empty batch,
     * so an empty response makes the next pull ask for the same page again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_list, 2);
        showTitleBackButton();
        refresh_view = (PullToRefreshView) findView(R.id.refresh_view);
        data_lv = (ListView) findView(R.id.data_lv);
        show_null_tv = (TextView) findView(R.id.show_null_tv);
        // The adapter is given the same list object that getData fills, so appending to
        // reserveList and notifying is enough to refresh the rows.
        adapter = new ReserveListAdapter(this, reserveList);
        data_lv.setAdapter(adapter);

        refresh_view.setPullDownLock(false);
        refresh_view.setOnFooterRefreshListener(this);

        // The first load passes true and footer pulls pass false; the flag goes to the request and
        // also decides whether the end-of-list toast appears.
        getData(true);
    }

    /**
     * 获取列表数据
     */
    private void getData(final boolean isShow){
        ReserveRequest reserveRequest = new ReserveRequest();
        // The page number is read when the call is made, so it reflects the last non-empty batch.
        reserveRequest.getReserveList(this, "" + page, isShow, new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                List<MyReserveItemInfo> tempList = (List<MyReserveItemInfo>) obj;
                // Page 1 means a fresh load, so old rows are dropped before the batch is added.
                if (1 == page){
                    reserveList.clear();
                }
                if (!MatchUtil.isEmpty(tempList)){
                    reserveList.addAll(tempList);
                    adapter.setData(reserveList);
                    adapter.notifyDataSetChanged();
                    // Example: after the first batch page becomes 2, so the next footer pull asks
                    // for "2".
                    page = page + 1;
                }else{
                    refresh_view.setPullUpLock(false);
                    // Only footer pulls get the end-of-list toast; an initial load with no data
                    // relies on the empty-state text below.
                    if (!isShow){
                        ActivityUtil.showShortToast(ReserveListActivity.this, "没有更多了...");
                    }
                }
                refresh_view.onFooterRefreshComplete();
                // With no rows at all the refresh view is hidden and the empty text shown,
                // otherwise the reverse.
                if (MatchUtil.isEmpty(reserveList)) {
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
        getData(false);
    }
}
