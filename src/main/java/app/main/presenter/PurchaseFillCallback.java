/*
 * Default reply handler for changes to a purchase order: toast the server message, then ask the
 * view to reload.
 */
package app.main.presenter;

import com.google.gson.JsonElement;

import app.hardware.core.util.AppUtil;

/**
 * 采购单改动的返回：code 为 0 时交给 onReply（默认提示返回的 msg 并重新加载），否则提示返回的 msg
 */
public class PurchaseFillCallback extends ReplyCallback {

    public final PurchasePreviewPresenterImpl presenter;

    public PurchaseFillCallback(PurchasePreviewPresenterImpl presenter) {
        super(presenter.context);
        this.presenter = presenter;
    }

    /**
     * Package-private so the subclasses in PurchasePreviewPresenterImpl can replace this
     * toast-and-reload step.
     */
    void onReply(JsonElement data, String msg) {
        AppUtil.showToast(presenter.context, msg);
        presenter.view.reload();
    }
}
