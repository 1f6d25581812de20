/*
 * Static helpers for reading trimmed widget text, building strings with StringBuilder, setting up
 * BaseQuickAdapter lists, filling a number wheel and turning reply data into objects. Several
 * helpers append to a builder the caller passes in. That builder is changed in place and keeps the
 * appended text after the call.
 */
package lib.text.builder.support;

import android.widget.EditText;
import android.widget.TextView;

import com.elbevia.hardware.adapter.NumericWheelAdapter;
import com.elbevia.hardware.view.wheel.WheelChoiceView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;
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
        // The wheel's items come from a NumericWheelAdapter built with min and max.
        wheel.setAdapter(new NumericWheelAdapter(min, max));
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Same result as newBuilder: a fresh builder holding text.
     */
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
        // Appends to the caller's builder, not to a copy. For example, builder "a" with "b" and
        // "c" returns "abc" and leaves the builder holding "abc".
        return builder.append(first).append(second).toString();
    }

    public static String concat(StringBuilder builder, String first, String second) {
        // Delegates to joinToString, so the passed builder is changed too.
        return joinToString(builder, first, second);
    }

    /**
     * 列表适配器的公共设置：行出现的动画
     */
    public static void setupAdapter(BaseQuickAdapter adapter) {
        adapter.openLoadAnimation();
    }

    /**
     * 地址 builder 后接 map 的参数（&key=value），返回完整地址
     */
    public static String buildUrl(Map<String, String> map, StringBuilder builder) {
        // VolleyUtil.params formats the map, and the result is appended to the caller's builder,
        // which then holds the full address.
        return builder.append(VolleyUtil.params(map)).toString();
    }

    /**
     * 把接口返回的 data 对象转成 cls
     */
    public static <T> T convert(DataObjectInfo info, Class<T> cls) {
        // info.getData() is turned back into JSON text and parsed by JsonUtil into cls.
        return JsonUtil.json2Obj(info.getData().toString(), cls);
    }

    /**
     * 页码：builder（如“2 / ”）后接总数 list.size()，显示到 textView
     */
    public static void showCount(List<?> list, StringBuilder builder, TextView textView) {
        // Example: builder "2 / " with a list of 5 items shows "2 / 5"; the builder keeps that
        // text.
        textView.setText(builder.append(list.size()).toString());
    }

    /**
     * 日志文字：以 text 开头，后面可接着拼接
     */
    public static StringBuilder log(String text) {
        return new StringBuilder(text);
    }

    /**
     * 给列表加上“加载更多”的底部
     */
    public static void attachAdapter(BaseQuickAdapter adapter) {
        adapter.setLoadMoreView(new SimpleLoadMoreView());
    }

    /**
     * Plain concatenation, e.g. "page" and 3 give "page3".
     */
    public static String concat(String text, int number) {
        return text + number;
    }

    /** 返回的 data.data 转成 cls */
    public static <T> T parse(com.elbevia.hardware.entity.DataNewObject.DataBean data, Class<T> cls) {
        // Unlike convert, this parses data.getData() directly with a new Gson instead of going
        // through JsonUtil and a string.
        return new com.google.gson.Gson().fromJson(data.getData(), cls);
    }
}
