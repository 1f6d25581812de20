/*
 * Shows the order list served by the assistOrder service as a paged list: it loads when the screen
 * opens, reloads from the first page on pull-down, and fetches the next page on pull-up. Every
 * load goes through getVolley, which sends the shared page number as a query parameter. The
 * response listener parses the reply, then replaces or extends dataList and advances page.
 * dataList is the same list the adapter holds, so a tapped row indexes into it to open the order
 * detail screen.
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.SubstituteOrderAdapter;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.OrderListInfo;
import com.elbevia.hardware.model.ValetOrderInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubstituteOrderActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{
    private final String TAG=SubstituteOrderActivity.class.getSimpleName();
    private ListView data_lv;
    private SubstituteOrderAdapter adapter;
    private PullToRefreshView list_pull_refresh_view;
    private List<OrderListInfo> list;
    /**
     * Reused across requests, so each call to getVolley overwrites the page entry instead of
     * adding a new one.
     */
    private Map<String, String> params = new HashMap<>();
    private boolean onFooterRefresh = false;
    private boolean onHeaderRefresh = false;
    private List<OrderListInfo> dataList = new ArrayList<>();
    /**
     * Number of the next page to request. It starts at 1 and advances only when a response brings
     * at least one row, so an empty or failed reply leaves the same page to be asked for again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_substitute_order, 1);
        showTitleBackButton();
        loadView();
        // The listener field is assigned during construction, before onCreate runs, so it is ready
        // for this first request.
        getVolley();
    }

    private void loadView() {
        setTitle("代客下单订单");
        data_lv = (ListView) findView(R.id.data_lv);
        list_pull_refresh_view = (PullToRefreshView) findView(R.id.list_pull_refresh_view);
        list_pull_refresh_view.setOnFooterRefreshListener(this);
        list_pull_refresh_view.setOnHeaderRefreshListener(this);
        adapter = new SubstituteOrderAdapter(this, dataList);
        data_lv.setAdapter(adapter);
        data_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
               Intent intent=new Intent();
               intent.setClass(SubstituteOrderActivity.this, OrderDetailActivity.class);
               // position maps straight into dataList because the adapter was given this same
               // list.
               intent.putExtra("order_id",dataList.get(position).getOrder_id());
               startActivity(intent);
            }
        });
    }
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        onFooterRefresh = true;
        // Requests the page after the last one loaded, since page was already advanced by the
        // previous non-empty response.
        getVolley();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        onHeaderRefresh = true;
        // Resetting to 1 makes the listener clear dataList before it adds the fresh rows.
        page = 1;
        getVolley();
    }
   private void getVolley() {
       params.put("page", page + "");
       // The full URL appends the encoded params to the base address, and the base address alone
       // is passed as the second argument to addToRequestQueue.
       MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.hardware-mall.example/Public/myapp/index.php?service=order.assistOrder" + VolleyUtil.params(params), null, listener, errorListener), "http://api.hardware-mall.example/Public/myapp/index.php?service=order.assistOrder");
   }
    Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "==response : " + response.toString());
            DataObjectInfo info = null;
            try {
                info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);

                // Only a non-null envelope whose ret is the string 200 counts as success. Its data
                // part is then parsed a second time into ValetOrderInfo.
                if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
                    ValetOrderInfo valetOrderInfo = JsonUtil.json2Obj(info.getData().toString(), ValetOrderInfo.class);
                    if (!MatchUtil.isEmpty(valetOrderInfo)) {
                        if (!MatchUtil.isEmpty(valetOrderInfo.getList())){
                            list = valetOrderInfo.getList();
                            if (!MatchUtil.isEmpty(list)) {

                                data_lv.setVisibility(View.VISIBLE);
                                // A refreshed first page replaces what was shown before
                                if (page == 1) {
                                    dataList.clear();
                                }
                                // Incremented before the notify check, so page equals 2 exactly
                                // when the first page has just been loaded.
                                page++;
                                dataList.addAll(list);
                                adapter.setData(dataList);
                                // After a first-page load the adapter is invalidated so the list
                                // rebuilds from scratch; later pages only append, so a plain
                                // change notice is enough.
                                if (page == 2) {
                                    adapter.notifyDataSetInvalidated();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                list_pull_refresh_view.setMinimumHeight(300);
                            } else if(page==1){

                                data_lv.setVisibility(View.GONE);


                                list_pull_refresh_view.setPullUpLock(false);

                            }else {

                                ActivityUtil.showShortToast(SubstituteOrderActivity.this, "没有更多了");
                                data_lv.setVisibility(View.VISIBLE);
                                list_pull_refresh_view.setPullUpLock(false);
                            }
                        }else{
                            // Reached when the parsed body has no list or an empty one, whichever
                            // page was asked for; page stays unchanged.
                            ActivityUtil.showShortToast(SubstituteOrderActivity.this, "暂无订单数据");
                        }
                    }


                } else {

                    // Any reply whose ret is not 200 shows the server's msg text as a toast.
                    ActivityUtil.showShortToast(SubstituteOrderActivity.this, info.getMsg());

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parse failures and exceptions thrown while updating views end here; page and
                // dataList keep whatever state they had reached.
                ActivityUtil.showShortToast(SubstituteOrderActivity.this, R.string.json_error);
            } finally {

                // Both indicators are closed on every response because this one listener serves
                // the initial load, header refresh and footer refresh.
                list_pull_refresh_view.onFooterRefreshComplete();
                list_pull_refresh_view.onHeaderRefreshComplete();

            }
        }
    };
}
