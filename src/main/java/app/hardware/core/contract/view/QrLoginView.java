package app.hardware.core.contract.view;

/**
 * 扫码登录确认页面
 */
public interface QrLoginView {

    //确认登录成功后关闭页面
    void finish();
}
