/*
 * Shows a paged list of subordinates with a head count, filtered by the name and phone inputs.
 * onResume and the search button both reset page to 1 and call loadData, which sends the filters
 * and page number. Its success callback empties the shared subordinates list on page 1, appends
 * each non-empty page, moves page forward and tells the adapter whether more rows can load.
 * Load-more, item child clicks and pull-to-refresh are handled by listener classes that are handed
 * this activity, and the add and proportion buttons open other screens.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.net.ApiRequest;
import com.elbevia.hardware.ui.personalcenter.region.ChildClickListener;
import com.elbevia.hardware.ui.personalcenter.region.LoadMoreListener;
import com.elbevia.hardware.ui.personalcenter.region.SpringViewListener;
import com.elbevia.hardware.ui.personalcenter.region.SubordinateAdapter;
import com.elbevia.hardware.widget.springview.header.SpringHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.GetAreaBranchListInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.widget.springview.widget.SpringView;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import lib.common.android.util.tools.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下属
 */
public class MySubordinatesActivity extends BaseActivity implements View.OnClickListener {
    public EditText phoneInput, nameInput;//手机号输入框,姓名输入框
    /**
     * Next page to request. It is reset to 1 before each fresh load and is incremented only after
     * a page returns rows, so it reads 2 once the first page has arrived.
     */
    public int page = 1;
    public Button searchButton, addButton, proportionButton;
    public SpringView springView;
    public GetAreaBranchListInfo branchInfo;
    public RecyclerView recyclerView;
    /**
     * Backing list given to the adapter. It is cleared and refilled in place, so the adapter and
     * this field keep referring to the same list object.
     */
    public List<GetAreaBranchListInfo.ListBean> subordinates = new ArrayList<>();//下属信息展示
    public BaseQuickAdapter adapter;
    public ApiRequest requester;
    public TextView countView;//下属人数展示

    /**
     * Opens the screen with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MySubordinatesActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_subordinates);
        setTitle("我的下属");
        initTitleBar();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts from the first page each time the screen comes back to the foreground, so the
        // success handler replaces the list instead of appending to it.
        page = 1;
        AppUtil.showLoading(this);
        loadData();
    }

    //下属列表的展示
    private void initView() {
        //初始化控件
        recyclerView = findViewById(R.id.recycler_view);
        countView = (TextView) findViewById(R.id.count);
        proportionButton = (Button)findViewById(R.id.proportion_btn);
        nameInput = (EditText) findView(R.id.et_input_sub_name);
        phoneInput = (EditText) findView(R.id.et_input_sub_phone);
        searchButton = (Button) findView(R.id.search);
        springView = (SpringView) findViewById(R.id.spring_view);
        addButton = (Button) findView(R.id.add);
        addButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        proportionButton.setOnClickListener(this);
        //实例化网络请求
        requester = new ApiRequest();
        // The adapter shows this view when subordinates has no rows.
        View emptyView = ViewUtils.inflate(this, R.layout.empty_area_branch);
        recyclerView.setLayoutManager(new LinearLayoutManager(MySubordinatesActivity.this, LinearLayoutManager.VERTICAL, false));
        //添加分割线
        DividerItemDecoration recyclerViewDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(recyclerViewDecoration);
        adapter = new SubordinateAdapter(this, R.layout.item_subordinates, subordinates);
        adapter.setEmptyView(emptyView);

        //加载更多的状态视图
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        recyclerView.setAdapter(adapter);
        // Binding to the recycler view lets BaseQuickAdapter fire the load-more listener when
        // scrolling reaches the list end.
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
        adapter.setOnItemChildClickListener(new ChildClickListener(this));
        // Pull-to-refresh is delegated to a listener that receives this activity, and the header
        // supplies the pull animation.
        springView.setListener(new SpringViewListener(this));
        springView.setHeader(new SpringHeader(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search) {
            // Resetting to page 1 makes the success handler clear the old rows before it adds the
            // filtered ones.
            page = 1;
            loadData();
        } else if (id == R.id.add) {
            AddSubordinateActivity.launch(this);
        } else if (id == R.id.proportion_btn){
            RoleofProportionActivity.launch(this);
        }
    }

    //加载网络请求
    public final void loadData() {
        // Trimmed filter values. An empty field is sent as an empty string.
        String nameCn = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        // The page number is sent as its decimal string, for example "1".
        requester.getAreaBranchList(this, "https://api.shop.example/Public/v2/index.php?service=AreaBranch.getAreaBranchList", nameCn, phone, page+"", new ResponseData() {
            @Override
            public void onSuccees(Object data) {
                try {
                    // Page 1 replaces the list contents, and later pages are appended to them.
                    if (page == 1) {
                        subordinates.clear();
                    }
                    branchInfo = (GetAreaBranchListInfo) data;
                    //下属人数展示
                    if (!StringUtils.isEmpty(branchInfo)) {
                        countView.setText(branchInfo.getCount()+"");}
                    else {countView.setText("0");}
                    List<GetAreaBranchListInfo.ListBean> list = branchInfo.getList();
                    if (!StringUtils.isEmpty(list)) {
                        //数据加载
                        subordinates.addAll(list);
                        // After appending, page points at the next page to fetch.
                        page++;
                        //添加list数据加载
                        if (page == 2) {
                            adapter.setNewData(subordinates);
                            if (subordinates.size() > 10) {
                                //启用没有更多
                                adapter.loadMoreEnd(false);
                            }
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        //list为空时
                        if (page == 1) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.loadMoreEnd();
                            //没有更多数据提示
                            AppUtil.showToast(MySubordinatesActivity.this, "没有更多了");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.showToast(MySubordinatesActivity.this, R.string.id_net_error);
                } finally {
                    // Runs after success or a caught parsing error, so the refresh animation
                    // always stops.
                    springView.stopRefresh();
                }
            }

            @Override
            public void onFailure(Throwable t, boolean onFaileur) {
                // A failed request also stops the refresh animation and shows the network error
                // toast.
                springView.stopRefresh();
                AppUtil.showToast(MySubordinatesActivity.this, R.string.id_net_error);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
