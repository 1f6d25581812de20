package app.main.presenter;

import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.netapi.ResponseData;
import com.google.gson.JsonElement;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;

/**
 * 采购单改动的返回：code 为 0 时交给 onReply（默认提示返回的 msg 并重新加载），否则提示返回的 msg
 */
public class PurchaseFillCallback extends ResponseData {

    public final PurchasePreviewPresenterImpl presenter;

    public PurchaseFillCallback(PurchasePreviewPresenterImpl presenter) {
        this.presenter = presenter;
    }

    void onReply(JsonElement data, String msg) {
        AppUtil.showToast(presenter.context, msg);
        presenter.view.reload();
    }

    @Override
    public void onSuccees(Object object) {
        DataNewObject.DataBean data = ((DataNewObject) object).getData();
        AppUtil.dismissLoading();
        if (data != null && data.isSuccess()) {
            onReply(data.getData(), data.getMsg());
        } else {
            AppUtil.showToast(presenter.context, ((DataNewObject) object).message());
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        LogUtil.error(throwable);
        AppUtil.dismissLoading();
        AppUtil.showToast(presenter.context, "网络异常，请稍后再试");
    }

    @Override
    public void onComplete() {
    }
}
