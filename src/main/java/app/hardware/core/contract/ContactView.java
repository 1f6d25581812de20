/*
 * Callbacks a purchase-info page implements to receive the buyer's phone and its own quotation id,
 * plus loading show and hide.
 */
package app.hardware.core.contract;

/**
 * 采购信息页：采购方的电话，自己对这张采购单的报价单（没有时为空）
 */
public interface ContactView {
    void onContactLoaded(String phone);

    void onQuotationChecked(String qid);

    void showLoading();

    void hideLoading();
}
