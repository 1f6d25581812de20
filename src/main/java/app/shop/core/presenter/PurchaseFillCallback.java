package app.shop.core.presenter;

import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.netapi.ResponseData;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;

/**
 * 询价单商品增删的返回：成功后重新加载预览，否则提示返回的 msg
 */
public class PurchaseFillCallback extends ResponseData {

    private final PurchasePreviewPresenterImpl presenter;

    public PurchaseFillCallback(PurchasePreviewPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccees(Object object) {
        AppUtil.dismissLoading();
        DataNewObject.DataBean data = ((DataNewObject) object).getData();
        if (data != null && data.isSuccess()) {
            presenter.view.reloadPreview();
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
