/*
 * Shows a paged list of profit orders for the logged-in account, filtered by a settlement status
 * chosen in a spinner and an order text typed into a field. onCreate reads the stored account and
 * wires the views. A spinner selection, the search button or a pull-down resets currentPage to 1
 * and calls getProfitList, while a pull-up calls it with the current page. getProfitList turns the
 * account role and status label into request codes and asks ProfitRequest for ten rows of that
 * page. Its callback replaces or appends rows in profitList, which the adapter shares.
 */
package com.elbevia.hardware.activity.personalcenter.profit;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.ProfitOrderAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.ProfitInfo;
import com.elbevia.hardware.entity.ProfitListInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.ProfitRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销订单
 */
public class ProfitOrderActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener {
    /**
     * Log tag used when printing the raw response object.
     */
    private final String TAG = ProfitOrderActivity.class.getSimpleName();
    //    查询条件
    private Spinner start_spinner;
    private RelativeLayout start_rl;
    private ImageView start_iv;
    private EditText order_et;
    private Button search_btn;
    //刷新容器
    private PullToRefreshView refresh_view;
    //adapter
    private ListViewForScrollView data_lv;
    private ProfitOrderAdapter adapter;
    //数据
    private TextView show_null_tv;
    /**
     * One-based number of the next page to request; set back to 1 for a fresh query and raised in
     * the callback only after a non-empty page arrives.
     */
    private int currentPage = 1;
    /**
     * The same list instance is handed to ProfitOrderAdapter in loadView, so clearing or appending
     * here changes what the adapter holds.
     */
    private List<ProfitInfo>profitList = new ArrayList<>();
    private AccountInfo userInfo;
    //网络请求
    private ProfitRequest profitRequest;
    private ProfitListInfo profitListInfo;
    /**
     * infoType and infoAccount are set from the account role in getProfitList; if neither role
     * flag is "1" they keep their previous values, which are null before any assignment.
     */
    private String infoType;
    private String order;
    private String orderStart;
    private String infoAccount;
    private String start;
    /**
     * Labels in spinner order; getProfitList turns the label into the status code sent with the
     * request, so renaming a label changes the filter.
     */
    private String [] statusItems = {"全部状态","冻结","可结算","已结算"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_order, 1);
        showTitleBackButton();
        // The stored account feeds both the adapter and the role check in getProfitList.
        userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");
        loadView();
    }

    private void loadView() {
        setTitle("分销订单列表");
        start_spinner = (Spinner) findView(R.id.start_spinner);
        start_rl = (RelativeLayout) findView(R.id.start_rl);
        start_iv = (ImageView) findView(R.id.start_iv);
        order_et = (EditText)findView(R.id.order_et);
        search_btn = (Button)findView(R.id.search_btn);
        show_null_tv  = (TextView)findView(R.id.show_null_tv);
        refresh_view = (PullToRefreshView)findView(R.id.refresh_view);
        data_lv = (ListViewForScrollView)findView(R.id.data_lv);
//      上拉加载，下拉刷新
        refresh_view.setOnFooterRefreshListener(this);
        refresh_view.setOnHeaderRefreshListener(this);
        adapter = new ProfitOrderAdapter(this,profitList,userInfo);
        data_lv.setAdapter(adapter);
        start_rl.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        //下拉框
//        结算状态
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, statusItems);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_stytle);
        //设置Adapter到spinner中
        start_spinner.setAdapter(adapter);
        // onCreate makes no request of its own; rows are fetched only from this listener, a search
        // or a pull.
        start_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new status starts a fresh query from page 1 and reuses whatever order text was
                // last searched.
                start = statusItems[position];
                currentPage = 1;
                // Every fresh query locks pull-up with true; the callback passes false only when a
                // response comes back empty.
                refresh_view.setPullUpLock(true);
                getProfitList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_btn:
                // The order text is read only here, so text typed without pressing search is not
                // sent.
                order = order_et.getText().toString().trim();
                currentPage=1;
                refresh_view.setPullUpLock(true);
                getProfitList();
                break;
        }
    }

    private void getProfitList() {
        // The area-admin check runs first, so an account flagged as both gets type "4" with its
        // user name rather than type "3" with its uid.
        if("1".equals(userInfo.getIs_area_admin())){
            //区域管理员
            infoType = "4";
            infoAccount = userInfo.getUser_name();
        }else if("1".equals(userInfo.getIs_seller())){
            //业务员
            infoType = "3";
            infoAccount = userInfo.getUid();
        }
        // For example, "可结算" gives "2", while "全部状态" or a null label before any selection gives
        // "".
        if("已结算".equals(start)){
            orderStart = "3";
        }else if("冻结".equals(start)){
            orderStart = "1";
        }else if("可结算".equals(start)){
            orderStart = "2";
        }else {
            orderStart = "";
        }
        profitRequest = new ProfitRequest();
        profitRequest.getProfitList(ProfitOrderActivity.this,
                infoAccount,infoType,  orderStart, order, currentPage + "", "10", new IResponse() {
                    @Override
                    public void onSuccessResult(Object obj) {
                        try {
                            // A page-1 response replaces the list instead of appending, so a
                            // refresh does not duplicate rows.
                            if(currentPage==1){
                                profitList.clear();
                            }
                            profitListInfo = (ProfitListInfo) obj;
                            Log.d(TAG, "obj===" + obj);
                            List<ProfitInfo> tempList = profitListInfo.getList();
                            if (!MatchUtil.isEmpty(tempList)) {
                                show_null_tv.setVisibility(View.GONE);
                                data_lv.setVisibility(View.VISIBLE);
                                profitList.addAll(tempList);
                                // Trace: page 1 returns 10 rows, currentPage becomes 2 and the
                                // adapter is invalidated; the next pull-up requests page 2, and if
                                // rows come back currentPage becomes 3 and only
                                // notifyDataSetChanged runs.
                                currentPage++;
                                adapter.setData(profitList);
                                if (currentPage == 2) {
                                    adapter.notifyDataSetInvalidated();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                refresh_view.setMinimumHeight(300);
                            } else {
                                // An empty first page shows the empty-state text, while an empty
                                // later page keeps the rows already shown and toasts that there
                                // are no more.
                                if(currentPage==1){
                                    show_null_tv.setVisibility(View.VISIBLE);
                                    data_lv.setVisibility(View.GONE);
                                    refresh_view.setPullUpLock(false);
                                }else {
                                    ActivityUtil.showShortToast(ProfitOrderActivity.this, "没有更多了");
                                    show_null_tv.setVisibility(View.GONE);
                                    data_lv.setVisibility(View.VISIBLE);
                                    refresh_view.setPullUpLock(false);
                                }
                            }

                            refresh_view.onFooterRefreshComplete();
                            refresh_view.onHeaderRefreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ActivityUtil.showShortToast(ProfitOrderActivity.this, R.string.json_error);
                        } finally {
                            refresh_view.onFooterRefreshComplete();
                            refresh_view.onHeaderRefreshComplete();
                        }

                    }
                });
    }

    /**
     * 下拉刷新（首次加载）
     *
     * @param view
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull-down reloads from page 1, and the page-1 response clears the old rows.
        currentPage = 1;
        refresh_view.setPullUpLock(true);
        getProfitList();
    }


    /**
     * 上拉加载（获取数据）
     *
     * @param view
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // No reset here: the request uses currentPage as left by the last non-empty response,
        // which is the next unseen page.
        getProfitList();
    }
}
