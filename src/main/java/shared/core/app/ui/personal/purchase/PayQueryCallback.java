/*
 * Handles the payment-status query for the purchase payment screen. A data object marked
 * successful ends the payment flow through ProcurementPayActivity.exitFromActivity. Otherwise, and
 * also on a network failure, the loading indicator is closed and a message is shown.
 */
package shared.core.app.ui.personal.purchase;

import com.elbevia.hardware.activity.personalcenter.purchaseorder.ProcurementPayActivity;
import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.netapi.ResponseData;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;

/**
 * 支付结果：已支付时结束支付流程，未支付时关闭加载框并提示
 */
public class PayQueryCallback extends ResponseData<DataNewObject> {

    public final ProcurementPayActivity activity;

    public PayQueryCallback(ProcurementPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(DataNewObject object) {
        // A missing data object counts as unpaid and is reported with the reply's message.
        if (object.getData() != null && object.getData().isSuccess()) {
            ProcurementPayActivity.exitFromActivity(activity);
        } else {
            AppUtil.dismissLoading();
            AppUtil.showToast(activity, object.message());
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        // The error is logged and the user gets a generic network message.
        LogUtil.error(throwable);
        AppUtil.dismissLoading();
        AppUtil.showToast(activity, "网络异常，请稍后再试");
    }

    @Override
    public void onComplete() {
    }
}
