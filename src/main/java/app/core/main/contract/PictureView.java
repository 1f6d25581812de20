/*
 * Contract the quoting page implements for the main PurchasePresenterImpl. The presenter reads the
 * picture list and the current index to store remarks. After a submit it calls openFillInBasicInfo
 * for a new quotation or onQuotationAdded for an edited one.
 */
package app.core.main.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.entity.AddQuotationInfo;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;
import com.elbevia.hardware.entity.PurchaseThePictureInfo;

import java.util.List;

import app.shop.core.contract.FillinPresenter;

/**
 * 报价页：逐个商品填单价和报价图片，或给图片采购单加报价图片，提交后去完善报价信息
 */
public interface PictureView {
    void setClickedPosition(int clickedPosition);

    void onPermissionResult(boolean granted);

    FillinPresenter getPictureUploadPresenter();

    void calculateTotalPrice();

    BaseQuickAdapter getGoodsAdapter();

    List<PurchaseFillintheInfo> getGoodsList();

    /**
     * Used unchecked as an index into getPictureList, so it must stay within that list whenever
     * the list is non-empty.
     */
    int getCurrentPictureIndex();

    List<PurchaseThePictureInfo> getPictureList();

    /**
     * Receives the qid string from the submit reply, despite the parameter name.
     */
    void openFillInBasicInfo(String purchaseId);

    void onQuotationAdded(AddQuotationInfo result, String purchaseId);
}
