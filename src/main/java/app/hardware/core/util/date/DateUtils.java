/*
 * Date helpers built on SimpleDateFormat with the China locale. Every call creates its own
 * formatter instance, so no formatter is shared.
 */
package app.hardware.core.util.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期计算与格式
 */
public class DateUtils {

    /**
     * 现在起 count 个 unit 毫秒之后的时间（毫秒）
     */
    public static long offsetFromNow(long count, int unit) {
        return System.currentTimeMillis() + count * unit;
    }

    public static SimpleDateFormat getFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 按 pattern 解析的日期不早于今天时返回 true；解析不了返回 false
     */
    public static boolean isNotBeforeToday(String date, String pattern) {
        try {
            // Formatting now with the same pattern and parsing it back drops whatever the pattern
            // leaves out. With "yyyy-MM-dd", today becomes midnight, so any time today counts as
            // not before.
            return !getFormat(pattern).parse(date).before(getFormat(pattern).parse(getFormat(pattern).format(new java.util.Date())));
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
