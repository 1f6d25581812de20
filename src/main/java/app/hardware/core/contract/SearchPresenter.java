package app.hardware.core.contract;

/**
 * 搜索页面的Presenter
 */
public interface SearchPresenter {
}
