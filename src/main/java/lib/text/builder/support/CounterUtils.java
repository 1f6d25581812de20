package lib.text.builder.support;

import android.widget.EditText;

import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.Map;

/**
 * 文字拼接与取值
 */
public class CounterUtils {

    /**
     * 输入框内容（去掉首尾空格）
     */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String textOf(EditText editText) {
        return getText(editText);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder builder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder builder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * builder 后接 first、second，返回拼好的文字
     */
    public static String joinToString(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return joinToString(builder, first, second);
    }

    /**
     * 地址 builder 后接 map 的参数（&key=value），返回完整地址
     */
    public static String buildUrl(Map<String, String> map, StringBuilder builder) {
        return builder.append(VolleyUtil.params(map)).toString();
    }

    /**
     * 把接口返回的 data 对象转成 cls
     */
    public static <T> T convert(DataObjectInfo info, Class<T> cls) {
        return JsonUtil.json2Obj(info.getData().toString(), cls);
    }
}
