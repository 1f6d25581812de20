package core.app.main.contract;

/**
 * 完善报价信息：提交报价单的基本信息
 */
public interface FillInPresenter {
}
