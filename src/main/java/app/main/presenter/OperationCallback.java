package app.main.presenter;

import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.entity.PurchasePreviewTheInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;
import com.google.gson.JsonElement;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;

/**
 * 采购单接口的返回：code 为 0 时交给 onReply（默认把 data.data 当作采购单详情交给页面），否则提示返回的 msg
 */
public class OperationCallback extends ResponseData {

    public final OperationPresenterImpl presenter;

    public OperationCallback(OperationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    void onReply(JsonElement data, String msg) {
        presenter.view.showDetails(JsonUtil.json2Obj(data.toString(), PurchasePreviewTheInfo.class));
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
