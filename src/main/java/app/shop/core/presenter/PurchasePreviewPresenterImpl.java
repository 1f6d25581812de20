/*
 * Loads an inquiry preview, publishes it by changing its status, and adds inquiry pictures. Every
 * call goes through the repository, cast to PurchaseFillRepositoryImpl. Loading and publishing use
 * anonymous Reply callbacks that pass results to the PublishResultView. Adding a picture uses
 * PurchaseFillCallback, which reloads the preview. The public fields are also read by
 * PurchaseFillCallback and GoodsItemChildClickListener.
 */
package app.shop.core.presenter;

import android.app.Activity;

import com.elbevia.hardware.entity.PurchasePreviewTheInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.google.gson.JsonElement;

import app.client.core.presenter.Reply;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;
import app.shop.core.contract.PublishResultView;
import app.shop.core.contract.PurchaseFillRepository;
import app.shop.core.contract.PurchasePreviewPresenter;
import app.shop.core.model.PurchaseFillRepositoryImpl;

/**
 * 询价单预览：加载询价单，发布（状态改为 status）
 */
public class PurchasePreviewPresenterImpl implements PurchasePreviewPresenter {

    public final Activity context;
    public final PublishResultView view;
    /**
     * The field is declared as the interface, but every call casts it to
     * PurchaseFillRepositoryImpl. Assigning another implementation would throw ClassCastException.
     */
    public final PurchaseFillRepository repository = new PurchaseFillRepositoryImpl();

    public PurchasePreviewPresenterImpl(Activity context, PublishResultView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * No loading dialog is shown for the preview load.
     */
    public void loadPreview(String pid) {
        ((PurchaseFillRepositoryImpl) repository).loadDetail(pid, new Reply(context) {
            @Override
            public void onSuccess(JsonElement data, String msg) {
                // The data element is converted to a string and parsed into
                // PurchasePreviewTheInfo.
                view.showPreview(JsonUtil.json2Obj(data.toString(), PurchasePreviewTheInfo.class));
            }
        });
    }

    /**
     * The status string is sent unchanged to updateStatus.
     */
    public void publish(String pid, String status) {
        AppUtil.showLoading(context);
        ((PurchaseFillRepositoryImpl) repository).updateStatus(pid, status, new Reply(context) {
            @Override
            public void onSuccess(JsonElement data, String msg) {
                view.showPublishSuccess();
            }
        });
    }

    /**
     * 加一张询价单图片：图片框里填的名称（stepType）、备注（time）、数量（mobile）和上传好的图片（imgId、imgPath），
     * 成功后重新加载
     */
    public void submitImage(String pid, String stepType, String imgId, String imgPath, String imageId,
                            String absolutePath, String time, String mobile) {
        // imageId and absolutePath are only logged and never sent.
        LogUtil.log(imageId + " " + absolutePath);
        // The request sends stepType, imgId, imgPath, time and mobile in that order. On success,
        // PurchaseFillCallback reloads the preview.
        AppUtil.showLoading(context);
        ((PurchaseFillRepositoryImpl) repository).addPicture(pid, stepType, imgId, imgPath, time, mobile,
                new PurchaseFillCallback(this));
    }
}
