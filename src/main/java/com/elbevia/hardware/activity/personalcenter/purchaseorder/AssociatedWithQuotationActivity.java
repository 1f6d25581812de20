/*
 * Shows a paged list of the quotations linked to the purchase given by the PID extra. Opening or
 * returning to the screen and pull-to-refresh both reload from page one, and the adapter's
 * load-more callback fetches the next page. Every request goes through loadData, which hands pid
 * and the current page to the presenter's model. The results come back in showList. pageNum is
 * shared state: each trigger sets it before calling loadData, and showList reads it to decide
 * whether to replace or append. Tapping a row opens that quotation's details.
 */
package com.elbevia.hardware.activity.personalcenter.purchaseorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.common.android.util.tools.ViewUtils;
import lib.text.builder.support.CounterUtils;
import core.app.main.ui.personal.purchase.PublishedAdapter;
import core.app.main.contract.PublishedInfoView;
import core.app.main.contract.PurchaseModel;
import core.app.main.contract.QuotationListContract;
import core.app.main.model.PurchaseRequester;
import core.app.main.presenter.QuotationListCallback;
import core.app.main.presenter.QuotationListPresenter;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import com.elbevia.hardware.widget.springview.header.SpringHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.entity.ThePublishedInfo;
import com.elbevia.hardware.widget.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联查询报价单
 */
public class AssociatedWithQuotationActivity extends BaseAppCompatActivity implements PublishedInfoView {

    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    public SpringView springView;
    public ArrayList<ThePublishedInfo.ListBean> items;
    /**
     * pageNum is the 1-based page being requested. pageSize is compared only against the size of
     * the first page to decide whether more pages exist.
     */
    public int pageNum = 1,pageSize=10;
    public QuotationListContract presenter;
    public String pid;
    public String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme(R.layout.activity_quotation_list,1);
        showBackButton();
        // PID is required; without it the screen returns before the presenter, views or adapter
        // are created.
        pid = getIntent().getStringExtra("PID");
        if (StringUtils.isBlank(pid)){
            AppUtil.showToast(this,"");
            unregisterActivity();
            return;
        }
        // TYPE is optional; when present it becomes the title and also switches which details
        // launcher a row tap uses.
        type = getIntent().getStringExtra("TYPE");
        if(!StringUtils.isBlank(type)){
            setTitle(type);
        }
        // loadData casts this field to QuotationListPresenter, so it must stay that concrete type.
        presenter = new QuotationListPresenter(this,this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        springView = (SpringView) findViewById(R.id.springView);
        items = new ArrayList<>();
        View emptyView = ViewUtils.inflate(this,R.layout.layout_empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PublishedAdapter(this,R.layout.item_quotation_list,items);
        adapter.setEmptyView(emptyView);
        CounterUtils.attachAdapter(adapter);
        recyclerView.setAdapter(adapter);
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page one here means coming back from a details screen reloads the list
        // instead of appending a duplicate page.
        pageNum = 1;
        loadData();
    }

    public void bindListeners() {

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Without a TYPE, the details screen is given the associated-quotation string as
                // its title; with one, it is opened by id alone.
                if(StringUtils.isBlank(type)){
                    QuotationDetailsPageActivity.startWithType(AssociatedWithQuotationActivity.this,items.get(position).getId(),getResources().getString(R.string.associated_quotation));
                }else{
                    QuotationDetailsPageActivity.startWithQid(AssociatedWithQuotationActivity.this,items.get(position).getId());
                }
            }
        });
        adapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener(){

            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request, so showList sees pageNum > 1 and
                // appends; after a first page of 10, the next request asks for page 2.
                pageNum++;
                loadData();
            }
        }, this.recyclerView);
        this.springView.setListener(new SpringView.OnFreshListener(){

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page one, which makes showList clear the current
                // items.
                pageNum = 1;
                loadData();
            }

            // Paging is driven by the adapter's load-more listener, so the spring view's load-more
            // hook does nothing.
            @Override
            public void onLoadmore() {
            }
        });
        springView.setHeader(new SpringHeader(this));
    }

    /**
     * Reaches past the contract into the presenter's model and calls loadPublished on it as a
     * PurchaseRequester, with the page number sent as a decimal string and a QuotationListCallback
     * bound to the presenter.
     */
    public final void loadData() {
        QuotationListContract contract = presenter;
        String pid = this.pid;
        String page = String.valueOf(pageNum);
        QuotationListPresenter listPresenter = (QuotationListPresenter) contract;
        PurchaseModel model = listPresenter.model;
        QuotationListCallback callback = new QuotationListCallback(listPresenter);
        ((PurchaseRequester) model).loadPublished(pid, page, callback);
    }

    /**
     * 显示关联报价单列表
     * @param result
     */
    @Override
    public void showList(ThePublishedInfo result){
        // A first page replaces everything shown so far.
        if (pageNum == 1) {
            items.clear();
        }
        List<ThePublishedInfo.ListBean> list = result.getList();
        if (!StringUtils.isEmpty(list)){
            items.addAll(list);
            // Example: page one returns 7 rows, so the data is set and, since 7 < 10, loading more
            // is ended. With exactly 10 rows paging stays open, and an empty page 2 then ends it
            // in the else branch below.
            if (pageNum == 1){
                adapter.setNewData(items);
                if (list.size() < pageSize){
                    adapter.loadMoreEnd();
                }
            }else {
                adapter.loadMoreComplete();
            }
        }else {
            // An empty first page leaves items cleared, so notifying the adapter brings up the
            // empty view.
            if (pageNum == 1){
                adapter.notifyDataSetChanged();
            }else {
                AppUtil.showMessage(this, "");
                adapter.loadMoreEnd();
            }
        }
        // The refresh header is finished on every path, including empty results.
        springView.finishRefresh();
        // Whenever nothing is shown after merging, the user is told the linked quotations are
        // still under review.
        if (items.size() == 0){
            AppUtil.showMessage(this,"关联报价单正在审核中");
        }
    }

    /**
     * Started without TYPE, so row taps pass the associated-quotation title to the details screen.
     */
    public static void start(Context context, String pid) {
        Intent starter = new Intent(context, AssociatedWithQuotationActivity.class);
        starter.putExtra("PID", pid);
        context.startActivity(starter);
    }

    public static void startWithType(Context context, String pid,String type) {
        Intent starter = new Intent(context, AssociatedWithQuotationActivity.class);
        starter.putExtra("PID", pid);
        starter.putExtra("TYPE", type);
        context.startActivity(starter);
    }
}
