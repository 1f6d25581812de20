/*
 * A ScrollView that reports its vertical scroll offset to a listener, both during touches and
 * while a fling continues after the finger lifts. Each touch event reports the current offset at
 * once. ACTION_UP also posts a handler message after 20 ms. The handler then re-posts itself every
 * 5 ms while getScrollY keeps changing, reporting each new value. lastScrollY is shared between
 * the touch path and the handler to detect when scrolling has stopped.
 */
package com.elbevia.hardware.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TopScrollView extends ScrollView {
    public interface OnScrollListener {
        public void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;

    /**
     * Holds the last offset seen, either by onTouchEvent or by the handler. The handler compares
     * against it to decide whether motion is still going on.
     */
    private int lastScrollY;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the
     * polling runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = TopScrollView.this.getScrollY();

            //此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                // Polling stops when two reads in a row are equal. The listener still receives
                // that final offset once.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }
        }

    };

    public TopScrollView(Context context) {
        super(context, null);
    }

    public TopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public TopScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (onScrollListener != null) {
            lastScrollY = this.getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // The first check waits 20 ms so a fling has time to start moving before the
                // offset is compared.
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
        }

        return super.onTouchEvent(ev);
    }

}
