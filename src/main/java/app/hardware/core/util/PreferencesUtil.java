package app.hardware.core.util;

/**
 * 本地保存的对象（即 SpUtils）
 */
public class PreferencesUtil extends SpUtils {
}
