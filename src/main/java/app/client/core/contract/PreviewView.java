/*
 * Contract for the quotation detail page, combining picture paging with phone contact.
 * LoadCallback fills it in a fixed order: onMessageShow, then showOfferDetails, then
 * showOtherCertificates, then either showFillinItems or showPreviewList followed by
 * onComplaintImages, depending on the info type.
 */
package app.client.core.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.entity.AddQuotationInfo;
import com.elbevia.hardware.entity.OfferDetailsInfo;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;
import com.elbevia.hardware.entity.PurchasePreviewInfo;

import java.util.List;

import app.shop.core.contract.FillinPresenter;

/**
 * 报价单详情页：询价单信息、报价信息、填写的商品报价或询价图片，以及提交结果
 */
public interface PreviewView extends PictureView, ContactView {

    /** 询价单的基本信息（type "1" 填写的商品，"2" 询价图片；quotationId 为采购单 id） */
    void onMessageShow(String title, String code, String supplierName, String supplierContact, String phone,
                       String backupPhone, String brandName, String model, String goodsName, String category,
                       String material, String spec, String otherCert, String remark, String quantity, String type,
                       String price, String totalPrice, String quotationId, String brand, String license,
                       String contactCount, String quotationPhone, String quotationBackupPhone, String userId);

    /** 报价方的信息和报价单状态 */
    void showOfferDetails(OfferDetailsInfo offerDetails);

    /**
     * Filled from the offer's otherCertificates list during load, right after showOfferDetails.
     */
    void showOtherCertificates(List<PurchasePreviewInfo> pictures);

    /** 填写的商品及其报价 */
    void showFillinItems(List<PurchaseFillintheInfo> list);

    /** 询价图片 */
    void showPreviewList(List<PurchasePreviewInfo> list);

    /**
     * FillinAdapter calls this after every price edit through a cast of its Context, so the
     * implementing page must also be that adapter's context.
     */
    void updateTotalPrice();

    BaseQuickAdapter getItemAdapter();

    /**
     * PictureUploadPresenterImpl sets this to false after a successful pick with request code 100.
     */
    void setNeedsRefresh(boolean refresh);

    List<PurchaseFillintheInfo> getFillinItems();

    FillinPresenter getFillinPresenter();

    /** 报价单已保存（flag "0"）或已发送（"1"） */
    void onQuotationSubmitted(AddQuotationInfo quotation, String flag);

    void onError(String message);

    /**
     * Receives the server msg after a recommend or adopt call succeeds, in addition to the toast.
     */
    void onMessage(String message);
}
