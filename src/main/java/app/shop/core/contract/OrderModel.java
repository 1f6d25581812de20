package app.shop.core.contract;

/**
 * 采购单基本信息的数据来源
 */
public interface OrderModel {
}
