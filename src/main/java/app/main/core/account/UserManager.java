/*
 * Eager singleton whose getUserId reads the stored account_user object on every call, so login
 * changes show at once. With no account or no uid it returns an empty string.
 */
package app.main.core.account;

import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.utils.SharedUtil;

/**
 * 当前登录用户：取自登录后保存的 account_user
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * 登录用户的 uid，未登录时为空串
     */
    public String getUserId() {
        AccountInfo account = (AccountInfo) SharedUtil.getObject(MyApplication.getInstance(), "account_user");
        return account == null || account.getUid() == null ? "" : account.getUid();
    }
}
