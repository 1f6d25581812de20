/*
 * A vertical container whose first child is the header and whose last child is the content.
 * onInterceptTouchEvent takes over a downward move when the content is already at its top.
 * onTouchEvent then calls callFresh if the finger is lifted more than 60dp below where it went
 * down. The header is hidden again only when callers use finishRefresh or stopRefresh.
 */
package com.elbevia.hardware.widget.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 下拉刷新容器：内容在顶部时向下拉过 60dp 松开，显示头部并回调 onRefresh；finishRefresh / stopRefresh 收起头部
 */
public class SpringView extends LinearLayout {

    private OnFreshListener listener;
    private View header;
    /**
     * Set on ACTION_DOWN during interception and read by both touch methods.
     */
    private float downY;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        // The header starts hidden and goes in at index 0, above the content.
        header.setVisibility(GONE);
        addView(header, 0);
    }

    /** 开始刷新：显示头部并回调 onRefresh */
    public void callFresh() {
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void finishRefresh() {
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    public void stopRefresh() {
        finishRefresh();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // The content is the last child, so at least one child must exist. canScrollVertically(-1)
        // being false means it is already scrolled to the top.
        View content = getChildAt(getChildCount() - 1);
        return ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() > downY && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP
                && ev.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
            callFresh();
        }
        // Once intercepted, the whole rest of the gesture is consumed here.
        return true;
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }
}
