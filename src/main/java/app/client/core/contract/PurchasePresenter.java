package app.client.core.contract;

/**
 * 报价单的图片页、备注和提交
 */
public interface PurchasePresenter {
}
