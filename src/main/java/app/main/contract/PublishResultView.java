/*
 * Screen callbacks for a purchase order's details page: the details, the offer count, publish
 * success and a request to reload.
 */
package app.main.contract;

import com.elbevia.hardware.entity.PurchasePreviewTheInfo;

/**
 * 采购单详情页：详情、收到的报价数、发布结果
 */
public interface PublishResultView {

    void showDetails(PurchasePreviewTheInfo details);

    /** 收到的报价单数 */
    void showOfferCount(String count);

    void showPublishSuccess();

    /** 采购单改了，重新加载 */
    void reload();
}
