package core.kit.app.contract.presenter;

/**
 * 手机号相关（发送验证码、校验验证码、绑定手机、设置支付密码）的Presenter
 */
public interface PhonePresenter {
}
