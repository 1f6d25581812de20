package core.kit.app.contract;

/**
 * 我的店铺的数据
 */
public interface StoreModel {
}
