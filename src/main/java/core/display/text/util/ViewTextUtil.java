/*
 * Reads a TextView's text as a String with the surrounding whitespace trimmed.
 */
package core.display.text.util;

import android.widget.TextView;

/**
 * 控件文字工具
 */
public class ViewTextUtil {

    /**
     * 控件中的文字（去掉首尾空格）
     */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }
}
