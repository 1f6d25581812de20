/*
 * Static helpers that configure selection wheels, list adapters and text inputs, so pickers such
 * as the region wheels share one setup sequence.
 */
package common.design.view.helper;

import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import com.elbevia.hardware.view.wheel.WheelAdapter;
import com.elbevia.hardware.view.wheel.WheelChoiceView;

/**
 * 控件的常用设置：选择轮、输入框
 */
public class ViewHelper {

    /**
     * 设置选择轮的数据并选中 index；字号为屏宽除以 divisor，返回该字号
     */
    public static int initWheel(WheelChoiceView wheel, WheelAdapter adapter, int index, int screenWidth,
                                int divisor, boolean cyclic) {
        wheel.setAdapter(adapter);
        // Integer division truncates: a width of 1080 with divisor 20 gives 54, and a width of 720
        // gives 36. A divisor of 0 throws ArithmeticException.
        int textSize = screenWidth / divisor;
        setupWheel(wheel, index, textSize, cyclic);
        return textSize;
    }

    public static void setupWheel(WheelChoiceView wheel, int index, int textSize, boolean cyclic) {
        wheel.setCurrentItem(index);
        wheel.setTextSize(textSize);
        wheel.setCyclic(cyclic);
    }

    /**
     * 列表适配器用默认的加载更多视图
     */
    public static void initAdapter(BaseQuickAdapter adapter) {
        adapter.setLoadMoreView(new SimpleLoadMoreView());
    }

    /**
     * 输入框去掉首尾空白的文字
     */
    public static String getInputText(EditText input) {
        // Leading and trailing whitespace is removed, so an entry of only spaces yields an empty
        // string.
        return input.getText().toString().trim();
    }
}
