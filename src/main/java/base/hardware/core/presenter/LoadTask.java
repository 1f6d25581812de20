/*
 * Handles the quotation-count reply. On success it reads the accepted and notAccepted integers and
 * passes them to PresenterCallback for the red dots. An error reply shows the server message. A
 * network failure is only logged, so the dots stay as they were.
 */
package base.hardware.core.presenter;

import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.netapi.ResponseData;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;
import base.hardware.core.ui.personal.quotation.PresenterCallback;

/**
 * 报价单数量返回：已采纳、未采纳的数量交给页面的红点
 */
public class LoadTask extends ResponseData {

    private final QuotationPresenterImpl presenter;
    private final PresenterCallback callback;

    public LoadTask(QuotationPresenterImpl presenter, PresenterCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccees(Object object) {
        DataNewObject.DataBean data = ((DataNewObject) object).getData();
        // A null bean or an unsuccessful reply stops here without touching the dots.
        if (data == null || !data.isSuccess()) {
            AppUtil.showToast(presenter.context, ((DataNewObject) object).message());
            return;
        }
        // Both fields are read as ints from the data object, in the order showCounts expects:
        // accepted, then notAccepted.
        callback.showCounts(data.getData().getAsJsonObject().get("accepted").getAsInt(),
                data.getData().getAsJsonObject().get("notAccepted").getAsInt());
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        LogUtil.error(throwable);
    }

    @Override
    public void onComplete() {
    }
}
