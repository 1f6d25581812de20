package core.app.main.contract;

/**
 * 采购单的数据来源
 */
public interface PurchaseModel {
}
