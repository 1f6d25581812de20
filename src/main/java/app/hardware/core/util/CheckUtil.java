package app.hardware.core.util;

/**
 * 空值判断（即 StringUtils）
 */
public class CheckUtil extends StringUtils {
}
