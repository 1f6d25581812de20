package app.core.main.contract;

/**
 * 报价：报价图片和商品的视图，提交报价
 */
public interface PurchasePresenter {
}
