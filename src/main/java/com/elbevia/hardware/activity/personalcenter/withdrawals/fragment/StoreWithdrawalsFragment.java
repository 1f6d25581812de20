/*
 * Shows the store's withdrawable orders as a paged list, lets the user tick orders whose state is
 * "1", keeps a running BigDecimal total in a read-only field, and submits the ticked orders to
 * WithdrawalsUploadActivity. onResume calls onHeaderRefresh, which resets paging and requests the
 * account balance and page 1 through the presenter's model. The callbacks report back through
 * showAccountInfo and showWithdrawals. Footer pulls request the page in pageIndex, which
 * showWithdrawals advances after each non-empty page. Every refresh first calls clearSelection, so
 * selectedOrders, the row flags and the total never outlive the rows they were taken from.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.withdrawals.WithdrawalsUploadActivity;
import com.elbevia.hardware.adapter.WithdrawalsAdapter;
import com.elbevia.hardware.contract.model.WithdrawalsModel;
import com.elbevia.hardware.contract.presenter.WithdrawalsPresenter;
import com.elbevia.hardware.contract.view.WithdrawalsView;
import com.elbevia.hardware.model.MyAccountInfo;
import com.elbevia.hardware.entity.SaveShopInfo;
import com.elbevia.hardware.entity.WithdrawalsInfo;
import com.elbevia.hardware.model.WithdrawalsModelImpl;
import com.elbevia.hardware.presenter.AccountInfoCallback;
import com.elbevia.hardware.presenter.WithdrawalsListCallback;
import com.elbevia.hardware.presenter.WithdrawalsPresenterImpl;
import core.kit.app.data.AccountManager;
import com.elbevia.hardware.ui.personal.withdrawals.list.OrderSelectListener;
import com.elbevia.hardware.utils.MatchUtil;
import app.hardware.core.util.AppUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.widget.PullToRefreshView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易管理 -- 提现提交订单页面
 */
public class StoreWithdrawalsFragment extends Fragment implements View.OnClickListener, PullToRefreshView.FooterRefreshListener,PullToRefreshView.HeaderRefreshListener, WithdrawalsView{

    private final String	TAG = StoreWithdrawalsFragment.class.getSimpleName();

    private View	rootView;

    private	WithdrawalsPresenter presenter;
    private WithdrawalsAdapter adapter;
    private ListViewForScrollView listView;
    /**
     * Backing list shared with the adapter: it is passed to the WithdrawalsAdapter constructor and
     * reassigned to adapter.list after each load, so mutating it in place changes what the
     * ListView shows.
     */
    private ArrayList<WithdrawalsInfo.ListBean> listBeans;
    private PullToRefreshView refreshView;
    private TextView emptyView,submitButton;
    private EditText totalEdit;
    private SaveShopInfo shopInfo;
    private LinearLayout selectAllLayout;
    private ImageView selectAllIcon;

    /**
     * 页码标记
     */
    private int	pageIndex = 1;
    /**
     * pageSize is sent as the string "10". totalScale holds the decimal sum of the selected
     * amounts as a string, or "" when nothing is selected.
     */
    private String pageSize = "10",shopBalance,totalScale;
    private TextView balanceView;
    /**
     * 选中的订单列表
     */
    private ArrayList<SaveShopInfo.ShopOrderBean>  selectedOrders;
    /**
     * Toggled by the select-all row and reset to false by clearSelection, so the icon and this
     * flag always change together.
     */
    private boolean allSelected = false;

    /**
     * Static accessors let other classes read the shared row list and force a total recalculation
     * without holding private fields.
     */
    public static ArrayList<WithdrawalsInfo.ListBean> getListBeans(StoreWithdrawalsFragment fragment) {
        return fragment.listBeans;
    }

