package core.kit.app.contract;

/**
 * 我的店铺的Presenter
 */
public interface StorePresenter {
}
