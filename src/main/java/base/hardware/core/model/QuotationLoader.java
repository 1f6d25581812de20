/*
 * Sends GET requests to the quotation endpoints: the per-status counts and the list for one
 * status. Each response goes to the caller's ResponseData.
 */
package base.hardware.core.model;

import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;

import base.hardware.core.contract.DataSource;

/**
 * 报价单接口：各状态的数量、某状态的列表
 */
public class QuotationLoader implements DataSource {

    public static final String COUNT_URL = "http://api.shop.example/gateway/quotationGateway/countMyQuotation";
    /**
     * The status is appended raw to the query. Example: "2" gives ...listMyQuotation?status=2.
     */
    public static final String LIST_URL = "http://api.shop.example/gateway/quotationGateway/listMyQuotation?status=";

    public void load(ResponseData task) {
        // A single GET with no parameters returns the counts for all statuses.
        RetrofitClient.call(RetrofitClient.api().GetNewRequest(COUNT_URL), task);
    }

    public void loadList(String status, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().GetNewRequest(LIST_URL + status), callback);
    }
}
