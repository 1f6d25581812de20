/*
 * Issues the purchase-order gateway calls through RetrofitClient. Each call joins the shared
 * gateway prefix with its endpoint name and passes the reply straight to the caller's
 * ResponseData.
 */
package app.hardware.core.model;

import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;

import app.hardware.core.contract.PurchaseOrderDataSource;

/**
 * 采购单接口：详情（采购方电话），一张采购单已提交的报价单
 */
public class PurchaseOrderRepository implements PurchaseOrderDataSource {

    public static final String GATEWAY = "http://api.shop.example/gateway/purchaseGateway/";

    public void requestDetail(String pid, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().detailPurchase(GATEWAY + "detailPurchase", pid), callback);
    }

    public void requestInquiry(String pid, ResponseData callback) {
        // The third argument is the fixed string "1" on every call.
        RetrofitClient.call(RetrofitClient.api().listQuotationOrderByPid(GATEWAY + "listQuotationOrderByPid", pid, "1"), callback);
    }
}
