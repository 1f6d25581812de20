package app.hardware.core.contract;

/**
 * 采购单接口：详情、报价单
 */
public interface PurchaseOrderDataSource {
}
