package lib.text.builder.support;

import android.widget.EditText;
import android.widget.TextView;

import com.elbevia.hardware.adapter.NumericWheelAdapter;
import com.elbevia.hardware.view.wheel.WheelChoiceView;

import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.JsonUtil;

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

    /**
     * 控件文字（去掉首尾空格）
     */
    public static String textOf(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * 滚轮显示 min 到 max 的整数
     */
    public static void fillWheel(int min, int max, WheelChoiceView wheel) {
        wheel.setAdapter(new NumericWheelAdapter(min, max));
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
     * 把接口返回的 data 对象转成 cls
     */
    public static <T> T convert(DataObjectInfo info, Class<T> cls) {
        return JsonUtil.json2Obj(info.getData().toString(), cls);
    }
}
