/*
 * Order model that fetches the last filled-in quotation details for a given type from a fixed
 * gateway URL and forwards the reply to the callback.
 */
package app.shop.core.model;

import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;

import app.shop.core.contract.OrderModel;

/**
 * 采购单基本信息接口
 */
public class OrderService implements OrderModel {

    public static final String DETAIL_URL = "http://api.shop.example/gateway/purchaseGateway/detailQuotationOrderByuid";

    /**
     * 上次填写的基本信息
     */
    public void requestQuotationDetail(String type, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().detailQuotationOrderByuid(DETAIL_URL, type), callback);
    }
}
