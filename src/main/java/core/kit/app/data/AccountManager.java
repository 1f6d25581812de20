/*
 * Lazily creates one shared instance; every getInstance call reloads the account saved under
 * "account_user" and recomputes userId and isLogin from it, so fields read from a kept reference
 * can be stale.
 */
package core.kit.app.data;

import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.utils.SharedUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前登录的账户（登录后保存在 SharedUtil 的 "account_user" 中）
 */
public class AccountManager {

    private static AccountManager instance;

    public AccountInfo accountInfo;

    /**
     * 会员账号（user_name），提现等接口的 memberAccount；未登录时为 null
     */
    public String userId;

    /** 是否已登录（保存了账户信息） */
    public boolean isLogin;

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        // 每次取最新保存的账户信息
        instance.accountInfo = (AccountInfo) SharedUtil.getObject(MyApplication.getInstance(), "account_user");
        instance.userId = instance.accountInfo == null ? null : instance.accountInfo.getUser_name();
        instance.isLogin = instance.accountInfo != null;
        return instance;
    }

    /**
     * 当前用户的 id
     */
    public String getUserId() {
        // Returns the uid, not the user_name held in the userId field; like getBaseParams, it
        // needs a logged-in account because accountInfo is dereferenced directly.
        return accountInfo.getUid();
    }

    /**
     * 请求的基本参数：用户id
     */
    public Map<String, String> getBaseParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", accountInfo.getUid());
        return params;
    }
}
