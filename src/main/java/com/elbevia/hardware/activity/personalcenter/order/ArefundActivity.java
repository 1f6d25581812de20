/*
 * Shows the refund application screen for one order and submits the refund request. onCreate reads
 * the order id, binds the views, attaches the two checkbox listeners and requests the order detail
 * through an OrderDetailResponseHandler; with an empty id it shows a toast and finishes. The
 * reason is picked from a list dialog that sets reasonIndex to 1, 2 or 3. Submitting first opens a
 * confirmation dialog. Its confirm action builds the request from orderDetail, checks reasonIndex
 * and refundType, and calls refundRequest.refund with a RefundResponseHandler. The confirm action
 * dereferences orderDetail, so the order detail must already be loaded when the user confirms.
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.text.builder.support.CounterUtils;
import lib.mall.base.ui.personal.order.AgreeCheckedListener;
import lib.mall.base.ui.personal.order.RefundResponseHandler;
import lib.mall.base.ui.personal.order.RefundTypeCheckedListener;
import lib.mall.base.ui.personal.order.OrderDetailResponseHandler;
import lib.mall.base.adapter.GoodsAdapter;
import lib.mall.base.request.OrderDetailRequest;
import lib.mall.base.request.RefundRequest;
import common.app.core.widget.MessageDialog;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.ListDialogInfo;
import com.elbevia.hardware.entity.OrderDetailInfo;
import com.elbevia.hardware.model.OrderGoodsInfo;
import com.elbevia.hardware.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款申请
 */
public class ArefundActivity extends BaseActivity implements View.OnClickListener{
    public RelativeLayout sellerLayout;

    public TextView orderStatusText;



    public RelativeLayout orderInfoLayout;
    public TextView orderNoText;
    public TextView orderTimeText;



    public RelativeLayout priceLayout;
    public TextView refundAmountText;
    public TextView payTimeText;
    public CheckBox agreeCheckBox;


    public LinearLayout bottomLayout;
    public TextView goodsCountText;
    public TextView goodsCountBottomText;
    public TextView payAmountText;
    public TextView refundAmountBottomText;
    public Button submitButton;

    public TextView createTimeText;


    public TextView discountText;
    public TextView invoiceText;
    public TextView goodsNameText;
    public TextView goodsSkuText;
    public TextView goodsPriceText;


    public ListViewForScrollView goodsListView;


    public TextView shippingFeeText;
    public TextView couponText;
    public TextView remarkText;
    public TextView serviceText;
    public TextView packageText;
    public TextView contactText;
    public TextView addressText;
    public TextView phoneText;


    public GoodsAdapter goodsAdapter;

    public CheckBox refundTypeCheckBox;

    public String orderId;

    /**
     * Order detail the confirm action reads the order number, status and goods from. This class
     * does not assign it.
     */
    public OrderDetailInfo orderDetail;

    /**
     * The confirm action builds the goods ids from a local list taken from orderDetail, not from
     * this field.
     */
    public List<OrderGoodsInfo> goodsList=new ArrayList<>();

    public LinearLayout reasonLayout;

    public TextView reasonText;

    public TextView sellerNameText;
    public TextView invoiceTitleText;
    public TextView totalPriceText;
    public TextView freightText;
    public TextView freightBottomText;
    public TextView refundTypeHintText;



    public RefundRequest refundRequest;

    public LinearLayout typeLayout;

    /**
     * 0 means no refund type has been chosen, and submitting shows a toast while it stays 0. This
     * class only reads it.
     */
    public int refundType=0;

    /**
     * 0 means no reason has been chosen. Otherwise it holds the dialog id from 1 to 3, one more
     * than the index into the reason texts.
     */
    public int reasonIndex=0;

    public LinearLayout amountLayout;

    public LinearLayout evidenceLayout;

    public EditText amountInput;

    public EditText reasonInput;

    public EditText remarkInput;





