/*
 * Places children left to right in rows and starts a new row when the next child would pass the
 * right padding, with spacing between neighbours and between rows. One routine does both passes:
 * onMeasure runs it to measure the children and add up the height, and onLayout reruns it with
 * those sizes to position them, so both passes break rows in the same places. The nested
 * ScrollView holds one such layout and fills it with clickable tag TextViews.
 */
package com.elbevia.hardware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elbevia.hardware.R;

import java.util.List;

/**
 * 流式布局：子View从左到右排列，一行放不下时换行
 */
public class MultiFlowLayout extends ViewGroup {

    private final int spacing;

    public MultiFlowLayout(Context context) {
        super(context);
        // 8dp in pixels, used both between items and between rows.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = layoutChildren(width, false);
        // The width is taken from the spec's size whatever its mode; only the height comes from
        // the rows.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(r - l, true);
    }

    /**
     * 按行排列子View，返回总高度；layout 为 false 时只测量
     */
    private int layoutChildren(int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!layout) {
                // Each child may be at most the row width wide and any height.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // 放不下且本行已有View时换行
            if (x + w > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // The bottom of the last row plus the bottom padding.
        return y + lineHeight + getPaddingBottom();
    }

    /**
     * 可上下滚动的流式布局，用于搜索历史等标签
     */
    public static class FlowLayoutScrollView extends ScrollView {

        private final MultiFlowLayout flowLayout;

        public FlowLayoutScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
            flowLayout = new MultiFlowLayout(context);
            // A ScrollView holds a single child, and here that child is the flow layout.
            addView(flowLayout);
        }

        /**
         * 每项一个标签，点击时回调 listener（参数为该标签的 TextView）
         */
        public void setTags(List<String> tags, View.OnClickListener listener) {
            flowLayout.removeAllViews();
            for (String tag : tags) {
                TextView text = new TextView(getContext());
                // Padding reuses the 8dp spacing: 8dp at the sides and 4dp above and below.
                int pad = flowLayout.spacing;
                text.setPadding(pad, pad / 2, pad, pad / 2);
                text.setBackgroundResource(R.color.line_color);
                text.setText(tag);
                // All tags share one listener; the View it receives is the clicked TextView.
                text.setOnClickListener(listener);
                flowLayout.addView(text);
            }
        }
    }
}
