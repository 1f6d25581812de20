/*
 * Handles the result of adding or deleting an inquiry item; a success reloads the preview.
 */
package app.shop.core.presenter;

import com.google.gson.JsonElement;

import app.client.core.presenter.Reply;

/**
 * 询价单商品增删的返回：成功后重新加载预览，否则提示返回的 msg
 */
public class PurchaseFillCallback extends Reply {

    private final PurchasePreviewPresenterImpl presenter;

    public PurchaseFillCallback(PurchasePreviewPresenterImpl presenter) {
        // Error handling inherited from Reply uses the preview presenter's activity as its
        // context.
        super(presenter.context);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JsonElement data, String msg) {
        presenter.view.reloadPreview();
    }
}
