/*
 * Loads the logistics log for the order passed under "order_id" and shows it in a list. The
 * adapter wraps logisticsList. A GET request carries the order id as its single query parameter
 * and is queued on the application's request queue. Its success path goes to
 * logisticsRequest.responseListener and its failures go to an ErrorListerner. logisticsRequest
 * gets its context and callback before the request is built.
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.os.Bundle;
import android.widget.ListView;

import lib.text.builder.support.CounterUtils;
import lib.mall.base.ui.personal.order.LogisticsResponseHandler;
import lib.mall.base.adapter.LogisticsAdapter;
import lib.mall.base.request.LogisticsRequest;
import app.hardware.core.util.AppUtil;

import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.OrderLogisticsInfo;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 物流信息
 */

public class OrderLogisticsActivity extends BaseActivity{

    public String orderId;

    public ListView logisticsListView;

    public LogisticsAdapter logisticsAdapter;

    public LogisticsRequest logisticsRequest=new LogisticsRequest();

    /**
     * The list is shared with the adapter, so it can only show entries placed in this same list
     * instance.
     */
    public List<OrderLogisticsInfo>logisticsList=new ArrayList<OrderLogisticsInfo>();




    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_orderlogistics);

        initTitleBar();

        // This key is "order_id", not the "ORDERID" key the refund screen uses.
        orderId=getIntent().getStringExtra("order_id");

//设置表头信息
        setTitle("物流信息");


        logisticsListView=findView(R.id.lv_logistics_orderlogistics);

        logisticsAdapter =new LogisticsAdapter(this,logisticsList);

        logisticsListView.setAdapter(logisticsAdapter);

        LogisticsResponseHandler handler=new LogisticsResponseHandler(this);
        // Context and callback are assigned before the request uses them, both for the loading
        // indicator and for the response listener.
        logisticsRequest.context=this;
        logisticsRequest.callback=handler;
        AppUtil.showLoading(logisticsRequest.context);
        // Holds the single query parameter that buildUrl combines with the service URL.
        HashMap map=new HashMap<>();
        map.put("order_id",orderId);
        MyApplication.getInstance()
                .addToRequestQueue(new JsonObjectMapGetRequest(CounterUtils.buildUrl(map,
                CounterUtils.newBuilder("https://api.mall.example/Public/v2/index.php?service=order.getOrderLog")), null,
                logisticsRequest.responseListener, new ErrorListerner(logisticsRequest.context)));


    }

}
