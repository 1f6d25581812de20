/*
 * Shows the current user's logistics records in a RecyclerView with an empty view, divider lines
 * and pull-to-refresh. The addresses list starts empty and is given to LogisticsAdapter. A fetch
 * sends the user id to AddressApi.getLogisticsList, and LogisticsListCallback receives the
 * activity to handle the result. Both onResume and the static loadList start this fetch.
 */
package com.elbevia.hardware.activity.personalcenter.LogisticsPoint;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.account.UserManager;
import app.main.core.data.AddressApi;
import app.main.core.screens.personal.logistics.AddAddressClickListener;
import app.main.core.screens.personal.logistics.LogisticsAdapter;
import app.main.core.screens.personal.logistics.LogisticsItemClickListener;
import app.main.core.screens.personal.logistics.LogisticsListCallback;
import app.main.core.screens.personal.logistics.LogisticsRefreshListener;
import app.hardware.core.util.AppUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.LogisticsInfo;
import com.elbevia.hardware.widget.springview.header.SpringHeader;
import com.elbevia.hardware.widget.springview.widget.SpringView;

import java.util.ArrayList;

public class LogisticsPointListActivity extends BaseActivity {
    /**
     * Backing list for the adapter. It starts empty, so the empty view shows until a result
     * arrives.
     */
    public ArrayList<LogisticsInfo.ListBean> addresses;

    public AddressApi api;

    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    public SpringView springView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_address_list);
        setTitle("物流点地址");
        initTitleBar();
        setRightButton("新建", new AddAddressClickListener(this));
        api = new AddressApi(this);

        addresses = new ArrayList<>();

        recyclerView = (RecyclerView) findView(R.id.recy_address_list);
        springView = (SpringView) findView(R.id.spring_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        View view = ResourcesUtil.getView(this, R.layout.view_empty_bottom);

        adapter = new LogisticsAdapter(this, R.layout.item_logistics_point, addresses);
        adapter.setOnItemClickListener(new LogisticsItemClickListener(this));
        adapter.setEmptyView(view);

        recyclerView.setAdapter(adapter);
        // 1 is DividerItemDecoration.VERTICAL, which matches the vertical layout manager, so a
        // divider is drawn between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        springView.setListener(new LogisticsRefreshListener(this));
        springView.setHeader(new SpringHeader(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the loading indicator and requests the list on every resume, so the data is
        // fetched again each time the screen returns to the front.
        AppUtil.showLoading(this);
        api.getLogisticsList("http://backend.example/Public/v2/index.php?service=Address.getLogisticsList",
                UserManager.getInstance().getUserId(), new LogisticsListCallback(this));
    }

    /**
     * Sends the same request as onResume but without the loading indicator, for callers that hold
     * only the activity.
     */
    public static void loadList(LogisticsPointListActivity activity) {
        activity.api.getLogisticsList("http://backend.example/Public/v2/index.php?service=Address.getLogisticsList",
                UserManager.getInstance().getUserId(), new LogisticsListCallback(activity));
    }
}
