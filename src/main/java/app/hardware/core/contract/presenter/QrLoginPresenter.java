package app.hardware.core.contract.presenter;

/**
 * 扫码登录确认页面的Presenter
 */
public interface QrLoginPresenter {
}
