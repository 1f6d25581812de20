package app.hardware.core.session;

import core.kit.app.data.AccountManager;

/**
 * 当前登录的账户（即 AccountManager）
 */
public class UserManager extends AccountManager {
}
