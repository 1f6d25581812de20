/*
 * Shows a list of orders, each row a store header, one nested row per goods item, totals and up to
 * two action buttons. Button labels and visibility come from the list-wide type string, except
 * that status "55" overrides it. Clicks go through MyOnClickListener, which either opens another
 * screen or asks for confirmation and then sends a GET request. Every request shares one response
 * listener, which removes the row stored in checkPosition when the server reports success.
 * checkPosition is written just before each request is queued and read when a reply arrives.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.car.PayOrderActivity;
import com.elbevia.hardware.activity.personalcenter.order.OrderEvalueActivity;
import com.elbevia.hardware.activity.personalcenter.pay.WaitPayOrderListActivity;
import com.elbevia.hardware.model.CarGoodsInfo;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.OrderListInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表 OrderListAdapter
 */
public class OrderListAdapter extends BaseAdapter {
  /**
   * Tag for the log line in the shared response listener, which prints the type and the raw reply.
   */
  private final String TAG = OrderListAdapter.class.getSimpleName();
  //上下文
  private Context context;
  //数据集合
  private List<OrderListInfo> dataList;
  //操作类型
  private  String type;
  //当前点击的position
  private  int checkPosition;
  
  /**
   * The list is kept by reference, so the row removals made by the response listener also change
   * the list object the caller passed in.
   */
  public OrderListAdapter(Context context, List<OrderListInfo> dataList, String type) {
    this.context = context;
    this.dataList = dataList;
    this.type = type;
  }
  
