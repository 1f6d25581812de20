/*
 * Model that wraps the purchase gateway request for the quotations received on a purchase order.
 */
package core.app.main.model;

import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;

import core.app.main.contract.PurchaseModel;

/**
 * 采购单接口（purchaseGateway）
 */
public class PurchaseRequester implements PurchaseModel {

    public static final String PUBLISHED_URL = "http://api.shop.example/gateway/purchaseGateway/listQuotationOrderByPid";

    /**
     * 采购单 pid 收到的报价单，第 page 页
     */
    public void loadPublished(String pid, String page, ResponseData callback) {
        // The pid and page go through unchanged as strings, and the result goes to the caller's
        // ResponseData.
        RetrofitClient.call(RetrofitClient.api().listQuotationOrderByPid(PUBLISHED_URL, pid, page), callback);
    }
}
