/*
 * Shows the profit breakdown for one order, named by the orderCode intent extra, followed by its
 * detail list. onCreate reads the extra and the stored account, sets the profit labels from the
 * account's role, then requests the order summary. The summary listener fills the text fields and,
 * in its finally block, always requests the detail list, which is appended to profitList and shown
 * through the adapter. One role test picks both the labels and the profit share shown: area admin
 * is checked first and seller second, and any other role leaves both as they were.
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
import com.elbevia.hardware.adapter.ProfitDetailsAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.model.ProfitDetailsInfo;
import com.elbevia.hardware.model.ProfitDetailsListInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.ProfitRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfitDetailsActivity extends BaseActivity {
    private final String TAG = ProfitDetailsActivity.class.getSimpleName();
    private ProfitRequest profitRequest;
    /**
     * Order code from the launching intent. It is sent with both requests and also shown directly
     * in order_tv.
     */
    private String order;
    private String productName;
    private String specName;
    /**
     * Read from SharedUtil under account_user. Its is_area_admin and is_seller flags pick the
     * labels and amounts, and the adapter also receives it.
     */
    private AccountInfo userInfo;
    private TextView deduction_tv;
    private TextView profit_start_tv;
    private TextView profit_name_tv;
    private TextView account_period_tv;
    private TextView payment_tv;
    private TextView store_profit_tv;
    private TextView order_tv;
    private TextView order_start_tv;
    private TextView goods_cost_tv;
    private TextView goods_money_tv;
    private TextView show_null_tv;
    private ListViewForScrollView data_lv;
    private int currentPage = 1;
    /**
     * Backing list shared with the adapter. It is filled by the detail-list callback and never
     * cleared, since the list is requested once per screen.
     */
    private List<ProfitDetailsListInfo> profitList = new ArrayList<>();
    private ProfitDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_details, 1);
        showTitleBackButton();
        order = getIntent().getStringExtra("orderCode");
        userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");
        loadView();
        getProfitDetails();
    }

    private void loadView() {
        setTitle("分润订单列表");
        deduction_tv = (TextView) findView(R.id.deduction_tv);
        profit_start_tv = (TextView) findView(R.id.profit_start_tv);
        profit_name_tv = (TextView) findView(R.id.profit_name_tv);
        account_period_tv = (TextView) findView(R.id.account_period_tv);
        payment_tv = (TextView) findView(R.id.payment_tv);
        store_profit_tv = (TextView) findView(R.id.store_profit_tv);
        order_tv = (TextView) findView(R.id.order_tv);
        order_start_tv = (TextView) findView(R.id.order_start_tv);
        goods_cost_tv = (TextView) findView(R.id.goods_cost_tv);
        goods_money_tv = (TextView) findView(R.id.goods_money_tv);
        show_null_tv = (TextView) findView(R.id.show_null_tv);
        data_lv = (ListViewForScrollView) findView(R.id.data_lv);
        adapter = new ProfitDetailsAdapter(ProfitDetailsActivity.this, profitList, userInfo);
        data_lv.setAdapter(adapter);
        // is_area_admin is tested before is_seller, so an account with both flags set to 1 gets
        // the area labels; with neither flag set, the layout's default text stays.
        if ("1".equals(userInfo.getIs_area_admin())) {
            profit_start_tv.setText("区域分润");
            profit_name_tv.setText("区域分润");
        } else if ("1".equals(userInfo.getIs_seller())) {
            profit_start_tv.setText("卖家分润");
            profit_name_tv.setText("卖家分润");
        }
    }

    private void getProfitDetails() {
        ActivityUtil.showDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", order);
        Log.d(TAG, " 分润订单详情接口 : " + params.toString());
        // Network failures go to ErrorListerner, so the detail list chained from the listener's
        // finally block is requested only after a response is delivered.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://profit.hardware-mall.example/gateway/orderGateway/getShopOrderDetailTop?" + VolleyUtil.toParams(params), null, getProfitDetailsListener, new ErrorListerner(this)));
    }
    Response.Listener<JsonObject> getProfitDetailsListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "分润订单详情response : " + response.toString());
            try {
                JsonObjectInfo jsonObjectInfo = JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
                // Success means a non-null envelope with code 100; other codes go to
                // VolleyUtil.showErrorToast.
                if (!MatchUtil.isEmpty(jsonObjectInfo) && "100".equals(jsonObjectInfo.getCode())) {
                    if (jsonObjectInfo.getContent() != null) {
                        ProfitDetailsInfo profitDetailsInfo = JsonUtil.json2Obj(jsonObjectInfo.getContent().toString(), ProfitDetailsInfo.class);
                        if (!MatchUtil.isEmpty(profitDetailsInfo)) {
                            // Shows the code passed in through the intent, not a value from the
                            // reply.
                            order_tv.setText(order);
                            order_start_tv.setText(profitDetailsInfo.getOrderStatusStr());
                            // Only the commodity cost and the role's profit share get the currency
                            // sign; product amount, taxation, payment type and repayment time are
                            // shown as returned.
                            goods_cost_tv.setText("￥" + profitDetailsInfo.getCommodityCost());
                            goods_money_tv.setText(profitDetailsInfo.getProductAmount());
                            deduction_tv.setText(profitDetailsInfo.getTaxation());
                            // Uses the same order of checks as loadView, so the amount matches the
                            // label: area share for area admins, shop share for sellers, and
                            // nothing set otherwise.
                            if ("1".equals(userInfo.getIs_area_admin())) {
                                store_profit_tv.setText("￥" + profitDetailsInfo.getAreaScale());
                            } else if ("1".equals(userInfo.getIs_seller())) {
                                store_profit_tv.setText("￥" + profitDetailsInfo.getShopScale());
                            }
                            payment_tv.setText(profitDetailsInfo.getPayTypeStr());
                            account_period_tv.setText(profitDetailsInfo.getRepaymentTime());
                        } else {
                            ActivityUtil.showShortToast(ProfitDetailsActivity.this, jsonObjectInfo.getMessage());
                        }
                    } else {
                        ActivityUtil.showShortToast(ProfitDetailsActivity.this, jsonObjectInfo.getMessage());
                    }
                } else {
                    VolleyUtil.showErrorToast(ProfitDetailsActivity.this, jsonObjectInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(ProfitDetailsActivity.this, R.string.json_error);
            } finally {
                // Runs whether the summary succeeded, failed or threw, so the list request always
                // follows a delivered summary response.
                getProfitDetailsList();
            }
        }
    };

    private void getProfitDetailsList() {
        profitRequest = new ProfitRequest();
        profitRequest.getProfitDetailsList(this, order, productName, specName, new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                try {
                    // The result arrives as an Object and is cast to the list type without any
                    // check on its elements.
                    List<ProfitDetailsListInfo> tempList = (List<ProfitDetailsListInfo>)obj;
                    // A missing or empty list hides the list view and shows the empty-state text
                    // instead.
                    if (!MatchUtil.isEmpty(tempList)) {
                        show_null_tv.setVisibility(View.GONE);
                        data_lv.setVisibility(View.VISIBLE);
                        profitList.addAll(tempList);
                        adapter.setData(profitList);
                        // A plain change notice is enough because profitList only ever receives
                        // this one batch.
                        adapter.notifyDataSetChanged();
                    } else {
                        show_null_tv.setVisibility(View.VISIBLE);
                        data_lv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ActivityUtil.showShortToast(ProfitDetailsActivity.this, R.string.json_error);
                }
            }
        });
    }
}
