package app.shop.core.contract;

/**
 * 询价单的接口：详情、发布、增删商品
 */
public interface PurchaseFillRepository {
}
