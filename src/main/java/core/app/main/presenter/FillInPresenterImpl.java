/*
 * Sends the quotation details for an existing quotation id to the purchase gateway. On success it
 * parses the reply into an AddQuotationInfo for the page. The status passed in travels with the
 * result unchanged, so the page knows whether it saved a draft or placed the order.
 */
package core.app.main.presenter;

import android.content.Context;

import com.elbevia.hardware.entity.AddQuotationInfo;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.netapi.RetrofitClient;
import com.elbevia.hardware.utils.JsonUtil;
import com.google.gson.JsonElement;

import java.util.List;

import app.client.core.presenter.Reply;
import app.hardware.core.util.AppUtil;
import core.app.main.contract.FillInPresenter;
import core.app.main.contract.QuotationSubmitView;
import hardware.presenter.StoreGatherPresenter;

/**
 * 完善报价信息：提交报价单 qid 的公司、联系人、时间、执照和其它证书，成功后把待支付的报价单交给页面
 */
public class FillInPresenterImpl implements FillInPresenter {

    public static final String SUBMIT_URL = "http://api.shop.example/gateway/purchaseGateway/addOrEditQuotationOrder";

    public Context context;
    public QuotationSubmitView view;

    public FillInPresenterImpl(Context context, QuotationSubmitView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * status 为 0 暂存草稿，为 1 下单；其它证书为上传后图片 id 的逗号分隔
     */
    public void submit(String companyName, String linkName, String linkPhone, String expectTime, String limitTime,
                       String license, String qid, String fixedLine, String fax, String advanceCharge,
                       List<ComplaintImageInfo> images, final String status) {
        // Loading is shown before the request starts.
        AppUtil.showLoading(context);
        // The image entries are turned into the id string by StoreGatherPresenter.ids before
        // sending.
        RetrofitClient.call(RetrofitClient.api().addOrEditQuotationOrder(SUBMIT_URL, companyName, linkName, linkPhone,
                expectTime, limitTime, license, qid, fixedLine, fax, advanceCharge, StoreGatherPresenter.ids(images)),
                new Reply(context) {
                    @Override
                    public void onSuccess(JsonElement data, String msg) {
                        // The reply body is serialised again and parsed into AddQuotationInfo. The
                        // status comes from the caller, not from the response.
                        view.onQuotationSubmitted(JsonUtil.json2Obj(data.toString(), AddQuotationInfo.class), status);
                    }
                });
    }
}
