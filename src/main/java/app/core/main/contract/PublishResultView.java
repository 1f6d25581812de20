/*
 * Page callbacks for showing a loaded purchase order and for switching a loading indicator on and
 * off.
 */
package app.core.main.contract;

import com.elbevia.hardware.entity.PurchasePreviewTheInfo;

/**
 * 报价页：显示加载到的采购单
 */
public interface PublishResultView {
    void showPreviewInfo(PurchasePreviewTheInfo info);

    void showLoading();

    void hideLoading();
}
