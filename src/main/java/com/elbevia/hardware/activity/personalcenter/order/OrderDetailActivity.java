/*
 * Shows one order's full details and lets the user cancel it or go on to pay for it. onCreate
 * binds the views, reads the order id and other values from the starting intent, then asks
 * PayOrderRequest for the order's details. On success, the result is kept in detailInfo and
 * showDetail fills every section from it: status, delivery or pickup, coupon, goods list, amounts,
 * timestamps and store info. The first button sends a cancel request whose JSON reply is handled
 * by the listener field; the second opens PayOrderActivity with the intent values stored in
 * onCreate.
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.car.PayOrderActivity;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.adapter.OrderGoodsListAdapter;
import com.elbevia.hardware.model.CouponInfo;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.entity.OrderDetailInfo;
import com.elbevia.hardware.model.OrderGoodsInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.PayOrderRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag for the debug logs of the incoming type extra and of the raw cancel response.
     */
    private final String TAG = OrderDetailActivity.class.getSimpleName();

    private RelativeLayout discount_rl;
    private TextView stock_up_time_tv;
    private TextView stock_finish_time_tv;
    private TextView remarks_tv;
    private TextView sicne_tv;
    //优惠券
    private TextView coupon_tv;
    private RelativeLayout coupon_rl;
    //收货人名字
    private TextView reciver_name_tv;
    //收货人电话号码
    private TextView reciver_phone_tv;
    //收货人地址
    private TextView reciver_address_tv;
    //配送方式
    private TextView shipping_method_tv;
    private TextView order_paytime_tv;
    private RelativeLayout wuliu_rl;
    private LinearLayout since_ll;
    //物流单号
    private TextView order_numbers_tv;
    //订单编号
    private TextView order_num_tv;
    //订单状态
    private TextView order_state_tv;
    //店铺名
    private TextView store_name_tv;
    //电话号码
    private TextView store_tel_tv;
    //QQ
    private TextView store_qq_tv;
    //手机号
    private TextView store_phone_tv;
    //详细地址
    private TextView store_address_tv;
    //补充说明
    private TextView store_remark_tv;
    private WebView store_remark_wv;

    private ListViewForScrollView goods_lv;
    //留言
    private TextView remark_tv;
    //配送费用
    private TextView deliver_fee_tv;
    //优惠金额
    private TextView discount_fee_tv;
    //应付金额
    private TextView pay_fee_tv;
    //支付方式
    private TextView order_paytype_tv;
    //下单时间
    private TextView order_createtime_tv;
    //账期到期日
    private TextView order_feestop_tv;
    //发货时间
    private TextView order_posttime_tv;
    //完成时间
    private TextView order_finishtime_tv;
    /**
     * Both buttons are routed to this activity's onClick: order_one_btn starts the cancel flow and
     * order_two_btn starts the payment screen.
     */
    private Button order_one_btn, order_two_btn;
    /**
     * Taken from the "order_id" extra and used three ways: for the detail query, as the cancel
     * request parameter, and as the "order_ids" extra for PayOrderActivity.
     */
    private String order_id;
    /**
     * Null until the detail request succeeds; showDetail reads its order, address, store, coupon
     * and goods parts.
     */
    private OrderDetailInfo detailInfo;
    private LinearLayout operation_ll;
    private OrderGoodsListAdapter adapter;
    /**
     * Replaced in showDetail by the list from detailInfo before the adapter is built, so the item
     * click handler indexes the same list the adapter displays.
     */
    private List<OrderGoodsInfo> goodsList=new ArrayList<OrderGoodsInfo>();
    /**
     * Taken from the "type" extra. The value "1" makes operation_ll visible, and the value is sent
     * back in the result intent after a successful cancel.
     */
    private String type;
    private String seller_name;
    /**
     * Comes from the starting intent rather than from detailInfo, and is passed on as the "money"
     * extra when paying.
     */
    private String order_amount;
    private String wjcs;
    private String wjcs_flag;

    /**
     * Views must be bound by loadView before getDetailData runs, because showDetail writes
     * straight into those fields when the reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail, 2);
        showTitleBackButton();
        loadView();
        wjcs_flag = getIntent().getStringExtra("wjcs_flag");
        order_id = getIntent().getStringExtra("order_id");
        wjcs = getIntent().getStringExtra("wjcs");
        seller_name = getIntent().getStringExtra("seller_name");
        order_amount = getIntent().getStringExtra("order_amount");
        type = getIntent().getStringExtra("type");
        Log.d(TAG, "type======" + type);
        getDetailData();
    }

    private void loadView() {
        // Each findView result is cast to the widget type the layout is expected to hold for that
        // id; a mismatch would fail here with a ClassCastException.
        discount_rl = (RelativeLayout) findView(R.id.discount_rl);
        coupon_tv = (TextView) findView(R.id.coupon_tv);
        coupon_rl = (RelativeLayout) findView(R.id.coupon_rl);
        sicne_tv = (TextView) findView(R.id.sicne_tv);
        stock_finish_time_tv = (TextView) findView(R.id.stock_finish_time_tv);
        stock_up_time_tv = (TextView) findView(R.id.stock_up_time_tv);
        shipping_method_tv = (TextView) findView(R.id.shipping_method_tv);
        order_paytime_tv = (TextView) findView(R.id.order_paytime_tv);
        wuliu_rl = (RelativeLayout) findView(R.id.wuliu_rl);
        remarks_tv = (TextView) findView(R.id.remarks_tv);
        since_ll = (LinearLayout) findView(R.id.since_ll);
        reciver_name_tv = (TextView) findView(R.id.reciver_name_tv);
        reciver_phone_tv = (TextView) findView(R.id.reciver_phone_tv);
        reciver_address_tv = (TextView) findView(R.id.reciver_address_tv);
        order_numbers_tv = (TextView) findView(R.id.order_numbers_tv);
        order_num_tv = (TextView) findView(R.id.order_num_tv);
        order_state_tv = (TextView) findView(R.id.order_state_tv);
        goods_lv = (ListViewForScrollView) findView(R.id.goods_lv);
        order_one_btn = (Button) findView(R.id.order_one_btn);
        order_two_btn = (Button) findView(R.id.order_two_btn);
        remark_tv = (TextView) findView(R.id.remark_tv);
        deliver_fee_tv = (TextView) findView(R.id.deliver_fee_tv);
        discount_fee_tv = (TextView) findView(R.id.discount_fee_tv);
        pay_fee_tv = (TextView) findView(R.id.pay_fee_tv);
        order_paytype_tv = (TextView) findView(R.id.order_paytype_tv);
        order_createtime_tv = (TextView) findView(R.id.order_createtime_tv);
        order_feestop_tv = (TextView) findView(R.id.order_feestop_tv);
        order_posttime_tv = (TextView) findView(R.id.order_posttime_tv);
        order_finishtime_tv = (TextView) findView(R.id.order_finishtime_tv);
        store_name_tv = (TextView) findView(R.id.store_name_tv);
        store_tel_tv = (TextView) findView(R.id.store_tel_tv);
        store_qq_tv = (TextView) findView(R.id.store_qq_tv);
        store_phone_tv = (TextView) findView(R.id.store_phone_tv);
        store_address_tv = (TextView) findView(R.id.store_address_tv);
        store_remark_tv = (TextView) findView(R.id.store_remark_tv);
        store_remark_wv = (WebView) findView(R.id.store_remark_wv);
        operation_ll = (LinearLayout) findView(R.id.operation_ll);
        order_one_btn.setOnClickListener(this);
        order_two_btn.setOnClickListener(this);
    }
    //查询订单详情
    private void getDetailData() {
        // Only the success callback is handled here. showDetail runs only when MatchUtil reports
        // the returned object as non-empty, so an empty reply leaves the screen unfilled.
        PayOrderRequest orderrequest=new PayOrderRequest(this);
        orderrequest.getOrderDetail(order_id, new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                // The callback's Object is cast to OrderDetailInfo, so the request must deliver
                // that type for this order query.
                detailInfo=(OrderDetailInfo)obj;
                if(!MatchUtil.isEmpty(detailInfo))
                    showDetail();
            }
        });
    }
    //显示明细
    private void showDetail() {
        // Status "55" is handled before orderType, which has no label for it. Offline_fail "1"
        // shows the rejected-proof message; any other value shows the waiting-for-confirmation
        // text. Any other status, for example "20", is turned into its label by orderType.
        if ("55".equals(detailInfo.getOrderDetail().getStatus())) {
            if ("1".equals(detailInfo.getOrderDetail().getOffline_fail())) {
                order_state_tv.setText("支付凭证有误 ,请重新上传支付凭证");
            } else {
                order_state_tv.setText("线下支付等待平台确认");
            }
        } else {
            order_state_tv.setText(orderType(detailInfo.getOrderDetail().getStatus()));
        }

        // Any type other than exactly "1", including a null extra, hides the operation row.
        if("1".equals(type)){
            operation_ll.setVisibility(View.VISIBLE);
        }else{
            operation_ll.setVisibility(View.GONE);
        }

        // Receiving_type "2" shows the address with its remark, labels the person 收货人, shows
        // wuliu_rl and hides the pickup code. "3" hides the address block, labels the person 自提人
        // and shows the pickup code, leaving remarks_tv and wuliu_rl as they were. Any other
        // value, null included, shows the address without a remark and hides both wuliu_rl and the
        // pickup code.
        if ("2".equals(detailInfo.getAddress().getReceiving_type())) {
            since_ll.setVisibility(View.VISIBLE);
            reciver_address_tv.setText(detailInfo.getAddress().getRegion_name() + detailInfo.getAddress().getAddress());
            remarks_tv.setText("备注:" + detailInfo.getAddress().getAddress_remark());
            remarks_tv.setVisibility(View.VISIBLE);
            reciver_name_tv.setText("收货人：" + detailInfo.getAddress().getConsignee());
            wuliu_rl.setVisibility(View.VISIBLE);
            sicne_tv.setVisibility(View.GONE);
        } else if ("3".equals(detailInfo.getAddress().getReceiving_type())) {
            since_ll.setVisibility(View.GONE);
            reciver_name_tv.setText("自提人：" + detailInfo.getAddress().getConsignee());
            sicne_tv.setVisibility(View.VISIBLE);
            sicne_tv.setText("自提码：" + detailInfo.getAddress().getPickup_code());
        } else {
            since_ll.setVisibility(View.VISIBLE);
            reciver_address_tv.setText(detailInfo.getAddress().getRegion_name() + detailInfo.getAddress().getAddress());
            remarks_tv.setVisibility(View.GONE);
            reciver_name_tv.setText("收货人：" + detailInfo.getAddress().getConsignee());
            wuliu_rl.setVisibility(View.GONE);
            sicne_tv.setVisibility(View.GONE);
        }

        // Only the first coupon in the list is shown, as a negative amount. For example, a coupon
        // money of "10" displays as -￥10. The cast is needed because getCoupon's elements are not
        // typed as CouponInfo here.
        if(!MatchUtil.isEmpty(detailInfo.getCoupon())){
            coupon_rl.setVisibility(View.VISIBLE);
            coupon_tv.setText("-￥"+ ((CouponInfo) detailInfo.getCoupon().get(0)).getCouponMoney());
        }else{
            coupon_rl.setVisibility(View.GONE);
        }


        reciver_phone_tv.setText(detailInfo.getAddress().getPhone_mob());
        order_num_tv.setText("订单编号：" + detailInfo.getOrderDetail().getOrder_sn());
        goodsList=detailInfo.getGoodsList();
        adapter=new OrderGoodsListAdapter(this, goodsList);
        goods_lv.setAdapter(adapter);
        // The clicked position is used directly as an index into goodsList to open
        // GoodsDetailActivity with that item's goods_id.
        goods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent1=new Intent(OrderDetailActivity.this, GoodsDetailActivity.class);
                intent1.putExtra("goods_id", goodsList.get(position).getGoods_id());
                startActivity(intent1);
            }
        });

        // The leading spaces indent the buyer's message under its label.
        remark_tv.setText("          " + detailInfo.getOrderDetail().getPostscript());
        deliver_fee_tv.setText("\u00A5" + detailInfo.getAddress().getShipping_fee());
        // The discount row is hidden only for an empty value or the exact strings "0" and "0.00".
        // So "5.00" shows as ¥5.00, while "0.0" would still be shown.
        if (MatchUtil.isEmpty(detailInfo.getOrderDetail().getDiscount()) || "0".equals(detailInfo.getOrderDetail().getDiscount()) || "0.00".equals(detailInfo.getOrderDetail().getDiscount())) {
            discount_rl.setVisibility(View.GONE);
        } else {
            discount_rl.setVisibility(View.VISIBLE);
            discount_fee_tv.setText("\u00A5" + detailInfo.getOrderDetail().getDiscount());
        }
        pay_fee_tv.setText("\u00A5" + detailInfo.getOrderDetail().getOrder_amount());
        String payType = detailInfo.getOrderDetail().getPayment_name();
        // An empty payment name is shown as 未支付 instead of a blank.
        if (!MatchUtil.isEmpty(payType)) {
            order_paytype_tv.setText("支付方式：" + payType);
        } else {
            order_paytype_tv.setText("支付方式：未支付");
        }
        order_createtime_tv.setText("下单时间：" + detailInfo.getOrderDetail().getAdd_time());
        if (!MatchUtil.isEmpty(detailInfo)) {
            if (!MatchUtil.isEmpty(detailInfo.getOrderDetail())) {
                // With no invoice number, the logistics field shows 无 instead of being hidden.
                if (!MatchUtil.isEmpty(detailInfo.getOrderDetail().getInvoice_no())) {
                    order_numbers_tv.setText("物流单号：" + detailInfo.getOrderDetail().getInvoice_no());
                } else {
                    order_numbers_tv.setText("物流单号：无");
                }
            }
            // Each timestamp row below follows the same rule: it is visible only when the value is
            // non-empty and not the string "0". For example, a Ship_time of "0" hides the 发货时间
            // row.
            if (!MatchUtil.isEmpty(detailInfo.getOrderDetail().getCredit_repay_time()) && !"0".equals(detailInfo.getOrderDetail().getCredit_repay_time())) {
                order_feestop_tv.setVisibility(View.VISIBLE);
                order_feestop_tv.setText("账期到期日：" + detailInfo.getOrderDetail().getCredit_repay_time());
            } else {
                order_feestop_tv.setVisibility(View.GONE);
            }
            if (!MatchUtil.isEmpty(detailInfo.getOrderDetail().getShip_time()) && !"0".equals(detailInfo.getOrderDetail().getShip_time())) {
                order_posttime_tv.setVisibility(View.VISIBLE);
                order_posttime_tv.setText("发货时间：" + detailInfo.getOrderDetail().getShip_time());
            } else {
                order_posttime_tv.setVisibility(View.GONE);
            }
            if (!MatchUtil.isEmpty(detailInfo.getOrderDetail().getFinished_time()) && !"0".equals(detailInfo.getOrderDetail().getFinished_time())) {
                order_finishtime_tv.setVisibility(View.VISIBLE);
                order_finishtime_tv.setText("完成时间：" + detailInfo.getOrderDetail().getFinished_time());
            } else {
                order_finishtime_tv.setVisibility(View.GONE);
            }
            if (!MatchUtil.isEmpty(detailInfo.getOrderDetail().getPay_time()) && !"0".equals(detailInfo.getOrderDetail().getPay_time())) {
                order_paytime_tv.setVisibility(View.VISIBLE);
                order_paytime_tv.setText("支付时间：" + detailInfo.getOrderDetail().getPay_time());
            } else {
                order_paytime_tv.setVisibility(View.GONE);
            }
            if (!MatchUtil.isEmpty(detailInfo.getOrderDetail().getStock_finish_time()) && !"0".equals(detailInfo.getOrderDetail().getStock_finish_time())) {
                stock_finish_time_tv.setVisibility(View.VISIBLE);
                stock_finish_time_tv.setText("备货完成时间：" + detailInfo.getOrderDetail().getStock_finish_time());
            } else {
                stock_finish_time_tv.setVisibility(View.GONE);
            }
            if (!MatchUtil.isEmpty(detailInfo.getOrderDetail().getStock_up_time()) && !"0".equals(detailInfo.getOrderDetail().getStock_up_time())) {
                stock_up_time_tv.setVisibility(View.VISIBLE);
                stock_up_time_tv.setText("备货开始时间：" + detailInfo.getOrderDetail().getStock_up_time());
            } else {
                stock_up_time_tv.setVisibility(View.GONE);
            }

        }
        // Store fields are written without emptiness checks, so a missing value is concatenated as
        // whatever the getter returns.
        shipping_method_tv.setText("配送方式：" + detailInfo.getAddress().getShipping_method());
        store_name_tv.setText("店铺名：" + detailInfo.getStore().getStore_name());
        store_tel_tv.setText("电话号码：" + detailInfo.getStore().getTel());
        store_qq_tv.setText("QQ：" + detailInfo.getStore().getIm_qq());
        store_phone_tv.setText("手机号码：" + detailInfo.getStore().getShouji());
        store_address_tv.setText("详细地址：" + detailInfo.getStore().getAddress());
        store_remark_tv.setText("补充说明：");
        // The store description is rendered as HTML in the WebView, with an empty base URL and
        // UTF-8 encoding.
        store_remark_wv.loadDataWithBaseURL("", detailInfo.getStore().getDescription(), "text/html", "UTF-8", null);
    }
    //订单状态
    private String orderType(String status) {
        // Maps numeric status strings to display labels. Any unlisted code, null included, yields
        // an empty string; "55" never reaches here from showDetail. For example, "45" gives 等待账期还款
        // and "0" gives 交易已取消.
        String res = "";
        if ("10".equals(status)) {
            res = "货到付款";
        } else if ("11".equals(status)) {
            res = "等待买家付款";
        } else if ("20".equals(status)) {
            res = "等待卖家发货";
        } else if ("30".equals(status)) {
            res = "等待买家收货";
        } else if ("35".equals(status)) {
            res = "发往自提点";
        } else if ("40".equals(status)) {
            res = "交易成功";
        } else if ("45".equals(status)) {
            res = "等待账期还款";
        } else if ("0".equals(status)) {
            res = "交易已取消";
        } else if ("60".equals(status)) {
            res = "申请退款";
        } else if ("65".equals(status)) {
            res = "申请退款失败";
        } else if ("70".equals(status)) {
            res = "申请退款成功";
        } else if ("80".equals(status)) {
            res = "配货中";
        } else if ("90".equals(status)) {
            res = "配货完成";
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_one_btn:
                // The cancel request is sent only after the user confirms. A progress dialog opens
                // first and is closed in the listener's finally block. The order_id is appended as
                // a query parameter by VolleyUtil.params, success replies go to listener and
                // failures go to ErrorListerner.
                new MyAlertDialog(this, "确认要取消订单？", new MyAlertDialog.MyAlertDialogUser() {

                    @Override
                    public void onResult(boolean isClickOK, Bundle bundle) {
                        if (isClickOK) {
                            ActivityUtil.showDialog(OrderDetailActivity.this);
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("order_id", order_id);
                            String url = "http://api.shop.example/Public/myapp/index.php?service=order.cancelOrder"
                                    + VolleyUtil.params(params);
                            JsonObjectMapGetRequest request = new JsonObjectMapGetRequest(
                                    url, null, listener, new ErrorListerner(
                                    OrderDetailActivity.this));
                            // The service URL without parameters is passed as the second argument
                            // alongside the request.
                            MyApplication.getInstance().addToRequestQueue(
                                    request, "http://api.shop.example/Public/myapp/index.php?service=order.cancelOrder");
                        }
                    }
                }).show();
                break;
            case R.id.order_two_btn:
                // Payment is started for a result with request code 1, with the stored intent
                // values forwarded and fromPayType set to "1".
                Intent intent1 = new Intent(OrderDetailActivity.this, PayOrderActivity.class);
                intent1.putExtra("seller_name", seller_name);
                intent1.putExtra("order_ids", order_id);
                intent1.putExtra("wjcs_flag", wjcs);
                intent1.putExtra("money", order_amount);
                intent1.putExtra("fromPayType", "1");
                startActivityForResult(intent1, 1);
                break;
        }
    }

    /**
     * 取消订单解析数据
     */
    Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {
            // The reply has two layers: an outer object whose ret must be "200", and its data
            // parsed again as a DataMsgInfo whose code must be "0".
            Log.d(TAG, "==response : " + response.toString());
            try {
                DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                DataMsgInfo infos = null;
                // A null envelope or any ret other than "200" goes to showErrorToast and returns
                // early. The finally block still runs, so the progress dialog is still dismissed.
                if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
                    infos = (DataMsgInfo) JsonUtil.json2Obj(info.getData().toString(), DataMsgInfo.class);
                } else {
                    VolleyUtil.showErrorToast(OrderDetailActivity.this, info);
                    return;
                }
                if (!MatchUtil.isEmpty(infos)) {
                    // On code "0", the server's message is toasted and result code 1 is set with
                    // type in the intent, then the activity finishes. A non-empty reply with any
                    // other code falls through to the generic 操作失败 toast.
                    if ("0".equals(infos.getCode())) {
                        ActivityUtil.showShortToast(OrderDetailActivity.this, infos.getMsg());
                        Intent intent = new Intent();
                        intent.setClass(OrderDetailActivity.this, OrderListActivity.class);
                        intent.putExtra("type", type);
                        setResult(1, intent);
                        finish();
                        return;
                    }
                }
                ActivityUtil.showShortToast(OrderDetailActivity.this, "操作失败");
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(OrderDetailActivity.this, R.string.json_error);
            } finally {
                // This runs on every path, including both early returns, so the dialog opened
                // before the request is always closed.
                ActivityUtil.dismissDialog();
            }
        }
    };
}
