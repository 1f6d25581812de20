/*
 * Static shortcut that closes every page held by ActivityStack.
 */
package app.hardware.core.util;

/**
 * 页面工具
 */
public class ActivityUtils {

    /**
     * 关闭所有打开中的页面
     */
    public static void finishAll() {
        ActivityStack.getInstance().finishAll();
    }
}
