package base.hardware.core.contract;

/**
 * 报价管理：加载各状态报价单的数量
 */
public interface QuotationPresenter {
}