    /**
     * Puts the order id under "ORDERID", the key onCreate reads back.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context,ArefundActivity.class);
        intent.putExtra("ORDERID",orderId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_refundreason_arefund:
                final MessageDialog dialog =new MessageDialog(ArefundActivity.this,R.style.spinner_bg);
                // The order of these texts fixes the numeric reason code sent to the server:
                // position plus one.
                final String[] types={"7天无理由退款","拍错,多拍..","其他.."};
                List<ListDialogInfo> infoList=new ArrayList<ListDialogInfo>();
                // Ids start at 1 so that 0 can still mean "not chosen" in reasonIndex.
                for (int i=0;i<types.length;i++){
                    ListDialogInfo info =new ListDialogInfo();
                    info.setId(i+1);
                    info.setName(types[i]);
                    infoList.add(info);
                }
                dialog.showList(infoList,"退款原因","",new MessageDialog.CategoryPickCallback() {
                    @Override
                    public void onSelected(int id){
                        // The id is converted back to an array index. For example, picking id 2
                        // shows types[1] and stores reasonIndex=2.
                        reasonText.setText(types[id-1]);
                        reasonIndex=id;
                        dialog.cancel();
                    }
                });
                dialog.show();
                break;
            case R.id.btn_submit_arefund:
                final MessageDialog dialog1=new MessageDialog(ArefundActivity.this,R.style.spinner_bg);
                dialog1.setConfirmAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        // Runs only after the user confirms the coupon warning, so no data is
                        // collected until then.
                        String order_sn=orderDetail.getOrderDetail().getOrder_sn();
                        List<OrderGoodsInfo> goodsList=orderDetail.getGoodsList();
                        String goods_ids="";
                        // Joins the goods ids with commas. Goods with ids "12", "15" and "20" give
                        // "12,15,20".
                        for(int i=0;i<goodsList.size();i++){
                            // The first id is taken as is, so the string has no leading comma.
                            if(StringUtils.isEmpty(goods_ids)){
                                goods_ids=goodsList.get(i).getGoods_id();
                            }else{
                                goods_ids=goods_ids+","+goodsList.get(i).getGoods_id();
                            }
                        }
                        // These stay empty unless the order status is "30", and they are sent
                        // empty in that case.
                        String price="";
                        String content="";
                        String remark="";
                        // Only for status "30" are the amount, reason text and remark read from
                        // their input fields.
                        if("30".equals(orderDetail.getOrderDetail().getStatus())){
                            price=CounterUtils.getText(amountInput);
                            content=CounterUtils.getText(reasonInput);
                            remark=CounterUtils.getText(remarkInput);
                        }
                        // Order data is checked before the user's choices. A missing order number
                        // or an empty goods list gives the "order info wrong" toast, even when a
                        // reason has been chosen.
                        if(!StringUtils.isEmpty(goods_ids)&&!StringUtils.isEmpty(order_sn)){
                            // Reason is checked before type, so only one toast appears at a time.
                            if(reasonIndex==0){
                                AppUtil.showToast(ArefundActivity.this,"请选择退款原因");
                            }else if(refundType==0){
                                AppUtil.showToast(ArefundActivity.this,"请选择退款类型");
                            }else{
                                AppUtil.showLoading(ArefundActivity.this);
                                refundRequest.refund("https://api.mall.example/Public/v2/index.php?service=Order.refund",order_sn,reasonIndex,
                                        refundType,goods_ids,price,content,remark,new RefundResponseHandler(ArefundActivity.this));
                            }
                        }else{
                            AppUtil.showToast(ArefundActivity.this,"订单信息有误");
                        }
                        // The dialog closes in every branch, including when validation fails, so
                        // the user has to tap submit again after fixing a choice.
                        dialog1.cancel();
                    }
                }, R.string.confirm,"一旦产生退款，所使用优惠券将失效，原优惠券金额将由买家承担,是否申请退款!");
                dialog1.show();
                break;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_arefund);
        // Read before the views are bound, because the end of onCreate decides from it whether to
        // load or finish.
        orderId = getIntent().getStringExtra("ORDERID");
        setTitle("退款申请");
        initTitleBar();
        refundRequest=new RefundRequest(this);
        sellerLayout=findView(R.id.rl_seller_arefund);
        orderStatusText=findView(R.id.tv_status_arefund);
        orderInfoLayout=findView(R.id.rl_orderinfo_arefund);
        orderNoText=findView(R.id.tv_orderno_arefund);
        sellerNameText=findView(R.id.tv_sellername_arefund);
        goodsCountText=findView(R.id.tv_goodscount_arefund);
        totalPriceText=findView(R.id.tv_totalprice_arefund);
        refundAmountText=findView(R.id.tv_refundamount_arefund);
        priceLayout=findView(R.id.rl_price_arefund);
        payTimeText=findView(R.id.tv_paytime_arefund);
        bottomLayout=findView(R.id.ll_bottom_arefund);
        orderTimeText=findView(R.id.tv_ordertime_arefund);
        createTimeText=findView(R.id.tv_createtime_arefund);
        discountText=findView(R.id.tv_discount_arefund);
        goodsNameText=findView(R.id.tv_goodsname_arefund);
        goodsSkuText=findView(R.id.tv_sku_arefund);
        goodsPriceText=findView(R.id.tv_goodsprice_arefund);
        goodsListView=findView(R.id.lv_goods_arefund);
        shippingFeeText=findView(R.id.tv_shippingfee_arefund);
        couponText=findView(R.id.tv_coupon_arefund);
        remarkText=findView(R.id.tv_remark_arefund);
        serviceText=findView(R.id.tv_service_arefund);
        packageText=findView(R.id.tv_package_arefund);
        contactText=findView(R.id.tv_contact_arefund);
        addressText=findView(R.id.tv_address_arefund);
        phoneText=findView(R.id.tv_phone_arefund);
        invoiceText=findView(R.id.tv_invoice_arefund);
        freightText=findView(R.id.tv_freight_arefund);
        goodsCountBottomText=findView(R.id.tv_goodscount2_arefund);
        payAmountText=findView(R.id.tv_payamount_arefund);
        refundAmountBottomText=findView(R.id.tv_refundamount2_arefund);
        freightBottomText=findView(R.id.tv_freight2_arefund);
        submitButton=findView(R.id.btn_submit_arefund);
        agreeCheckBox=findView(R.id.cb_agree_arefund);
        refundTypeCheckBox=findView(R.id.cb_refundtype_arefund);
        // The reason row uses the id that onClick switches on to open the reason dialog.
        reasonLayout=findView(R.id.tv_refundreason_arefund);
        reasonText=findView(R.id.tv_reason_arefund);
        invoiceTitleText=findView(R.id.tv_invoicetitle_arefund);
        refundTypeHintText=findView(R.id.tv_types_arefund);
        typeLayout=findView(R.id.ll_refundtype_arefund);
        amountLayout=findView(R.id.ll_amount_arefund);
        evidenceLayout=findView(R.id.ll_evidence_arefund);
        amountInput=findView(R.id.et_amount_arefund);
        reasonInput=findView(R.id.et_reason_arefund);
        remarkInput=findView(R.id.et_remark_arefund);
        agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckedListener(this));
        refundTypeCheckBox.setOnCheckedChangeListener(new RefundTypeCheckedListener(this));
        reasonLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // An empty id leaves nothing to load, so the screen shows a toast and closes instead of
        // sending a request.
        if (!StringUtils.isEmpty(orderId)) {
            AppUtil.showLoading(this);
            new OrderDetailRequest(this).getOrderDetail(orderId,new OrderDetailResponseHandler(this));
        } else {
            AppUtil.showToast(this, "订单信息获取失败。");
            finish();
        }

    }
}
