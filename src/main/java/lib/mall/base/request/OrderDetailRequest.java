/*
 * Sets up PayOrderRequest under another name, adding nothing but a constructor.
 */
package lib.mall.base.request;

import android.content.Context;

import com.elbevia.hardware.request.PayOrderRequest;

/**
 * 订单详情请求：即 PayOrderRequest.getOrderDetail
 */
public class OrderDetailRequest extends PayOrderRequest {

    public OrderDetailRequest(Context context) {
        super(context);
    }
}
