/*
 * Shows the logged-in user's withdrawal records as a paged list, filtered by start and end dates
 * picked from a year/month/day wheel dialog. onCreateView inflates the layout once and reuses it;
 * each later call detaches the view and reloads from page 1. Header pull, footer pull and the
 * search button all call getCashRegister. That method requests ten records for currentPage, then
 * clears or appends to managementList and advances the page. The picked dates only reach the
 * request when search is pressed, because that handler copies the two text views into start and
 * end.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.adapter.CashRegisterAdapter;
import com.elbevia.hardware.adapter.NumericWheelAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.CashListInfo;
import com.elbevia.hardware.model.ManagementListInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.view.wheel.OnWheelScrollListener;
import com.elbevia.hardware.view.wheel.WheelChoiceView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CashRegisterFragment extends Fragment implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private final String TAG = CashRegisterFragment.class.getSimpleName();
    private View mParentView;
    private AccountInfo userInfo;
    private CashListInfo cashListInfo;
    private WithdrawalsRequest withdrawalsRequest;
    /**
     * Filter values sent with every request. cashState is not assigned in this class, so it is
     * sent as null. start and end stay null until the search button copies the picked dates into
     * them.
     */
    private String start, end, cashState;
    private RelativeLayout start_time_rl, end_time_rl;
    private TextView start_time_tv, end_time_tv, show_null_tv;
    private Button search_btn;
    private ListViewForScrollView data_lv;
    private CashRegisterAdapter adapter;
    private PullToRefreshView refresh_view;
    /**
     * Next page to request, counting from 1. It is reset to 1 before a fresh load and advanced
     * only after a non-empty page arrives, so an empty or failed page is asked for again on the
     * next footer pull.
     */
    private int currentPage = 1;
    /**
     * Backing list shared with the adapter. Rows build up across pages and are cleared only when
     * page 1 comes back.
     */
    private List<ManagementListInfo> managementList = new ArrayList<ManagementListInfo>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuse path: the cached view may still hang on a previous container, and adding a view
        // that already has a parent throws, so it is removed first.
        if (mParentView != null) {
            ViewGroup parent = (ViewGroup) mParentView.getParent();
            if (parent != null) {
                parent.removeView(mParentView);
            }
            // userInfo is set only if a user was logged in at first creation, so a view first
            // built while logged out never loads data here.
            if (userInfo != null) {
                currentPage = 1;
                refresh_view.setVisibility(View.VISIBLE);
                getCashRegister();
            }
        } else {
            mParentView = inflater.inflate(R.layout.fragment_cash_register, null);

            // Views are bound and data loaded only for a logged-in user; otherwise the bare layout
            // is returned with no listeners set.
            if (ActivityUtil.isLogin(getActivity())) {
                userInfo = (AccountInfo) SharedUtil.getObject(getActivity(), "account_user");
                initFragment();
                getCashRegister();
            }
        }
        return mParentView;

    }


    @Override
    public void onResume() {
        super.onResume();
        // refresh_view stays null when first creation skipped initFragment because no user was
        // logged in.
        if (refresh_view != null) {
            refresh_view.setFocusableInTouchMode(true);
        }
    }

    /**
     * 初始化页面，获取id
     */
    protected void initFragment() {

        start_time_rl = (RelativeLayout) mParentView.findViewById(R.id.start_time_rl);
        end_time_rl = (RelativeLayout) mParentView.findViewById(R.id.end_time_rl);
        start_time_tv = (TextView) mParentView.findViewById(R.id.start_time_tv);
        end_time_tv = (TextView) mParentView.findViewById(R.id.end_time_tv);
        search_btn = (Button) mParentView.findViewById(R.id.search_btn);
        show_null_tv = (TextView) mParentView.findViewById(R.id.show_null_tv);
        data_lv = (ListViewForScrollView) mParentView.findViewById(R.id.data_lv);
        refresh_view = (PullToRefreshView) mParentView.findViewById(R.id.refresh_view);
        refresh_view.setOnFooterRefreshListener(this);
        refresh_view.setOnHeaderRefreshListener(this);
        search_btn.setOnClickListener(this);
        end_time_rl.setOnClickListener(this);
        start_time_rl.setOnClickListener(this);
        // The adapter gets the same list instance that getCashRegister fills.
        adapter = new CashRegisterAdapter(getActivity(), managementList);
        data_lv.setAdapter(adapter);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down restarts from page 1, so the next success clears managementList before adding
        // rows. The lock set here is released in getCashRegister when a page comes back empty.
        currentPage = 1;
        refresh_view.setPullUpLock(true);
        getCashRegister();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Footer pull asks for currentPage as the last success left it, so pages follow on with no
        // reset.
        getCashRegister();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_time_rl:
                showDialog(start_time_tv);
                break;
            case R.id.end_time_rl:
                showDialog(end_time_tv);
                break;
            case R.id.search_btn:
                // Only here do the dialog's dates reach the request fields; picking a date alone
                // does not refilter the list.
                start = start_time_tv.getText().toString().trim();
                end = end_time_tv.getText().toString().trim();
                currentPage = 1;
                refresh_view.setPullUpLock(true);
                getCashRegister();
                break;
            default:
                break;
        }
    }

    /**
     * 提现管理
     */
    private void getCashRegister() {
        // A new request object is made per call. The page size is fixed at "10" and the page
        // number goes as a string: after two non-empty pages currentPage is 3, so the next footer
        // pull asks for page 3.
        withdrawalsRequest = new WithdrawalsRequest();
        withdrawalsRequest.getCashRegister(getActivity(), userInfo.getUser_name(),
                cashState, start, end, currentPage + "", "10", new IResponse() {
                    @Override
                    public void onSuccessResult(Object obj) {
                        try {
                            if (currentPage == 1) {
                                managementList.clear();
                            }
                            cashListInfo = (CashListInfo) obj;
                            List<ManagementListInfo> tempList = cashListInfo.getList();
                            if (!MatchUtil.isEmpty(tempList)) {
                                show_null_tv.setVisibility(View.GONE);
                                data_lv.setVisibility(View.VISIBLE);
                                managementList.addAll(tempList);
                                // The page advances only after rows arrive. A first page moves it
                                // to 2, which the check below uses to tell a replaced list from an
                                // appended one.
                                currentPage++;
                                adapter.setData(managementList);
                                // A value of 2 means this was page 1, so the whole list was
                                // replaced and the adapter is invalidated; later pages only signal
                                // a change.
                                if (currentPage == 2) {
                                    adapter.notifyDataSetInvalidated();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty first page shows the empty-state text. An empty later
                                // page keeps the list visible and shows a short toast instead.
                                if (currentPage == 1) {
                                    show_null_tv.setVisibility(View.VISIBLE);
                                    data_lv.setVisibility(View.GONE);
                                    refresh_view.setPullUpLock(false);
                                } else {
                                    ActivityUtil.showShortToast(getActivity(), "没有更多了");
                                    show_null_tv.setVisibility(View.GONE);
                                    data_lv.setVisibility(View.VISIBLE);
                                    refresh_view.setPullUpLock(false);
                                }
                            }
                            refresh_view.onFooterRefreshComplete();
                            refresh_view.onHeaderRefreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ActivityUtil.showShortToast(getActivity(), R.string.json_error);
                        } finally {
                            refresh_view.onFooterRefreshComplete();
                            refresh_view.onHeaderRefreshComplete();
                        }
                    }
                });
    }

    private Dialog mChoiceDialog;
    private LayoutInflater inflater;
    private Button mDialogCancel;
    private Button mDialogOk;

    /**
     * 显示对话框
     */
    private void showDialog(TextView tv) {
        // A new dialog and new wheels are built on every click, so the wheel fields always point
        // at the dialog now shown.
        inflater = LayoutInflater.from(getActivity());
        mChoiceDialog = new Dialog(getActivity());
        mChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_choose_date, null);
        initWheel(view, tv);// 初始化对话框里的滚轮
        mChoiceDialog.setContentView(view);
        mChoiceDialog.show();
        // Window attributes are applied after show(): full width, content height, centred, with
        // the AnimFromBottom animation style.
        WindowManager.LayoutParams params = mChoiceDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.AnimFromBottom;
        mChoiceDialog.getWindow().setAttributes(params);
    }

    private WheelChoiceView wheel_year;
    private WheelChoiceView wheel_month;
    private WheelChoiceView wheel_day;

    /**
     * 动态设置日期
     *
     * @param view
     */
    private void initWheel(View view, final TextView tv) {

        // Screen width sets the wheel text size; on a 1080-pixel-wide screen each wheel uses 1080
        // / 20 = 54.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        wheel_year = (WheelChoiceView) view.findViewById(R.id.whell_year);
        wheel_month = (WheelChoiceView) view.findViewById(R.id.whell_month);
        wheel_day = (WheelChoiceView) view.findViewById(R.id.whell_date);
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;
        int curDate = c.get(Calendar.DATE);
        // The year wheel runs from 1950 to the current year and starts on its first item, 1950.
        // The month wheel starts on 1.
        wheel_year.setAdapter(new NumericWheelAdapter(1950, curYear));
        wheel_year.setCurrentItem(0);
        wheel_year.setTextSize(width / 20);
        wheel_year.setCyclic(false);
        wheel_year.addScrollingListener(scrollListener);
        wheel_month.setAdapter(new NumericWheelAdapter(1, 12));
        wheel_month.setCurrentItem(0);
        wheel_month.setTextSize(width / 20);
        wheel_month.setCyclic(false);
        wheel_month.addScrollingListener(scrollListener);
        // The day wheel is first sized for the current year and month, not for the wheels'
        // starting position. It is rebuilt when the year or month wheel stops scrolling.
        wheel_day.setAdapter(new NumericWheelAdapter(1, getDay(curYear, curMonth), "%02d"));
        wheel_day.setTextSize(width / 20);
        // The day wheel has no scroll listener because its range depends only on year and month.
        wheel_day.setCyclic(false);

        mDialogCancel = (Button) view.findViewById(R.id.cancel);
        mDialogOk = (Button) view.findViewById(R.id.set);
        mDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel indices map back to values by adding each wheel's start: year index 10
                // gives 1960, and month and day add 1. Parts are not zero-padded, so month 5 is
                // written as 5, not 05.
                String str = (wheel_year.getCurrentItem() + 1950) + "-" + (wheel_month.getCurrentItem() + 1)
                        + "-" + (wheel_day.getCurrentItem() + 1);
                tv.setText(str);
                mChoiceDialog.dismiss();
            }
        });

        mDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChoiceDialog.dismiss();
            }
        });
    }

    //滚动监听
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelChoiceView wheel) {
        }

        public void onScrollingFinished(WheelChoiceView wheel) {
            int n_year = wheel_year.getCurrentItem() + 1950;//年
            int n_month = wheel_month.getCurrentItem() + 1;//月
            wheel_day.setAdapter(new NumericWheelAdapter(1, getDay(n_year, n_month), "%02d"));
        }
    };

    /**
     * Returns 31 for months 1, 3, 5, 7, 8, 10 and 12, and 30 for the other months except February.
     * February gets 29 when the year divides by 4 (1952) and 28 otherwise (1953), with every
     * multiple of 4 counted as leap.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }
}
