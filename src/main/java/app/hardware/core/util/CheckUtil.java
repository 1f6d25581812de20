package app.hardware.core.util;

/**
 * 空值判断（即 StringUtils）
 */
public class CheckUtil extends StringUtils {

    /**
     * null 或空串返回 true
     */
    public static boolean isEmptyText(String text) {
        return isEmpty(text);
    }
}
