package app.shop.core.contract;

/**
 * 询价单预览：加载、发布、增删商品
 */
public interface PurchasePreviewPresenter {
}
