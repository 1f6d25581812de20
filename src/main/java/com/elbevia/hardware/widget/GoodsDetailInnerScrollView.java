/*
 * An inner ScrollView that shares vertical drags with an enclosing parentScrollView and a
 * ScrollViewContainer. A down event records lastY. On each move, a drag toward the bottom while
 * the view is within 5 px of its top gives the gesture to the parent. Otherwise the parent is
 * asked not to intercept, and an upward drag turns off the container's bottom pull.
 * scrollContainer must be set whenever parentScrollView is set.
 */
package com.elbevia.hardware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class GoodsDetailInnerScrollView extends ScrollView {
    public ScrollViewContainer scrollContainer;
    public ScrollView parentScrollView;  //父scollview视图对象
    public int lastY;

    public GoodsDetailInnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentScrollView == null) {
            return super.onInterceptTouchEvent(ev);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Saves the start point, because onTouchEvent compares each move with lastY to find
            // the direction of the drag.
            lastY = (int) ev.getY();
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getAction() != MotionEvent.ACTION_UP) {
            ev.getAction();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final View contentView = getChildAt(0);
        if (parentScrollView != null) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                final int innerViewHeight = contentView.getMeasuredHeight();
                final int scrollViewHeight = this.getMeasuredHeight();
                int scrollY = getScrollY();
                int y = (int) ev.getY();
                if (lastY < y) {
                    // Scrolled to the top (within 5 px) and dragging down: returning false without
                    // calling super lets the parent take the drag.
                    if (scrollY <= 5) {
                        parentScrollView.requestDisallowInterceptTouchEvent(false);
                        return false;
                    } else {
                        // 请求父容器不要拦截
                        parentScrollView.requestDisallowInterceptTouchEvent(true);
                    }
                } else if (lastY > y) {
                    // The finger moves up, so the content scrolls down; the container's bottom
                    // pull is turned off.
                    scrollContainer.bottomPullEnabled = false;
                }
                // Updated only on moves, so the direction is always measured from the previous
                // move or from the down event.
                lastY = y;
            }
        }
        return super.onTouchEvent(ev);
    }
}
