/*
 * Fills the refund page from the order detail reply. It stores the reply, the goods list and a new
 * adapter on the activity, then sets every text field and turns two sections on or off by order
 * status.
 */
package lib.mall.base.ui.personal.order;

import android.view.View;

import com.elbevia.hardware.activity.personalcenter.order.ArefundActivity;
import com.elbevia.hardware.entity.OrderDetailInfo;
import com.elbevia.hardware.entity.OrderPaymentInfo;
import com.elbevia.hardware.model.OrderGoodsInfo;
import com.elbevia.hardware.model.ShippingAddressInfo;
import com.elbevia.hardware.request.IResponse;

import lib.mall.base.adapter.GoodsAdapter;

/**
 * 退款页的订单详情：填写订单、商品、金额与收货信息；已发货（30）的订单另填退款金额与说明
 */
public class OrderDetailResponseHandler implements IResponse {

    private final ArefundActivity activity;

    public OrderDetailResponseHandler(ArefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(Object result) {
        ArefundActivity a = activity;
        // Kept on the activity for use after this callback.
        a.orderDetail = (OrderDetailInfo) result;
        OrderPaymentInfo order = a.orderDetail.getOrderDetail();
        ShippingAddressInfo address = a.orderDetail.getAddress();
        a.goodsList = a.orderDetail.getGoodsList();
        int count = 0;
        for (OrderGoodsInfo goods : a.goodsList) {
            // Each quantity is text; it must be an integer or parseInt throws. Quantities "2" and
            // "3" give "共5件商品".
            count += Integer.parseInt(goods.getQuantity());
        }
        // Any status other than "30" counts as not shipped.
        boolean shipped = "30".equals(order.getStatus());
        a.orderStatusText.setText(shipped ? "卖家已发货" : "卖家未发货");
        a.orderNoText.setText("订单编号：" + order.getOrder_sn());
        a.sellerNameText.setText(a.orderDetail.getStore().getStore_name());
        a.orderTimeText.setText("下单时间：" + order.getAdd_time());
        a.payTimeText.setText("付款时间：" + order.getPay_time());
        a.goodsCountText.setText("共" + count + "件商品");
        a.goodsCountBottomText.setText("共" + count + "件");
        a.payAmountText.setText("￥" + order.getOrder_amount());
        // The refund amount starts as the full order amount.
        a.refundAmountText.setText("￥" + order.getOrder_amount());
        a.refundAmountBottomText.setText("￥" + order.getOrder_amount());
        a.freightText.setText("￥" + address.getShipping_fee());
        a.contactText.setText(address.getConsignee());
        a.phoneText.setText(address.getPhone_mob());
        // Region and street are joined with no separator.
        a.addressText.setText(address.getRegion_name() + address.getAddress());
        // A new adapter replaces any earlier one each time detail arrives.
        a.goodsAdapter = new GoodsAdapter(a, a.goodsList);
        a.goodsListView.setAdapter(a.goodsAdapter);
        // The amount and evidence sections are shown only for shipped orders and are hidden
        // otherwise.
        a.amountLayout.setVisibility(shipped ? View.VISIBLE : View.GONE);
        a.evidenceLayout.setVisibility(shipped ? View.VISIBLE : View.GONE);
    }
}
