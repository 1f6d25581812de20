/*
 * A small red oval with white text that starts hidden. setTargetView moves the target into a new
 * FrameLayout at the same position with the same layout params, then adds the badge over it at the
 * top-right corner. setOffset then shifts it by margins given in dp.
 */
package com.elbevia.hardware.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 红点数字：盖在目标控件的右上角，无数字时不显示
 */
public class YCRedDotView extends TextView {

    public YCRedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        setBackground(dot);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        // Hidden until a caller makes it visible; nothing in this class shows it.
        setVisibility(GONE);
    }

    /**
     * 把目标控件包进一层 FrameLayout，红点放在其右上角
     */
    public void setTargetView(View target) {
        // The target must already sit in a ViewGroup.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout wrapper = new FrameLayout(getContext());
        // The wrapper takes the target's index and params, so the surrounding layout keeps its
        // shape.
        parent.addView(wrapper, index, params);
        wrapper.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so it is drawn above it.
        wrapper.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * 红点离目标控件四边的距离（dp）
     */
    public void setOffset(int left, int top, int right, int bottom) {
        ((FrameLayout.LayoutParams) getLayoutParams()).setMargins(dp(left), dp(top), dp(right), dp(bottom));
    }

    private int dp(int value) {
        // Converts dp to pixels with rounding; for example, 16dp at density 2.5 is 40px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