  /**
   * Replaces both the data and the mode but does not call notifyDataSetChanged, so the caller must
   * refresh the list view after calling this.
   */
  public void setData(List<OrderListInfo> dataList,String type){
    this.dataList = dataList;
    this.type = type;
  }
  @Override
  public int getCount() {
    // dataList must be non-null before the adapter is attached, or this throws a
    // NullPointerException.
    return dataList.size();
  }
  @Override
  public Object getItem(int position) {
    return dataList.get(position);
  }
  @Override
  public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the listener removes a row.
        return position;
    }
  
  /**
   * Holds the view lookups for one recycled store row, stored as the row's tag so findViewById
   * runs once per inflated view.
   */
  public class ViewHold {
    RelativeLayout order_store_ll;
    LinearLayout order_goods_ll;
    LinearLayout operation_ll;
    TextView order_store_name_tv;
    ImageView substitute_iv;
    TextView order_type_tv;
    TextView order_goods_num_tv;
    TextView order_allsum_tv;
    TextView order_fare_tv;
    TextView order_one_btn;
    TextView order_two_btn;
  }
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // A null convertView means a fresh row must be inflated; otherwise the cached holder is taken
    // from the tag.
    ViewHold vh = null;
    if (convertView == null) {
        convertView = ResourcesUtil.getView(context, R.layout.item_order_store);
        vh = new ViewHold();
        
        vh.order_store_ll = (RelativeLayout) convertView.findViewById(R.id.order_store_ll);
        vh.order_goods_ll = (LinearLayout) convertView.findViewById(R.id.order_goods_ll);
        vh.operation_ll = (LinearLayout) convertView.findViewById(R.id.operation_ll);
        
        vh.order_store_name_tv = (TextView) convertView.findViewById(R.id.order_store_name_tv);
        vh.order_type_tv = (TextView) convertView.findViewById(R.id.order_type_tv);
        vh.order_goods_num_tv = (TextView) convertView.findViewById(R.id.order_goods_num_tv);
        vh.order_allsum_tv = (TextView) convertView.findViewById(R.id.order_allsum_tv);
        vh.order_fare_tv = (TextView) convertView.findViewById(R.id.order_fare_tv);
        vh.order_one_btn = (TextView) convertView.findViewById(R.id.order_one_btn);
        vh.order_two_btn = (TextView) convertView.findViewById(R.id.order_two_btn);
        vh.substitute_iv = (ImageView) convertView.findViewById(R.id.substitute_iv);
        convertView.setTag(vh);
    } 
    else {
        vh = (ViewHold) convertView.getTag();
    }
  
    OrderListInfo info = dataList.get(position);
    int m = 0;
    // A recycled row still holds the goods views of the order it showed before, so the container
    // is emptied before new goods rows are added.
    vh.order_goods_ll.removeAllViews();
    // After the loop this holds the last goods item of the order, or null when the order has none;
    // only the second button receives it.
    CarGoodsInfo goodsInfo = null;
    // When info is empty, only the goods container is cleared, and no text or listener is set for
    // this row.
    if (!MatchUtil.isEmpty(info)) {
      List<CarGoodsInfo> goodsList = info.getGoods() ; 
      if (!MatchUtil.isEmpty(goodsList)) {
        for (m = 0; m < goodsList.size(); m++) {
          goodsInfo = goodsList.get(m);
          View goodsView = ResourcesUtil.getView(context, R.layout.item_order_goods);
          ImageView order_goods_iv = (ImageView) goodsView.findViewById(R.id.order_goods_iv);
          ImageView goods_around_iv = (ImageView) goodsView.findViewById(R.id.goods_around_iv);
          TextView order_goods_name_tv =  (TextView) goodsView.findViewById(R.id.order_goods_name_tv);
          TextView order_goods_spec_tv = (TextView) goodsView.findViewById(R.id.order_goods_spec_tv);
          TextView order_goods_price_tv = (TextView) goodsView.findViewById(R.id.order_goods_price_tv);
          TextView store_goods_num_tv  = (TextView) goodsView.findViewById(R.id.store_goods_num_tv);
          
          VolleyUtil.setImage(order_goods_iv, goodsInfo.getGoods_image());
          order_goods_name_tv.setText(goodsInfo.getGoods_name());
          order_goods_spec_tv.setText(goodsInfo.getSku());
          // Special value "3" shows the extra badge icon on the goods image; any other value hides
          // it.
          if ("3".equals(goodsInfo.getSpecial())) {
              goods_around_iv.setVisibility(View.VISIBLE);
          }else {
              goods_around_iv.setVisibility(View.GONE);
          }
          // Price and quantity are shown as the model gives them, with no formatting applied here.
          order_goods_price_tv.setText("￥" + goodsInfo.getPrice());
          store_goods_num_tv.setText(goodsInfo.getQuantity());
          vh.order_goods_ll.addView(goodsView);
        }
      }
  
      // The substitute icon shows only when representative_id is non-empty and not "0".
      if (MatchUtil.isEmpty(info.getRepresentative_id())) {
          vh.substitute_iv.setVisibility(View.GONE);
      }else{
          if ("0".equals(info.getRepresentative_id())) {
              vh.substitute_iv.setVisibility(View.GONE);
          }else{
              vh.substitute_iv.setVisibility(View.VISIBLE);
          }
      }
      
      vh.order_store_name_tv.setText(info.getSeller_name());
      vh.order_goods_num_tv.setText("共" + info.getSum() + "件商品");
      vh.order_allsum_tv.setText("￥" + info.getOrder_amount());
      vh.order_fare_tv.setText("（含运费￥" + info.getFare() + "）");
      // Status "55" is checked before the list type, so such an order shows the same way in every
      // tab.
      if ("55".equals(info.getStatus())) {
          if ("1".equals(info.getOffline_fail())) {
              vh.order_type_tv.setText("支付凭证有误 ,请重新上传支付凭证");
              // The width is set in raw pixels, not dp, to fit the longer re-upload label.
              LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vh.order_one_btn.getLayoutParams();
              lp.width = 300;
              vh.order_one_btn.setLayoutParams(lp);
              vh.order_one_btn.setText("重新上传");
              vh.operation_ll.setVisibility(View.VISIBLE);
              vh.order_one_btn.setVisibility(View.VISIBLE);
              vh.order_two_btn.setVisibility(View.GONE);
              vh.order_fare_tv.setVisibility(View.VISIBLE);
          }else {
              vh.order_type_tv.setText(returnType(info.getStatus()));
              vh.operation_ll.setVisibility(View.GONE);
          }
      }else {
          // Each type sets the status text and the buttons. Types "2" and "0" hide only the
          // container and leave the buttons' visibility as before.
          if ("1".equals(type)) {
              vh.order_type_tv.setText("等待买家付款");
              vh.order_one_btn.setText("取消订单");
              vh.order_two_btn.setText("付款");
              vh.operation_ll.setVisibility(View.VISIBLE);
              vh.order_one_btn.setVisibility(View.VISIBLE);
              vh.order_two_btn.setVisibility(View.VISIBLE);
              vh.order_fare_tv.setVisibility(View.VISIBLE);
          }else if ("2".equals(type)) { //待发货
              vh.order_type_tv.setText(returnType(info.getStatus()));
              vh.operation_ll.setVisibility(View.GONE);
          }else if ("3".equals(type))  { //已发货
              vh.order_type_tv.setText(returnType(info.getStatus()));
              // Status "35" reads as sent to a pickup point, so no confirm-receipt button is
              // offered.
              if ("35".equals(info.getStatus())) {
                  vh.order_two_btn.setVisibility(View.GONE);
                  vh.operation_ll.setVisibility(View.GONE);
              }else {
                  vh.order_two_btn.setVisibility(View.VISIBLE);
                  vh.operation_ll.setVisibility(View.VISIBLE);
                  vh.order_two_btn.setText("确认收货");
              }
              vh.order_one_btn.setVisibility(View.GONE);
              vh.order_fare_tv.setVisibility(View.VISIBLE);
          }else if ("4".equals(type)){ //交易成功
              vh.order_type_tv.setText("交易成功");
              vh.order_one_btn.setText("申请退款");
              vh.order_two_btn.setText("评价");
              vh.operation_ll.setVisibility(View.VISIBLE);
              // The refund label is set but the button is hidden, so in this mode only the
              // evaluate button can be tapped.
              vh.order_one_btn.setVisibility(View.GONE);
              vh.order_two_btn.setVisibility(View.VISIBLE);
              vh.order_fare_tv.setVisibility(View.GONE);
          }else if ("5".equals(type)){
              vh.order_type_tv.setText("等待卖家确认");
              vh.operation_ll.setVisibility(View.GONE);
              vh.order_one_btn.setVisibility(View.GONE);
              vh.order_two_btn.setVisibility(View.GONE);
              vh.order_fare_tv.setVisibility(View.GONE);
          }else if ("0".equals(type)){
              vh.order_type_tv.setText(returnType(info.getStatus()));
              vh.operation_ll.setVisibility(View.GONE);
          }
      }
      // A new listener is made on every bind, so a recycled button always acts on the order now
      // shown. Button one gets no goods item; button two gets the last one.
      vh.order_one_btn.setOnClickListener(new MyOnClickListener(info, position, null));
      vh.order_two_btn.setOnClickListener(new MyOnClickListener(info, position, goodsInfo));
    }
    return convertView;
  }
  
  /**
   * Shared reply handler for the cancel, refund and confirm-receipt requests. Success needs two
   * checks: the outer ret must be "200" and the inner data code must be "0". Only then is the row
   * at checkPosition removed and its message shown. The finally block closes the progress dialog
   * on every path, including early returns and exceptions.
   */
  Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {
    @Override
    public void onResponse(JsonObject response) {
      Log.d(TAG, type +"==response : " + response.toString());
      try {
        DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(response.toString(),DataObjectInfo.class);
        if ( (MatchUtil.isEmpty(info)) || (!"200".equals(info.getRet())) ){
          // Reached also when parsing gives an empty object, so showErrorToast may receive null.
          VolleyUtil.showErrorToast(context,info);
          return;
        }
        // The data field is converted to a string and parsed a second time into the inner message
        // object.
        DataMsgInfo msgInfo = (DataMsgInfo) JsonUtil.json2Obj(info.getData().toString(), DataMsgInfo.class);
        if ( (MatchUtil.isEmpty(msgInfo)) || (!"0".equals(msgInfo.getCode())) ){
          ActivityUtil.showShortToast(context, "操作失败");
          return;
        }
        // checkPosition holds the position saved by the most recent confirmed action, so the row
        // removed is the one for the last request sent.
        dataList.remove(checkPosition);
        notifyDataSetChanged();
        ActivityUtil.showShortToast(context, msgInfo.getMsg());
      } catch (Exception e) {
        e.printStackTrace();
        ActivityUtil.showShortToast(context,R.string.json_error);
      }finally{
        ActivityUtil.dismissDialog();
      }
    }
  };
  
  /**
     * 上传支付凭证
     */
    private void Uploadlistener(final OrderListInfo info, final int position) {
        // After the user confirms, opens the pending-payment screen for this order with offline
        // payment mode, so the payment proof can be uploaded again.
        MyAlertDialog dialog = new MyAlertDialog(context, "确认要重新上传支付凭证？", new MyAlertDialog.MyAlertDialogUser() {
            @Override
            public void onResult(boolean isOk, Bundle bl) {
                if (isOk) {
                    Intent intent = new Intent();
                    intent.setClass(context, WaitPayOrderListActivity.class);
                    intent.putExtra("order_ids", info.getOrder_id());
                    intent.putExtra("payType", "offline");
                    intent.putExtra("fromPayType", "1");
                    context.startActivity(intent);
                }
            }
        });
        dialog.show();
    }
  
  /**
   * 点击取消订单
   */
  private void btnOnelistener(final OrderListInfo info, final int position) {
  
    // Only modes "1" (cancel) and "4" (refund) do anything; the other modes leave the button
    // inert.
    if ("1".equals(type)) { //取消订单
        MyAlertDialog dialog = new MyAlertDialog(context,"确认要取消订单？", new MyAlertDialog.MyAlertDialogUser() {
            @Override
            public void onResult(boolean isOk, Bundle bl) {
                if (isOk) {
                    // Saved inside the confirm callback, just before the request, so the shared
                    // listener removes this row and no other.
                    checkPosition = position;
                    ActivityUtil.showDialog(context);
                    Map<String, String> params = new HashMap<>();
                    params.put("order_id", info.getOrder_id());
                    String url = "https://api.shop.example/Public/myapp/index.php?service=order.cancelOrder";
                    // The order_id parameter is appended to the URL as a query string, and the
                    // request is queued on the app-wide queue. The bare URL is passed as the
                    // second argument.
                    MyApplication.getInstance().addToRequestQueue(
                        new JsonObjectMapGetRequest(url + VolleyUtil.params(params), null, listener, new ErrorListerner(context)),
                        url);
                }
            }
        });
        dialog.show();
    }else if ("2".equals(type)) {
        
    }else if ("3".equals(type)) {
        
    }else if ("4".equals(type)) { //申请退款
        // Same flow as cancel, but it calls the refund service; the reply removes the row the same
        // way.
        MyAlertDialog dialog = new MyAlertDialog(context, "确认要退款？", new MyAlertDialog.MyAlertDialogUser() {
            @Override
            public void onResult(boolean isOk, Bundle bl) {
                if (isOk) {
                    checkPosition = position;
                    ActivityUtil.showDialog(context);
                    Map<String, String> params = new HashMap<>();
                    params.put("order_id", info.getOrder_id());
                    String url = "https://api.shop.example/Public/myapp/index.php?service=order.refundOrder";
                    MyApplication.getInstance().addToRequestQueue(
                        new JsonObjectMapGetRequest(url + VolleyUtil.params(params), null, listener, new ErrorListerner(context)),
                        url);
                }
            }
        });
        dialog.show();
    
    }else if ("5".equals(type)) {
        
    }else if ("0".equals(type)) {
    
    }
  }
  
  /**
     * 点击付款
     */
    private void btnTwolistener(final OrderListInfo info, final int position, CarGoodsInfo goodsInfo){
            
        // Mode "1" opens the payment screen for result with request code 1. The cast needs the
        // context to be an Activity, or a ClassCastException is thrown.
        if ("1".equals(type)) { //去支付
            Intent intent = new Intent(context, PayOrderActivity.class);
            intent.putExtra("seller_name", info.getSeller_name());
            intent.putExtra("order_ids", info.getOrder_id());
            intent.putExtra("wjcs_flag", info.getWjcs_flag());
            intent.putExtra("money", info.getOrder_amount());
            intent.putExtra("fromPayType", "1");
            ((Activity)context).startActivityForResult(intent, 1);
        }else if ("2".equals(type)) {
            
        }else if ("3".equals(type)) { //确定收货
            // Confirming receipt asks first, then sends the request to the order.queryOrder
            // service. The shared listener removes the row on success.
            MyAlertDialog dialog = new MyAlertDialog(context, "确认已收货？", new MyAlertDialog.MyAlertDialogUser() {
                @Override
                public void onResult(boolean isOk, Bundle bl) {
                    if (isOk) {
                        checkPosition = position;
                        ActivityUtil.showDialog(context);
                        Map<String, String> params = new HashMap<>();
                        params.put("order_id", info.getOrder_id());
                        String url = "https://api.shop.example/Public/myapp/index.php?service=order.queryOrder";
                        MyApplication.getInstance().addToRequestQueue(
                            new JsonObjectMapGetRequest(url + VolleyUtil.params(params), null, listener, new ErrorListerner(context)),
                            url);
                    }
                }
            });
            dialog.show();
        
        }else if ("4".equals(type)) { //评价
            // goodsInfo is null when the order had no goods, so the user is asked to refresh
            // instead of opening an empty evaluation.
            if (MatchUtil.isEmpty(goodsInfo)) {
                ActivityUtil.showShortToast(context, "请重新刷新数据");
                return;
            }else {
                Intent intent = new Intent(context,OrderEvalueActivity.class);
                // Only the order's last goods item is passed. putExtra accepts it only because
                // CarGoodsInfo is Serializable or Parcelable.
                intent.putExtra("product", goodsInfo);
                ((Activity)context).startActivity(intent);
            }
        }else if ("5".equals(type)) {
        
        }else if ("0".equals(type)) {
        
        }
    }
  
  /**
     * 订单信息状态 转中文
     */
    private String returnType(String status){
        // Maps a status code to its display text; any unknown or null code gives an empty string.
        // For example, "45" gives the text for waiting on term repayment.
        String res = "";
        if ("10".equals(status)) {
            res = "货到付款";
        }else if ("11".equals(status)) {
            res = "等待买家付款";
        }else if ("20".equals(status)) {
            res = "等待卖家发货";
        }else if ("30".equals(status)) {
            res = "等待买家收货";
        }else if ("35".equals(status)) {
            res = "发往自提点";
        }else if ("40".equals(status)) {
            res = "交易成功";
        }else if ("45".equals(status)) {
            res = "等待账期还款";
        }else if ("55".equals(status)) {
            res = "线下支付，等待平台确认";
        }else if ("0".equals(status)) {
            res = "交易已取消";
        }else if ("60".equals(status)) {
            res = "申请退款";
        }else if ("65".equals(status)) {
            res = "申请退款失败";
        }else if ("70".equals(status)) {
            res = "申请退款成功";
        }else if ("80".equals(status)) {
            res = "配货中";
        }else if ("90".equals(status)) {
            res = "配货完成";
        }
        return res;
    }
  
  /**
   * Holds the order, position and goods item captured at bind time, so the click acts on the data
   * the row showed when it was bound.
   */
  private class MyOnClickListener implements View.OnClickListener {
    private OrderListInfo info;
    private int position;
    private CarGoodsInfo goodsInfo;
    
    public MyOnClickListener(OrderListInfo info,  int position,CarGoodsInfo goodsInfo) {
      this.info = info;
      this.position = position;
      this.goodsInfo = goodsInfo;
    }
    @Override
    public void onClick(View v) {
    // The view id picks the button. For status "55", button one acts only when offline_fail is "1"
    // (re-upload); otherwise the mode-based handler runs.
    switch (v.getId()) {
        case R.id.order_one_btn:
            if ("55".equals(info.getStatus())) {
                if ("1".equals(info.getOffline_fail())) {
                    Uploadlistener(info,position);
                }
            }else {
                btnOnelistener(info,position);
            }
            break;
        case R.id.order_two_btn:
            btnTwolistener(info,position,goodsInfo);
            break;
        default:
            break;
        }
    }
  }
  
  
}
