package core.app.base.contract;

/**
 * 店铺修改的Presenter
 */
public interface ModifyStorePresenter {
}
