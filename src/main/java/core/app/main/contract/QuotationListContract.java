package core.app.main.contract;

/**
 * 关联报价单列表的 presenter
 */
public interface QuotationListContract {
}
