/*
 * Reports this ScrollView's vertical scroll position to its listener while it is touched, and
 * keeps reporting after the finger lifts until the scrolling stops. Each touch event sends the
 * current scrollY. ACTION_UP posts a check 20 ms later, and scrollCheckHandler re-posts itself
 * every 5 ms while getScrollY() differs from the stored value, reporting each new position. The
 * listener is called through TopScrollHost.ScrollCallback, so it must implement that interface.
 */
package com.elbevia.hardware.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import lib.ui.base.app.scroll.TopScrollHost;

public class TopScrollView extends ScrollView {

    public int scrollY;
    public TopScrollListener scrollListener;

    public TopScrollView(Context context) {
        super(context, null);
    }


    public TopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public TopScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(TopScrollListener listener) {
        scrollListener = listener;
    }

    public Handler scrollCheckHandler = new Handler() {
        public void handleMessage(Message msg) {
            int newY = getScrollY();
            // 滚动位置仍在变化时, 持续检测
            if (scrollY != newY) {
                scrollY = newY;
                scrollCheckHandler.sendMessageDelayed(scrollCheckHandler.obtainMessage(), 5);
            }
            if (scrollListener != null) {
                ((TopScrollHost.ScrollCallback) scrollListener).onScroll(newY);
            }
        };
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            scrollY = getScrollY();
            ((TopScrollHost.ScrollCallback) scrollListener).onScroll(scrollY);
        }
        // 松开手时才去检测 当前scroll 事件
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                scrollCheckHandler.sendMessageDelayed(scrollCheckHandler.obtainMessage(), 20);
        }
        return super.onTouchEvent(ev);
    }


    public interface TopScrollListener {
    }
}
