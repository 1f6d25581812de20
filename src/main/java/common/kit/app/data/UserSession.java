package common.kit.app.data;

import core.kit.app.data.AccountManager;

/**
 * 当前登录的账户（即 AccountManager）
 */
public class UserSession extends AccountManager {
}
