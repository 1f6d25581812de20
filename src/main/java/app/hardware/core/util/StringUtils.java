/*
 * Null and emptiness checks. The String overloads test length, while the Object overloads also
 * accept any CharSequence or Collection. The overload is picked at compile time: a String argument
 * uses isEmpty(String), and anything else uses isEmpty(Object).
 */
package app.hardware.core.util;

/**
 * 字符串判断
 */
public class StringUtils {

    /**
     * null 或空串返回 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmptyString(String str) {
        return isEmpty(str);
    }

    /**
     * null、空串或空集合返回 true
     */
    public static boolean isEmpty(Object obj) {
        return isNullOrEmpty(obj);
    }

    /**
     * null 或只有空白返回 true
     */
    public static boolean isBlank(String str) {
        // trim drops spaces and control characters, so "  " is blank but not empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 对象为 null 返回 true
     */
    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * null、空串或空集合返回 true
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof java.util.Collection) {
            return ((java.util.Collection<?>) obj).isEmpty();
        }
        // Other types, such as maps or arrays, count as not empty here even with no elements.
        return false;
    }

    /**
     * null 或空串返回 true
     */
    public static boolean isEmptyText(String str) {
        return isEmpty(str);
    }
}
