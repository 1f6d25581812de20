/*
 * Loads one purchase order's preview for a page. loadPreview shows the view's loading state, asks
 * PurchaseFillRepositoryImpl for the detail of the given pid, and answers through an anonymous
 * ResponseData callback. On success with a successful inner DataBean, its data is converted from
 * JSON into a PurchasePreviewTheInfo and passed to showPreviewInfo. In every other case a toast
 * tells the user why.
 */
package app.core.main.presenter;

import android.app.Activity;

import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.entity.PurchasePreviewTheInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;

import app.core.main.contract.PublishResultView;
import app.core.main.contract.PurchasePreviewPresenter;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;
import app.shop.core.model.PurchaseFillRepositoryImpl;

/**
 * 报价页：加载采购单 pid，交给页面
 */
public class PurchasePreviewPresenterImpl implements PurchasePreviewPresenter {

    public final Activity context;
    public final PublishResultView view;

    public PurchasePreviewPresenterImpl(Activity context, PublishResultView view) {
        this.context = context;
        this.view = view;
    }

    public void loadPreview(String pid) {
        view.showLoading();
        new PurchaseFillRepositoryImpl().loadDetail(pid, new ResponseData<DataNewObject>() {
            @Override
            public void onSuccees(DataNewObject object) {
                // Loading is hidden first on both the success and the failure path, so the view
                // leaves its loading state however the request ends.
                view.hideLoading();
                DataNewObject.DataBean data = object.getData();
                // A null DataBean is handled like an unsuccessful one: the top-level message is
                // toasted instead of showing a preview.
                if (data != null && data.isSuccess()) {
                    view.showPreviewInfo(JsonUtil.json2Obj(data.getData().toString(), PurchasePreviewTheInfo.class));
                } else {
                    AppUtil.showToast(context, object.message());
                }
            }

            @Override
            public void onFailure(Throwable throwable, boolean isOnCacheData) {
                // On failure the error is logged and a fixed network-error toast is shown;
                // isOnCacheData is not consulted.
                LogUtil.error(throwable);
                view.hideLoading();
                AppUtil.showToast(context, "网络异常，请稍后再试");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
