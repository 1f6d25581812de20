package app.hardware.core.presenter;

import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.netapi.ResponseData;
import com.google.gson.JsonElement;

import app.hardware.core.session.UserManager;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;

/**
 * 采购单的报价单返回：找出自己的那张交给页面（没有时为空，去报价）
 */
public class PurchaseOrderCallback extends ResponseData<DataNewObject> {

    private final PictureUploadPresenterImpl presenter;

    public PurchaseOrderCallback(PictureUploadPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccees(DataNewObject object) {
        AppUtil.dismissLoading();
        DataNewObject.DataBean data = object.getData();
        if (data == null || !data.isSuccess()) {
            AppUtil.showToast(presenter.context, object.message());
            return;
        }
        String qid = "";
        String uid = UserManager.getInstance().getUserId();
        for (JsonElement e : data.getData().getAsJsonObject().getAsJsonArray("list")) {
            if (uid.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                qid = e.getAsJsonObject().get("id").getAsString();
            }
        }
        presenter.view.onQuotationChecked(qid);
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