    public static void refreshTotal(StoreWithdrawalsFragment fragment) {
        fragment.calculateTotal();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Select-all rebuilds selectedOrders from scratch, so any rows ticked one by one are
        // dropped first. Only rows in state "1" are touched, and when the toggle turns off the
        // list stays empty.
        if (i == R.id.layout_select) {
            allSelected = !allSelected;
            String log = ""+allSelected;
            selectAllIcon.setSelected(allSelected);
            selectedOrders.clear();
            for (int j = 0; j < listBeans.size(); j++) {
                if(listBeans.get(j).getState().equals("1")){
                    listBeans.get(j).setTixian(allSelected);
                    if(allSelected){
                        // Maps a list row to an upload entry: fjaId becomes sgId and amounts
                        // becomes shopScale, the value calculateTotal later parses as a
                        // BigDecimal.
                        SaveShopInfo.ShopOrderBean shopOrderBean = new SaveShopInfo.ShopOrderBean();
                        WithdrawalsInfo.ListBean bean = listBeans.get(j);
                        String fjaId = bean.getFjaId();
                        String orderCode = bean.getOrderCode();
                        String amounts = bean.getAmounts();
                        shopOrderBean.setSgId(fjaId);
                        shopOrderBean.setOrderCode(orderCode);
                        shopOrderBean.setShopScale(amounts);
                        selectedOrders.add(shopOrderBean);
                    }
                }
            }
            // Redraws every row so the new tixian flags appear before the total is recomputed.
            adapter.notifyDataSetInvalidated();
            calculateTotal();
        } else if (i == R.id.tvSubmitButton) {
            // Submission needs at least one selected order. The shared shopInfo gets the current
            // selection and member type "1" each time.
            if (selectedOrders.size() > 0) {
                shopInfo.setShopOrder(selectedOrders);
                shopInfo.setMemberType("1");
                WithdrawalsUploadActivity.start(getActivity(), shopInfo, "");
            } else {
                AppUtil.showToast(getActivity(), "请选择要提现的订单");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the cached rootView is detached from its old parent, because a View can be
        // attached to only one parent. initViews is not rerun, so the adapter, lists and presenter
        // carry over and only the paging restarts at 1.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            pageIndex =1;
        } else {
            rootView = inflater.inflate(R.layout.fragment_pending_payment_list, null);
            // Views, adapter and presenter are set up only while the host activity is alive;
            // otherwise these fields stay null.
            if(AppUtil.isActivityAlive(getActivity())){
                initViews();
                adapter.selectListener = new OrderSelectListener(this);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including the return from the upload screen. The view
        // argument is unused by onHeaderRefresh, so null is passed.
        onHeaderRefresh(null);
    }

    public void initViews() {
        totalEdit = (EditText) rootView.findViewById(R.id.edTotal);
        submitButton = (TextView) rootView.findViewById(R.id.tvSubmitButton);
        balanceView = (TextView) rootView.findViewById(R.id.tvBalance);
        submitButton.setOnClickListener(this);
        listBeans = new ArrayList<>();
        shopInfo = new SaveShopInfo();
        selectedOrders = new ArrayList<>();

        emptyView = (TextView) rootView.findViewById(R.id.empty);
        listView = (ListViewForScrollView) rootView.findViewById(R.id.order_item_list_view);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.refresh_view);
        selectAllIcon = (ImageView) rootView.findViewById(R.id.ivSelectAll);
        selectAllLayout = (LinearLayout) rootView.findViewById(R.id.layout_select);
        refreshView.setVisibility(View.VISIBLE);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        selectAllLayout.setOnClickListener(this);

        adapter = new WithdrawalsAdapter(getActivity(), listBeans);
        listView.setAdapter(adapter);
        totalEdit.setEnabled(false);// 默认输入框禁用
        totalEdit.setHint("");
        presenter = new WithdrawalsPresenterImpl(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Requests the page number currently in pageIndex. After page 1 of 10 rows arrives,
        // showWithdrawals has raised it to 2, so a pull-up fetches page 2.
        clearSelection();
        String userId = AccountManager.getInstance().userId;
        String page = String.valueOf(pageIndex);
        // The impl cast reaches the presenter's context and model. It holds because initViews
        // always creates a WithdrawalsPresenterImpl.
        WithdrawalsPresenterImpl listPresenter = (WithdrawalsPresenterImpl) presenter;
        AppUtil.showLoading(listPresenter.context);
        WithdrawalsModel listModel = listPresenter.model;
        ((WithdrawalsModelImpl) listModel).getWithdrawalsList(userId, page, pageSize, new WithdrawalsListCallback(listPresenter));
    }

    /**
     * 上拉,下拉 清除选中的列表,总金额显示为空
     */
    private void clearSelection() {
        // Unticks every loaded row and blanks the total without notifying the adapter; the notify
        // that follows the next load redraws the rows.
        selectedOrders.clear();
        totalScale = "";
        totalEdit.setText(totalScale);
        for (int i = 0; i < listBeans.size(); i++) {
            listBeans.get(i).setTixian(false);
        }
        allSelected = false;
        selectAllIcon.setSelected(allSelected);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        clearSelection();
        // Must be reset before the list request, because showWithdrawals clears the old rows only
        // when pageIndex is 1.
        pageIndex = 1;
        // The pull-up lock is set here on each header refresh; showWithdrawals sets it to false
        // when a page comes back empty.
        refreshView.setPullUpLock(true);
        WithdrawalsPresenterImpl accountPresenter = (WithdrawalsPresenterImpl) presenter;
        AppUtil.showLoading(accountPresenter.context);
        WithdrawalsModel accountModel = accountPresenter.model;
        ((WithdrawalsModelImpl) accountModel).getAccountInfo(new AccountInfoCallback(accountPresenter));
        String userId = AccountManager.getInstance().userId;
        String page = String.valueOf(pageIndex);
        WithdrawalsPresenterImpl listPresenter = (WithdrawalsPresenterImpl) presenter;
        AppUtil.showLoading(listPresenter.context);
        WithdrawalsModel listModel = listPresenter.model;
        ((WithdrawalsModelImpl) listModel).getWithdrawalsList(userId, page, pageSize, new WithdrawalsListCallback(listPresenter));
    }

    /**
     * 显示个人信息,从这里获取到余额
     *
     * @param userInfo 用户信息类
     */
    @Override
    public void showAccountInfo(MyAccountInfo userInfo) {
        try {
            // A missing account object shows "0.00" and returns. Otherwise the balance string is
            // shown exactly as received.
            if(!MatchUtil.isEmpty(userInfo)){
                shopBalance = userInfo.getShopBalance();
                String log = "allMoney=="+ shopBalance;
            }else {
                balanceView.setText("0.00");
                return;
            }
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        balanceView.setText(shopBalance);
    }

    /**
     * 请求数据成功回调
     *
     * @param info 提现数据类
     */
    @Override
    public void showWithdrawals(WithdrawalsInfo info) {
        try {
            // pageIndex 1 means this response answers a header refresh, so earlier rows are
            // dropped before appending.
            if (pageIndex == 1) {
                listBeans.clear();
            }
            if (!MatchUtil.isEmpty(info)) {
                List<WithdrawalsInfo.ListBean> list = info.getList();
                if (!MatchUtil.isEmpty(list)) {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    listBeans.addAll(list);
                    // The index advances only when rows arrive, so an empty page keeps it and the
                    // next pull-up asks for the same page again.
                    pageIndex++;
                    adapter.list = listBeans;
                    // pageIndex 2 here means page 1 just replaced the whole list, so the views are
                    // invalidated; later pages only append and use notifyDataSetChanged.
                    if (pageIndex == 2) {
                        adapter.notifyDataSetInvalidated();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty first page swaps in the empty view. An empty later page keeps the
                    // already loaded rows visible.
                    if (pageIndex == 1) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        refreshView.setPullUpLock(false);
                    } else {
                        AppUtil.showToast(getActivity(), "");
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        refreshView.setPullUpLock(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Completion is signalled both here and in finally, so the refresh indicators stop
            // even when an exception reaches the catch.
            refreshView.onFooterRefreshComplete();
            refreshView.onHeaderRefreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.showToast(getActivity(), R.string.status_error);
        } finally {
            refreshView.onFooterRefreshComplete();
            refreshView.onHeaderRefreshComplete();
        }
    }

    private void calculateTotal(){
        // Sums the amounts with BigDecimal starting from "0" to avoid binary floating-point
        // rounding: "12.50" plus "3.5" gives "16.00". Only the untouched "0" of an empty selection
        // is shown as blank.
        totalScale = "0";
        for (int i = 0; i < selectedOrders.size(); i++) {
            SaveShopInfo.ShopOrderBean shopOrderBean = selectedOrders.get(i);
            BigDecimal bigDecimal = new BigDecimal(totalScale);
            String shopScale = shopOrderBean.getShopScale();
            BigDecimal add = bigDecimal.add(new BigDecimal(shopScale));
            totalScale = add.toString();
        }
        if(totalScale.equals("0")){
            totalScale = "";
        }
        totalEdit.setText(totalScale);
    }
}
