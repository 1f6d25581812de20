/*
 * Presenter for the purchase preview screen. Each action sends its request through
 * PurchaseRequester or the PurchaseFillRepositoryImpl model and handles the reply with a
 * PurchaseFillCallback. Where the default toast-and-reload is not wanted, the callback's onReply
 * is overridden. publish and addPicture show the loading indicator before their request.
 */
package app.main.presenter;

import android.app.Activity;

import com.google.gson.JsonElement;

import app.hardware.core.util.AppUtil;
import app.main.contract.PublishResultView;
import app.main.contract.PurchasePreviewPresenter;
import app.shop.core.contract.PurchaseFillRepository;
import app.shop.core.model.PurchaseFillRepositoryImpl;
import core.app.main.model.PurchaseRequester;

/**
 * 采购单详情：收到的报价数、发布、加一张图片（加商品和防扰见 PurchaseFillCallback、AntiHarassmentCallback）
 */
public class PurchasePreviewPresenterImpl implements PurchasePreviewPresenter {

    public final Activity context;
    public final PublishResultView view;
    /**
     * Typed as the interface, but every call below casts it back to PurchaseFillRepositoryImpl.
     */
    public final PurchaseFillRepository model = new PurchaseFillRepositoryImpl();

    public PurchasePreviewPresenterImpl(Activity context, PublishResultView view) {
        this.context = context;
        this.view = view;
    }

    /** 采购单 pid 收到的报价单数（第一页的条数，至多 10） */
    public void loadPreview(String pid) {
        // Asks for page "1" of the published quotes. The count shown is the size of that page's
        // "list" array; for example, 7 entries show "7".
        new PurchaseRequester().loadPublished(pid, "1", new PurchaseFillCallback(this) {
            @Override
            void onReply(JsonElement data, String msg) {
                view.showOfferCount(String.valueOf(data.getAsJsonObject().getAsJsonArray("list").size()));
            }
        });
    }

    public void publish(String pid, String status) {
        AppUtil.showLoading(context);
        ((PurchaseFillRepositoryImpl) model).updateStatus(pid, status, new PurchaseFillCallback(this) {
            @Override
            void onReply(JsonElement data, String msg) {
                // Replaces the default, so a successful publish shows the success state instead of
                // a toast and a reload.
                view.showPublishSuccess();
            }
        });
    }

    /** 加一张询价图片（名称、已上传图片的 id 和路径、备注、数量），成功后重新加载 */
    public void addPicture(String pid, String goodsName, String imgId, String imgPath, String imageId, String localPath,
                           String remark, String quantity) {
        // The plain PurchaseFillCallback is used, so success toasts the message and reloads the
        // preview.
        AppUtil.showLoading(context);
        ((PurchaseFillRepositoryImpl) model).addPicture(pid, goodsName, imgId, imgPath, remark, quantity,
                new PurchaseFillCallback(this));
    }
}
