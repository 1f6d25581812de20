package lib.app.core.util.callback;

/**
 * 权限申请结果：granted 为 true 表示已获得
 */
public interface LocationCallback {
    void onResult(boolean granted);
}
