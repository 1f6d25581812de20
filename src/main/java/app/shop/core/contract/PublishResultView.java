package app.shop.core.contract;

import com.elbevia.hardware.entity.PurchasePreviewTheInfo;

/**
 * 询价单预览页
 */
public interface PublishResultView {

    /** 显示加载到的询价单 */
    void showPreview(PurchasePreviewTheInfo item);

    /** 商品变了，重新加载 */
    void reloadPreview();

    /** 发布成功 */
    void showPublishSuccess();
}
