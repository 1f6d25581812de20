package app.main.contract;

/**
 * 采购单详情的报价数、发布、加商品和图片
 */
public interface PurchasePreviewPresenter {
}
