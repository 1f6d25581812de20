/*
 * Turns one page of linked quotations into a ThePublishedInfo for the presenter's view. When the
 * reply is missing or not successful, it shows the server message instead.
 */
package core.app.main.presenter;

import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.entity.ThePublishedInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;

/**
 * 关联报价单一页的返回：code 为 0 时把 data.data（list）交给页面，否则提示返回的 msg
 */
public class QuotationListCallback extends ResponseData {

    public final QuotationListPresenter presenter;

    public QuotationListCallback(QuotationListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccees(Object object) {
        DataNewObject.DataBean data = ((DataNewObject) object).getData();
        if (data != null && data.isSuccess()) {
            // The inner data is serialised to text and parsed again into ThePublishedInfo.
            presenter.view.showList(JsonUtil.json2Obj(data.getData().toString(), ThePublishedInfo.class));
        } else {
            // The message is read from the outer response, since the inner data may be null here.
            AppUtil.showToast(presenter.context, ((DataNewObject) object).message());
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        // Network failures are logged and answered with a fixed toast, and the view is not called.
        LogUtil.error(throwable);
        AppUtil.showToast(presenter.context, "网络异常，请稍后再试");
    }

    @Override
    public void onComplete() {
    }
}
