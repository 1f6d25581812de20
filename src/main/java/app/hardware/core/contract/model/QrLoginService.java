package app.hardware.core.contract.model;

/**
 * 扫码登录接口：扫码、确认登录、取消登录
 */
public interface QrLoginService {
}
