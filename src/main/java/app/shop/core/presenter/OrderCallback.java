/*
 * Handles the reply that loads previously entered purchase details. A successful reply is parsed
 * into DetailQuotationInfo and passed to the view's fillDetail. An error reply or a network
 * failure shows a toast and calls the view's onRetry. It reads the presenter's public context and
 * view fields directly.
 */
package app.shop.core.presenter;

import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.entity.DetailQuotationInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;

import app.hardware.core.util.AppUtil;

/**
 * 上次填写的基本信息返回：成功时填入页面，失败时提示并交给页面的 onRetry
 */
public class OrderCallback extends ResponseData {

    private final OrderPresenterImpl presenter;

    public OrderCallback(OrderPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccees(Object object) {
        DataNewObject.DataBean data = ((DataNewObject) object).getData();
        if (data != null && data.isSuccess()) {
            // A missing or JSON-null data element becomes "{}", so fillDetail gets an empty object
            // instead of a parse of nothing.
            String json = data.getData() == null || data.getData().isJsonNull() ? "{}" : data.getData().toString();
            presenter.view.fillDetail(JsonUtil.json2Obj(json, DetailQuotationInfo.class));
        } else {
            // The message comes from the outer DataNewObject, because the data bean may be null on
            // this path.
            AppUtil.showToast(presenter.context, ((DataNewObject) object).message());
            presenter.view.onRetry();
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        AppUtil.showToast(presenter.context, "网络异常，请稍后再试");
        presenter.view.onRetry();
    }

    @Override
    public void onComplete() {
    }
}
