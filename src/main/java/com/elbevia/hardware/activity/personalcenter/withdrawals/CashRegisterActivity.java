/*
 * Shows a paged list of the current user's withdrawal records, filtered by date, with pull-down to
 * reload, pull-up to load more, and a wheel dialog to pick the start and end dates. requestData
 * sends the user id, the stored dates, pageIndex and a fixed page size of 10 through the
 * presenter's requester. onCashListLoaded merges each returned page into records, a list the
 * adapter shares. pageIndex is the shared state: pull-down and search reset it to 1 before calling
 * requestData, and each non-empty page advances it so the next pull-up asks for the following
 * page. The day wheel's range is rebuilt whenever the year or month wheel stops scrolling.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.kit.app.data.AccountManager;
import app.activity.listener.DateCancelListener;
import app.activity.listener.DateConfirmListener;
import com.elbevia.hardware.adapter.CashRegisterAdapter;
import com.elbevia.hardware.adapter.NumericWheelAdapter;
import app.contract.model.DataRequester;
import com.elbevia.hardware.contract.presenter.WithdrawalsPresenter;
import app.contract.view.CashRegisterView;
import com.elbevia.hardware.request.WithdrawalsRequest;
import app.presenter.CashListCallback;
import com.elbevia.hardware.presenter.WithdrawalsPresenterImpl;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import com.elbevia.hardware.view.wheel.OnWheelScrollListener;
import lib.text.builder.support.CounterUtils;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.CashListInfo;
import com.elbevia.hardware.model.ManagementListInfo;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.view.wheel.WheelChoiceView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CashRegisterActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.FooterRefreshListener, PullToRefreshView.HeaderRefreshListener, CashRegisterView {
    public PullToRefreshView refreshView;/*刷新*/

    /**
     * Page number sent with the next request. It is advanced only in onCashListLoaded after a page
     * that has rows, so an empty response leaves it unchanged and the next pull-up asks for the
     * same page again.
     */
    public int pageIndex = 1;/*当前页数（默认从第一页开始）*/
    public RelativeLayout endDateLayout, startDateLayout;/*结束日期、开始日期*/
    public TextView endDateView, startDateView;/*结束日期、开始日期*/
    /**
     * Filter dates read by requestData. They stay null until the search button copies them from
     * the date fields, so the first load on entry passes null for both.
     */
    public String startDate, endDate;/*开始时间  结束时间*/
    public Button searchButton; /*搜索*/
    public String tradeType;
    public TextView emptyView;/*数据为空时显示*/
    public LayoutInflater inflater;
    public Dialog dialog;
    public WheelChoiceView yearWheel;/*年*/
    public WheelChoiceView monthWheel;/*月*/
    public WheelChoiceView dayWheel;/*日*/
    public Button confirmButton, cancelButton;
    public CashRegisterAdapter adapter; /*适配器*/
    /**
     * Shared with the adapter and rebuilt in place: cleared when page 1 arrives and appended to
     * for later pages.
     */
    public List<ManagementListInfo> records = new ArrayList<>();/*列表实体类*/
    public ListViewForScrollView listView;/*列表*/
    public TextView titleView;
    public ImageView backButton;
    public CashListInfo listInfo;/*获取到的列表实体类*/
    public WithdrawalsPresenter presenter;

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {/*下啦刷新*/
        pageIndex = 1;/*和页面在刚刚进入应用的时候一样*/
        // The pull-up lock is set to true for a fresh page-1 load, and onCashListLoaded sets it to
        // false once a request returns no rows.
        refreshView.setPullUpLock(true);
        requestData();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {/*上啦刷新*/
        // Pull-up reuses the current pageIndex, which already points to the next page after the
        // last non-empty response.
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.endDateLayout: /*结束日期*/
                showDatePicker(endDateView);
                break;
            case R.id.startDateLayout:/*开始日期*/
                showDatePicker(startDateView);
                break;
            case R.id.searchButton:
                // startDate and endDate are taken from the date fields only here, so requestData
                // sends whatever text the fields hold when search is pressed.
                this.endDate = CounterUtils.textOf(endDateView);
                this.startDate = CounterUtils.textOf(startDateView);
                // Resetting to page 1 makes onCashListLoaded clear the old rows instead of
                // appending the filtered results after them.
                this.pageIndex = 1;
                refreshView.setPullUpLock(true);
                requestData();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cash_register);
        // Without a network, the presenter and views are set up but no request is sent.
        presenter = new WithdrawalsPresenterImpl(this);
        initViews();
        if (AppUtil.isNetworkAvailable(CashRegisterActivity.this)) {
            requestData();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView.setFocusableInTouchMode(true);
    }

    public final void requestData() {
        // The casts assume presenter is the WithdrawalsPresenterImpl built in onCreate and that
        // its requester is a WithdrawalsRequest. requestData must therefore not run before
        // onCreate sets presenter.
        WithdrawalsPresenterImpl presenterImpl = (WithdrawalsPresenterImpl) presenter;
        AppUtil.showLoading(presenterImpl.context);
        // The page number is sent as a string, so pageIndex 3 becomes "3", next to the fixed page
        // size "10". The callback wraps the presenter that was constructed with this activity.
        DataRequester requester = presenterImpl.requester;
        ((WithdrawalsRequest) requester).getCashRegister(presenterImpl.context,
                AccountManager.getInstance().userId,
                tradeType,
                startDate/*开始日期*/,
                endDate/*结束日期*/,
                pageIndex + "",
                "10", /*加载10条数据*/
                new CashListCallback(presenterImpl));
    }

    /*初始化视图*/
    public void initViews() {
        titleView = (TextView) findViewById(R.id.activityTitle);
        titleView.setText("提现记录");
        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {/*返回*/
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        endDateLayout = (RelativeLayout) findViewById(R.id.endDateLayout);/*结束日期*/
        startDateLayout = (RelativeLayout) findViewById(R.id.startDateLayout);/*开始日期*/
        endDateView = (TextView) findViewById(R.id.endDateView);/*结束时间*/
        startDateView = (TextView) findViewById(R.id.startDateView);/*开始时间*/
        searchButton = (Button) findViewById(R.id.searchButton);/*搜索*/
        emptyView = (TextView) findViewById(R.id.emptyView);
        listView = (ListViewForScrollView) findViewById(R.id.listView);
        refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
        refreshView.setOnFooterRefreshListener(this);/*上啦*/
        refreshView.setOnHeaderRefreshListener(this);/*下啦*/
        searchButton.setOnClickListener(this);
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);

        // The adapter receives the same records list that onCashListLoaded clears and appends to.
        adapter = new CashRegisterAdapter(this, records);/*初始化适配器*/
        listView.setAdapter(adapter);/*设置列表适配器*/
    }

    /* 请求的回调 */
    @Override
    public void onCashListLoaded(CashListInfo response) {
        try {
            // Page 1 means a first load, a pull-down or a search, so earlier rows are dropped
            // before the new ones are added.
            if (pageIndex == 1) {
                records.clear();
            }

            this.listInfo = response;

            List<ManagementListInfo> list = listInfo.getList();
            if (!StringUtils.isEmpty(list)) {/*获取数据渲染*/
                emptyView.setVisibility(View.GONE);/*隐藏不显示*/
                listView.setVisibility(View.VISIBLE);
                records.addAll(list);/*我的列表追加我的结果呢*/
                // Example: page 1 returns 10 rows, pageIndex becomes 2 and the adapter is
                // invalidated as a fresh list. Page 2 then moves it to 3, and only
                // notifyDataSetChanged is called.
                pageIndex++;/*当前页面索引++*/
                adapter.setData(records);/*这改为当前列表*/
                if (pageIndex == 2) {
                    adapter.notifyDataSetInvalidated(); /*如果数据发生变化，通知模型中的数据不符合判断适配器更改数据*/
                } else {
                    adapter.notifyDataSetChanged();/*刷新*/
                }
            } else {/*没有数据展示*/
                // An empty first page swaps in the empty view. An empty later page keeps the rows
                // already shown and reports that there are no more. Both cases set the pull-up
                // lock to false.
                if (pageIndex == 1) {/*当前页码是1*/
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    /*禁用上拉刷新*/
                    refreshView.setPullUpLock(false);
                } else {
                    AppUtil.showToast(CashRegisterActivity.this, "没有更多了");
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    refreshView.setPullUpLock(false);/*禁用上拉刷新*/
                }
            }

            refreshView.onFooterRefreshComplete();
            refreshView.onHeaderRefreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.showToast(CashRegisterActivity.this, R.string.unknow_error);
        } finally {
            refreshView.onFooterRefreshComplete();/*恢复刷新状态*/
            refreshView.onHeaderRefreshComplete();
        }
    }

    public final void showDatePicker(final TextView view) {/*日期选择器*/
        // Each call builds a new dialog and replaces the wheel fields, so wheelListener always
        // reads the wheels of the dialog that is open.
        inflater = LayoutInflater.from(this);
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = inflater.inflate(R.layout.layout_ym_choosedialog,
                null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        yearWheel = (WheelChoiceView) contentView.findViewById(R.id.year);
        monthWheel = (WheelChoiceView) contentView.findViewById(R.id.month);
        dayWheel = (WheelChoiceView) contentView.findViewById(R.id.day);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);/*年*/
        int month = calendar.get(Calendar.MONTH) + 1;/*月*/
        // Today's year and month size the first day range, so February 2024 gives days 01 to 29 in
        // the "%02d" format.
        int day = calendar.get(Calendar.DAY_OF_MONTH);/*日*/
// 年
        CounterUtils.fillWheel(2000, year, yearWheel);/*填充数据*/
        yearWheel.setCurrentItem(0);/*设置当前项*/
        // Text size scales with screen width: a 1080-pixel-wide screen gives 54.
        yearWheel.setTextSize(screenWidth / 20);
        yearWheel.setCyclic(false);/*是否可以循环活动*/
        yearWheel.addScrollingListener(wheelListener);/*设置轮listener*/
// 月
        CounterUtils.fillWheel(1, 12, monthWheel);
        monthWheel.setCurrentItem(0);/*设置当前项*/
        monthWheel.setTextSize(screenWidth / 20);
        monthWheel.setCyclic(false);
        monthWheel.addScrollingListener(wheelListener);/*设置轮listener*/
// 日
        dayWheel.setAdapter(new NumericWheelAdapter(1, getDaysInMonth(year,
                month), "%02d"));
        dayWheel.setTextSize(screenWidth / 20);
        dayWheel.setCyclic(false);
        cancelButton = (Button) contentView.findViewById(R.id.cancelButton);
        confirmButton = (Button) contentView
                .findViewById(R.id.confirmButton);/*确定*/
        // The confirm listener is given the tapped date field, the same field the search button
        // later reads.
        confirmButton.setOnClickListener(new DateConfirmListener(this, view));
        cancelButton.setOnClickListener(new DateCancelListener(this));

        dialog.setContentView(contentView); /*设置内容视图*/
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.DialogStyle;
        dialogWindow.setAttributes(lp);

    }

    public OnWheelScrollListener wheelListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelChoiceView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelChoiceView wheel) {/*监听器*/
            // Only the year and month wheels register this listener, so stopping either one
            // rebuilds the day wheel. Example: year index 24 and month index 1 give 2024-02, so
            // the days run 1 to 29.
            int year_num = yearWheel.getCurrentItem() + 2000;/*年滚轮从 2000 年起*/
            int month_num = monthWheel.getCurrentItem() + 1;
            dayWheel.setAdapter(new NumericWheelAdapter(1,
                    getDaysInMonth(year_num, month_num), "%02d"));
        }
    };

    /**
     * Month must be 1-based. Months 1, 3, 5, 7, 8, 10 and 12 give 31, months 4, 6, 9 and 11 give
     * 30, and any other value gives 28 or 29. Any year divisible by 4 counts as leap, so 2024
     * gives 29 and 2023 gives 28.
     */
    public final int getDaysInMonth(int year, int month) {
        boolean isLeapyear = false;
        if (year % 4 == 0) {
            isLeapyear = true;
        }
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                || month == 10 || month == 12) {
            return 31;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        } else {
            if (isLeapyear)
                return 29;
            else
                return 28;
        }
    }

    /**
     * Opens the screen with no extras, so all filters start empty.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CashRegisterActivity.class);
        context.startActivity(starter);
    }

}
