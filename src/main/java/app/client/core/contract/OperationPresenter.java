package app.client.core.contract;

/**
 * 报价单的操作：加载、推荐、确认交易
 */
public interface OperationPresenter {
}
