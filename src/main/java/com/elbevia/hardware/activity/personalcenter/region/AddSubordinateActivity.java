/*
 * Searches accounts by keyword in pages of pageSize. The user picks one row and, after a
 * confirmation dialog, RoleCompileActivity opens for that account. Server items are copied into
 * mMembers, the list given to MemberAdapter, and pageIndex decides whether a reply replaces the
 * list (page 1) or is appended. onResume and the search button both reset pageIndex to 1 before
 * calling loadMembers. Pull-to-refresh, load-more and item clicks are handled by listener objects
 * that receive this activity.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.design.view.helper.ViewHelper;
import common.kit.app.net.RegionApi;
import common.kit.app.ui.personal.region.ItemClickListener;
import common.kit.app.ui.personal.region.LoadMoreListener;
import common.kit.app.ui.personal.region.MemberAdapter;
import common.kit.app.ui.personal.region.SpringListener;
import app.hardware.core.util.CheckUtil;
import common.kit.app.util.DialogUtil;
import app.hardware.core.widget.ConfirmDialog;
import common.kit.app.widget.spring.header.RefreshHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.ListAppMemberAccountInfo;
import com.elbevia.hardware.entity.SearchSonByUserNameListInfo;
import com.elbevia.hardware.model.UserInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.widget.springview.widget.SpringView;

import lib.common.android.util.tools.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：添加下属
 */
public class AddSubordinateActivity extends BaseActivity implements View.OnClickListener {

    public EditText mInputField;

    public Button mSeearchButton;

    public SpringView mRefreshView;
    public RecyclerView mMemberRecyclerView;
    public BaseQuickAdapter mMemberAdapter;
    // 用于翻页，从1开始
    public int pageIndex = 1;
    /**
     * Backing list given to MemberAdapter at creation and again through setNewData on page 1. The
     * selection state is read from its items with isSelect().
     */
    public List<SearchSonByUserNameListInfo.ListBean> mMembers = new ArrayList<>();
    /**
     * Requested page size; a first page shorter than this ends load-more at once.
     */
    public int pageSize = 20;
    public RegionApi mApiRequest;

    public Button mBtnAdd;

