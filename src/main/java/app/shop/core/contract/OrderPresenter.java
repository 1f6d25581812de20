package app.shop.core.contract;

/**
 * 采购单：加载上次填写的基本信息
 */
public interface OrderPresenter {
}
