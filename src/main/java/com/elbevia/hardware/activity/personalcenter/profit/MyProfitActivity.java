/*
 * Shows the stored account's profit-sharing summary, with a paged list of profit records below it.
 * On opening, it reads the account and sends a summary request keyed on its user name. The summary
 * listener fills five text fields and, in its finally block, always starts the first list request,
 * so the list loads only after a summary response has arrived, whether or not that response
 * parsed. Pull-down reloads the list from page 1 and pull-up fetches the next page of 10. Both
 * share currentPage with the list callback, which advances it after each non-empty page.
 */
package com.elbevia.hardware.activity.personalcenter.profit;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.MyProfitAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.model.MyListInfo;
import com.elbevia.hardware.model.MyProfitInfo;
import com.elbevia.hardware.model.MyProfitListInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.ProfitRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyProfitActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener{
    private final String TAG = MyProfitActivity.class.getSimpleName();
    private ProfitRequest profitRequest;
    /**
     * Read once in onCreate from SharedUtil under account_user. Both requests use its user name,
     * so it is read before loadView and the first request.
     */
    private AccountInfo userInfo;
    private TextView profit_order_tv;
    private TextView estimate_profit_tv;
    private TextView settlement_profit_tv;
    private TextView profit_tv;
    private TextView show_null_tv;
    private PullToRefreshView refresh_view;
    private ListViewForScrollView data_lv;
    private TextView money_tv;
    /**
     * Next list page to request. Pull-down resets it to 1, and it advances only when a page comes
     * back non-empty.
     */
    private int currentPage = 1;
    private MyProfitListInfo myProfitListInfo;
    /**
     * Backing list shared with the adapter; pages are appended here, and it is cleared when page 1
     * is reloaded.
     */
    private List<MyListInfo> myList = new ArrayList<>();
    private MyProfitAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profit, 1);
        showTitleBackButton();
        userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");
        loadView();
        getMyProfit();
    }
    private void loadView() {
        setTitle("我的分润");
        profit_order_tv = (TextView) findView(R.id.profit_order_tv);
        estimate_profit_tv = (TextView) findView(R.id.estimate_profit_tv);
        settlement_profit_tv = (TextView) findView(R.id.settlement_profit_tv);
        profit_tv = (TextView) findView(R.id.profit_tv);
        show_null_tv = (TextView) findView(R.id.show_null_tv);
        refresh_view = (PullToRefreshView) findView(R.id.refresh_view);
        data_lv = (ListViewForScrollView) findView(R.id.data_lv);
        money_tv = (TextView) findView(R.id.money_tv);
        refresh_view.setOnFooterRefreshListener(this);
        refresh_view.setOnHeaderRefreshListener(this);
        adapter = new MyProfitAdapter(MyProfitActivity.this, myList);
        data_lv.setAdapter(adapter);
    }
    private void getMyProfit() {
        ActivityUtil.showDialog(this);
        Map<String,String > params = new HashMap<>();
        params.put("rewardMember",userInfo.getUser_name());
        Log.d(TAG, " 我的分润接口 : " + params.toString());
        // Network failures go to ErrorListerner rather than getMyProfitListener, so the list
        // request chained in the listener's finally block is made only when a response is
        // delivered.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://profit.hardware-mall.example/gateway/orderGateway/getByRewardMember?" + VolleyUtil.toParams(params), null, getMyProfitListener, new ErrorListerner(this)));
    }
    Response.Listener<JsonObject> getMyProfitListener=new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "我的分润response : " + response.toString());
            try {
                JsonObjectInfo jsonObjectInfo = JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
                // Success is a non-null envelope whose code is the string 100; any other code is
                // passed with the whole envelope to VolleyUtil.showErrorToast.
                if (!MatchUtil.isEmpty(jsonObjectInfo) && "100".equals(jsonObjectInfo.getCode())){
                    if (jsonObjectInfo.getContent()!=null){
                        // content is turned back into a string and parsed a second time into
                        // MyProfitInfo.
                        MyProfitInfo myProfitInfo = JsonUtil.json2Obj(jsonObjectInfo.getContent().toString(), MyProfitInfo.class);
                        if (!MatchUtil.isEmpty(myProfitInfo)){
                            profit_order_tv.setText(myProfitInfo.getOrderCount());
                            // Amounts are shown as the server value with a currency sign put in
                            // front, without any number formatting.
                            estimate_profit_tv.setText("￥"+myProfitInfo.getYjScale());
                            settlement_profit_tv.setText("￥"+myProfitInfo.getKjsScale());
                            profit_tv.setText("￥"+myProfitInfo.getDzScale());
                            money_tv.setText("￥"+myProfitInfo.getTotalCount());
                        }else{
                            ActivityUtil.showShortToast(MyProfitActivity.this,jsonObjectInfo.getMessage());
                        }
                    }else{
                        ActivityUtil.showShortToast(MyProfitActivity.this,jsonObjectInfo.getMessage());
                    }
                }else{
                    VolleyUtil.showErrorToast(MyProfitActivity.this,jsonObjectInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(MyProfitActivity.this, R.string.json_error);
            } finally {
                // Runs on success, server error and parse failure alike, so the first list page
                // always follows a delivered summary response.
                getProfitList();
            }

        }
    };

    private void getProfitList() {
        // A new ProfitRequest is made for each call, and the page number and the page size 10 are
        // passed as strings.
        profitRequest = new ProfitRequest();
        profitRequest.getMyProfitList(this, userInfo.getUser_name(), currentPage + "", "10", new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                try {
                    // The list is cleared before the result is read, so a page-1 reload drops the
                    // old rows even when the new reply is empty.
                    if(currentPage==1){
                        myList.clear();
                    }
                    myProfitListInfo = (MyProfitListInfo)obj;
                    Log.d(TAG, "obj===" + obj);
                    List<MyListInfo> tempList = myProfitListInfo.getList();
                    if (!MatchUtil.isEmpty(tempList)) {
                        show_null_tv.setVisibility(View.GONE);
                        data_lv.setVisibility(View.VISIBLE);
                        myList.addAll(tempList);
                        // Advanced after appending, so currentPage equals 2 exactly when the first
                        // page was just shown. For example, a pull-down sets it to 1, a non-empty
                        // reply makes it 2, and the adapter is then invalidated instead of just
                        // notified.
                        currentPage++;
                        adapter.setData(myList);
                        if (currentPage == 2) {
                            adapter.notifyDataSetInvalidated();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        refresh_view.setMinimumHeight(300);
                    } else if(currentPage==1){
                        show_null_tv.setVisibility(View.VISIBLE);
                        data_lv.setVisibility(View.GONE);
                        refresh_view.setPullUpLock(false);

                    }else {

                        // An empty later page keeps the loaded rows visible, shows a toast and
                        // leaves currentPage where it was.
                        ActivityUtil.showShortToast(MyProfitActivity.this, "没有更多了");
                        show_null_tv.setVisibility(View.GONE);
                        data_lv.setVisibility(View.VISIBLE);
                        refresh_view.setPullUpLock(false);
                    }
                    refresh_view.onFooterRefreshComplete();
                    refresh_view.onHeaderRefreshComplete();

                } catch (Exception e) {
                    e.printStackTrace();
                    ActivityUtil.showShortToast(MyProfitActivity.this, R.string.json_error);
                } finally {
                    // The finally block repeats the completion calls so the indicators close even
                    // when the try block threw before reaching them.
                    refresh_view.onFooterRefreshComplete();
                    refresh_view.onHeaderRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        ActivityUtil.showDialog(this);
        currentPage = 1;
        // Sets the pull-up lock back to true, undoing the false set when a page came back empty.
        refresh_view.setPullUpLock(true);
        getProfitList();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        ActivityUtil.showDialog(this);
        // No reset here, because currentPage already points past the last non-empty page.
        getProfitList();
    }
}
