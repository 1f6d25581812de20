package app.hardware.core.contract;

/**
 * 礼品领取页面的Presenter
 */
public interface GiftPresenter {
}
