/*
 * Callbacks that bring purchase-order data to the screen: goods, pictures, complaint images,
 * preview entries, the offer, and a flat set of detail fields.
 */
package app.main.contract;

import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.OfferDetailsInfo;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;
import com.elbevia.hardware.entity.PurchasePreviewInfo;

import java.util.List;

/**
 * 采购单的商品、图片和报价的回调
 */
public interface PreviewView {

    void onGoodsLoaded(List<PurchaseFillintheInfo> list);

    void onPicturesLoaded(List<PurchasePreviewInfo> list);

    void onComplaintImagesLoaded(List<ComplaintImageInfo> list);

    void onPreviewListLoaded(List<PurchasePreviewInfo> list);

    void onOfferLoaded(OfferDetailsInfo info);

    /**
     * All 25 values are strings passed by position, so swapping two arguments still compiles.
     * Callers and implementations must keep this exact order.
     */
    void onDetailFieldsLoaded(String type, String sence, String goodsName, String color, String agentArea,
                              String insuredValue, String jurisdiction, String materials, String model, String size,
                              String settleAccounts, String brand, String relevanceDocuments, String cip, String amount,
                              String power, String deductible, String carrierty, String billing, String contractAmount,
                              String forfeit, String frwork, String countries, String automatic, String others);
}