    public static void launch(Context from) {
        Intent intent = new Intent(from, AddSubordinateActivity.class);
        from.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_add:
                SearchSonByUserNameListInfo.ListBean dataItem = null;
                // Takes the first member whose isSelect() is true; if several are flagged, the
                // later ones are ignored. An empty list or no selection leaves dataItem null and
                // shows the toast.
                for (SearchSonByUserNameListInfo.ListBean item : mMembers) {
                    if (item.isSelect()) {
                        dataItem = item;
                        break;
                    }
                }
                if (CheckUtil.isEmpty(dataItem)) {
                    Toast.makeText(this, "请选择正确的角色", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the real name, user id and user name are copied into the UserInfo that
                    // is passed on; the remark name is not.
                    final UserInfo user = new UserInfo();
                    user.setReal_name(dataItem.getReal_name());
                    user.setUser_id(dataItem.getUser_id());
                    user.setUser_name(dataItem.getUser_name());
                    final SearchSonByUserNameListInfo.ListBean finalDataItem = dataItem;
                    final ConfirmDialog dialog = new ConfirmDialog(this, R.style.DialogTheme);
                    dialog.setOnConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes the dialog before navigating. The role page gets the built
                            // user and null as its third argument.
                            dialog.cancel();
                            // 跳转到角色编辑页
                            RoleCompileActivity.launch(AddSubordinateActivity.this, user, null);
                        }
                    }, R.string.add_subordinate_dialog_title, String.format(getString(R.string.role_choice_confirm), finalDataItem.getUser_name()));
                    dialog.show();
                }

                break;

            case R.id.btn_search:
                // 设置翻页
                pageIndex = 1;
                // Resetting to page 1 first makes the new search replace the list instead of
                // appending to it.
                loadMembers();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_search_account);
        setTitle("添加下属");
        initTitleBar();
        mApiRequest = new RegionApi();

        mInputField = (EditText) findView(R.id.account_input);
        mSeearchButton = (Button) findView(R.id.btn_search);
        mRefreshView = (SpringView) findViewById(R.id.order_refresh_view);
        mMemberRecyclerView = (RecyclerView) findViewById(R.id.rv_order_list);
        mBtnAdd = (Button) findView(R.id.btn_add);
        mBtnAdd.setOnClickListener(this);
        mSeearchButton.setOnClickListener(this);

        // The adapter shows this when mMembers is empty, for example after a first page with no
        // results.
        View emptyView = ViewUtils.inflate(this, R.layout.view_status_empty);

        mMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        mMemberAdapter = new MemberAdapter(this, R.layout.item_add_seinoor_message, mMembers);
        mMemberAdapter.setEmptyView(emptyView);
        ViewHelper.initAdapter(mMemberAdapter);
        mMemberRecyclerView.setAdapter(mMemberAdapter);

        // Load-more and item taps go to listener classes constructed with this activity.
        mMemberAdapter.setOnLoadMoreListener(new LoadMoreListener(this), mMemberRecyclerView);
        mMemberAdapter.setOnItemClickListener(new ItemClickListener(this));

        // SpringListener handles pull-to-refresh, and RefreshHeader is the header drawn while
        // pulling.
        mRefreshView.setListener(new SpringListener(this));
        mRefreshView.setHeader(new RefreshHeader(this));


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again on every return to the screen. Each time it
        // shows loading and rebuilds the list from page 1.
        DialogUtil.showLoading(this);
        pageIndex = 1;
        loadMembers();
    }

    public final void loadMembers() {
        // The search field is re-read for every page, so editing it before scrolling changes the
        // query used for later pages.
        final String keywords = ViewHelper.getInputText(mInputField);

        // Sends the keyword, an empty second filter, and the page number and page size as strings.
        mApiRequest.searchAreaUserList(this,
                "http://api.shop.example/Public/v2/index.php?service=member.searchAreaUserList",
                keywords, "", String.valueOf(pageIndex), String.valueOf(pageSize),
                new ResponseData<ListAppMemberAccountInfo>() {
                    @Override
                    public void onComplete() {
                    }


                    @Override
                    public void onSuccees(ListAppMemberAccountInfo mData) {
                        List<ListAppMemberAccountInfo.ListBean> orderList = mData.getList();
                        List<SearchSonByUserNameListInfo.ListBean> orders = new ArrayList<>();
                        // Each server item is copied (name, id, real name, remark name) into a
                        // SearchSonByUserNameListInfo.ListBean, so the adapter and the selection
                        // code work with one item type.
                        for (ListAppMemberAccountInfo.ListBean orderBean : orderList) {
                            SearchSonByUserNameListInfo.ListBean order = new SearchSonByUserNameListInfo.ListBean();
                            order.setUser_name(orderBean.getUser_name());
                            order.setUser_id(orderBean.getUser_id());
                            order.setReal_name(orderBean.getReal_name());
                            order.setRemark_name(orderBean.getRemark_name());
                            orders.add(order);
                        }

                        // Page 1 clears the list before adding, so a refresh or a new search never
                        // keeps old rows.
                        if (pageIndex == 1) {
                            mMembers.clear();
                        }
                        // With pageSize 20: a first page of 12 fills the list and calls
                        // loadMoreEnd because 12 < 20. A first page of exactly 20 leaves load-more
                        // open. A later page of 5 is appended and loadMoreComplete is called. An
                        // empty later page shows "没有更多了" and ends load-more. An empty first page
                        // leaves the cleared list, so the empty view appears.
                        if (!CheckUtil.isEmpty(orders)) {
                            mMembers.addAll(orders);
                            if (pageIndex == 1) {
                                mMemberAdapter.setNewData(mMembers);
                                if (orders.size() < pageSize) {
                                    mMemberAdapter.loadMoreEnd();
                                }
                            } else
                                mMemberAdapter.loadMoreComplete();
                        } else {
                            if (pageIndex == 1) {
                                mMemberAdapter.notifyDataSetChanged();
                            } else {
                                DialogUtil.showToast(AddSubordinateActivity.this, "没有更多了");
                                mMemberAdapter.loadMoreEnd();
                            }
                        }
                        // The refresh spinner is stopped on every success path.
                        mRefreshView.finishRefresh();

                    }


                    @Override
                    public void onFailure(Throwable cause, boolean isNetWorkError) {
                        // On failure both the refresh spinner and the load-more footer are reset,
                        // and mMembers keeps its current rows.
                        mRefreshView.finishRefresh();
                        mMemberAdapter.loadMoreFail();
                        DialogUtil.showToast(AddSubordinateActivity.this, "加载失败");
                    }
                });


    }
}
