package app.core.main.contract;

/**
 * 报价页：加载采购单
 */
public interface PurchasePreviewPresenter {
}
