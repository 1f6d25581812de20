/*
 * Same handling as PurchaseFillCallback: toast the reply message, then reload.
 */
package app.main.presenter;

/**
 * 防扰等级改好后提示并重新加载采购单
 */
public class AntiHarassmentCallback extends PurchaseFillCallback {

    public AntiHarassmentCallback(PurchasePreviewPresenterImpl presenter) {
        super(presenter);
    }
}
