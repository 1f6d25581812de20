/*
 * Stacks two child views vertically and lets the user drag between them like two pages; one
 * offsetY shifts both, with 0 showing the first and -maxOffset the second. The children's touch
 * listeners set topPullEnabled when the top child is scrolled to its bottom on page 0, and
 * bottomPullEnabled when the bottom child is at its top on page 1; dispatchTouchEvent then turns
 * vertical moves into offset changes. On release, a timer thread ticks every 2 ms and each tick
 * posts a message to scrollHandler, which steps offsetY toward the chosen page. Every offset
 * change calls requestLayout so onLayout repositions both children. The children and maxOffset are
 * picked up on the first onMeasure.
 */
package com.elbevia.hardware.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import lib.common.base.app.util.ViewUtils;
import lib.ui.base.app.page.PageChangeCallback;

import com.elbevia.hardware.MyApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 两个页面的scrollview,带滚动动画
 */
public class ScrollViewContainer extends RelativeLayout {

    /**
     * Set on the first onMeasure so the child lookup and maxOffset run only once; later size
     * changes are not picked up.
     */
    public boolean initialized = false;
    //当前滚动偏移量
    public float offsetY;
    //最大滚动距离
    public int maxOffset;
    //缓冲类,用于实现滚动动画
    public ScrollTimer scrollTimer;
    //上下两个子视图
    public View topView, bottomView;
    //缓存上一次滑动坐标,用于计算滑动的偏移量offsetY
    public float lastTouchY;
    //动画方向和当前页,默认显示在第一个子视图
    public int scrollState = ScrollTimer.SCROLL_NONE, currentPage = 0;
    //手指滑动速度监测
    public VelocityTracker velocityTracker;
    //多点触控或不能拖动时的移动计数
    public int moveCount;
    //滚动的监听器
    public ScrollViewListener scrollListener;
    /**
     * The two flags are written by the child touch listeners; width is the measured width from the
     * first onMeasure and is used by onLayout for both children.
     */
    public boolean topPullEnabled, bottomPullEnabled;
    public int width;

    public ScrollViewContainer(Context context) {
        super(context);
        initTimer();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTimer();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTimer();
    }

    /**
     * 缓冲类,用于实现滚动动画
     */
    public final void initTimer() {
        // The ScrollTimer constructor already creates a Timer, so animations can be scheduled
        // before the view is attached.
        scrollTimer = new ScrollTimer(scrollHandler);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A Timer cancelled in onDetachedFromWindow cannot schedule again, so a fresh one is
        // created on reattach.
        if (scrollTimer.timer == null) {
            scrollTimer.timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick task, the timer thread and any queued tick messages, so scrollHandler no
        // longer changes offsetY after detach.
        if (scrollTimer.task != null) {
            scrollTimer.task.cancel();
            scrollTimer.task = null;
        }
        if (scrollTimer.timer != null) {
            scrollTimer.timer.cancel();
            scrollTimer.timer = null;
        }
        scrollHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * 处理两个页面之间的拖动,松手后启动滚动动画
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // One tracker is reused across gestures and cleared on each down; a new one is
                // obtained if ACTION_UP recycled the last.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                lastTouchY = ev.getY();
                velocityTracker.addMovement(ev);
                moveCount = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger sets moveCount to -1; the next MOVE only counts it back to 0, so
                // page dragging resumes from the move after that.
                moveCount = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(ev);
                // Dragging can only start on the first MOVE after a down: if that move is not
                // eligible, moveCount becomes 1 and keeps rising, so no page drag happens for the
                // rest of the gesture.
                if (topPullEnabled && currentPage == 0 && moveCount == 0) {
                    //计算子视图的滚动偏移
                    offsetY += (ev.getY() - lastTouchY);
                    // offsetY is clamped to the range -maxOffset to 0, and reaching either end
                    // also sets currentPage to that page.
                    if (offsetY > 0) {
                        offsetY = 0;
                        currentPage = 0;
                    } else if (offsetY < -maxOffset) {
                        offsetY = -maxOffset;
                        currentPage = 1;
                    }
                    // Past 8 px the event becomes action 3, ACTION_CANCEL, before
                    // super.dispatchTouchEvent hands it on, so the children stop following the
                    // finger; offsetY -10 cancels, -5 does not.
                    if (offsetY < -8) {
                        ev.setAction(3);
                    }
                } else if (bottomPullEnabled && currentPage == 1 && moveCount == 0) {
                    offsetY += (ev.getY() - lastTouchY);
                    if (offsetY < -maxOffset) {
                        offsetY = -maxOffset;
                        currentPage = 1;
                    } else if (offsetY > 0) {
                        offsetY = 0;
                        currentPage = 0;
                    }
                    // Mirror threshold for page 1: with maxOffset 1000, any offset above -992
                    // means the drag has moved more than 8 px down from the second page.
                    if (offsetY > 8 - maxOffset) {
                        ev.setAction(3);
                    }
                } else {
                    moveCount++;
                }
                lastTouchY = ev.getY();
                // Each move requests a layout so onLayout places the children at the new offset.
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                lastTouchY = ev.getY();
                velocityTracker.addMovement(ev);
                //计算手指滑动速度,控制动画的执行
                velocityTracker.computeCurrentVelocity(700);
                float speed = velocityTracker.getYVelocity();
                // Only a release between the two ends starts an animation; at exactly 0 or
                // -maxOffset the page is already settled.
                if (offsetY != 0 && offsetY != -maxOffset) {
                    // A slow release snaps to the nearer page: with maxOffset 1000, offsetY -600
                    // is at or past -500 and goes to the second page, while -400 returns to the
                    // first. A faster release follows the fling direction.
                    if (Math.abs(speed) < 500) {
                        if (offsetY <= -maxOffset / 2) {
                            scrollState = ScrollTimer.SCROLL_DOWN;
                        } else if (offsetY > -maxOffset / 2) {
                            scrollState = ScrollTimer.SCROLL_UP;
                        }
                    } else if (speed < 0) {
                        scrollState = ScrollTimer.SCROLL_DOWN;
                    } else {
                        scrollState = ScrollTimer.SCROLL_UP;
                    }
                    //启动缓冲动画
                    if (scrollTimer.task != null) {
                        scrollTimer.task.cancel();
                        scrollTimer.task = null;
                    }
                    scrollTimer.task = scrollTimer.new ScrollTimerTask(scrollTimer.handler);
                    // Ticks start with no delay and repeat every 2 ms on the timer thread.
                    scrollTimer.timer.schedule(scrollTimer.task, 0, 2);
                    try {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        // The children always receive the event, possibly rewritten to a cancel, and the container
        // always reports it as handled.
        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * 监听滚动到那里
     */
    public void setOnScrollViewListener(ScrollViewListener li) {
        scrollListener = li;
    }

    /**
     * 监听滚动到那里
     */
    public interface ScrollViewListener {
    }

    /**
     * 实现滑动动效果的Handler
     */
    public Handler scrollHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Each tick moves offsetY 6.5 px toward the target page; going from -600 to the second
            // page with maxOffset 1000 takes ceil(400 / 6.5) = 62 ticks.
            if (offsetY != 0) {
                if (scrollState == ScrollTimer.SCROLL_DOWN) {
                    offsetY -= 6.5F;
                    // Reaching an end clamps the offset, sets SCROLL_NONE and updates currentPage,
                    // then the listener, used as a PageChangeCallback, gets 0 on arriving at the
                    // second page and 1 on arriving at the first.
                    if (offsetY <= -maxOffset) {
                        offsetY = -maxOffset;
                        scrollState = ScrollTimer.SCROLL_NONE;
                        currentPage = 1;
                        ((PageChangeCallback) scrollListener).onPageChanged(0);
                    }
                } else if (scrollState == ScrollTimer.SCROLL_UP) {
                    offsetY += 6.5F;
                    if (offsetY >= 0) {
                        offsetY = 0;
                        scrollState = ScrollTimer.SCROLL_NONE;
                        currentPage = 0;
                        ((PageChangeCallback) scrollListener).onPageChanged(1);
                    }
                } else {
                    // With no direction left, the tick task is cancelled so the timer stops
                    // posting.
                    if (scrollTimer.task != null) {
                        scrollTimer.task.cancel();
                        scrollTimer.task = null;
                    }
                }
            }
            // A layout is requested on every message, even on ticks that leave offsetY unchanged.
            requestLayout();
        }


    };

    @Override
    public void onLayout(boolean changed, int l, int t, int r,int b) {
        // Ignores the given bounds: the top child sits at offsetY and the bottom child directly
        // under it. With a top height of 1500 and offsetY -1000, the top child spans -1000 to 500
        // and the bottom child starts at 500.
        topView.layout(0, (int) offsetY, width, topView.getMeasuredHeight()
                + (int) offsetY);
        bottomView.layout(0, topView.getMeasuredHeight() + (int) offsetY, width,
                topView.getMeasuredHeight() + (int) offsetY
                        + bottomView.getMeasuredHeight());
    }

    /**
     * 上面的ScrollView滑动到底部且显示第一页时,允许继续向上拖动
     */
    public View.OnTouchListener topTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScrollView sv = (ScrollView) v;
            // The top ScrollView is at its bottom when scrollY equals its content height minus its
            // own height; both listeners return false so the ScrollView still handles the touch.
            if ((sv.getScrollY() == sv.getChildAt(0).getMeasuredHeight()
                    - sv.getMeasuredHeight()) && currentPage == 0) {
                topPullEnabled = true;
                return false;
            }
            topPullEnabled = false;
            return false;
        }
    };

    /**
     * 下面的ScrollView滑动到顶部且显示第二页时,允许继续向下拖动
     */
    public View.OnTouchListener bottomTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScrollView sv = (ScrollView) v;
            if (sv.getScrollY() == 0 && currentPage == 1) {
                bottomPullEnabled = true;
                return false;
            }
            bottomPullEnabled = false;
            return false;
        }
    };

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!initialized) {
            initialized = true;
            // 获取手机的宽、高
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int w_screen = dm.widthPixels;
            int h_screen = dm.heightPixels;
            String s1 = w_screen + "";
            String s2 = h_screen + "";
            // 最大滚动距离
            maxOffset = h_screen - ViewUtils.dipToPx(MyApplication.getAppContext(), 129f);
            width = getMeasuredWidth();
            // The first two children become the pages, and both touch listeners cast their view to
            // ScrollView.
            topView = getChildAt(0);
            bottomView = getChildAt(1);
            bottomView.setOnTouchListener(bottomTouchListener);
            topView.setOnTouchListener(topTouchListener);
        }

    }

    /**
     * Holds the Timer and the current task for the snap animation; the SCROLL_* constants are the
     * values scrollState takes.
     */
    public class ScrollTimer {
        public Timer timer;
        public Handler handler;
        public ScrollTimerTask task;
        public static final int SCROLL_DOWN = 0, SCROLL_UP = 1,
                SCROLL_NONE = 2;

        public ScrollTimer(Handler handler) {
            this.handler = handler;
            timer = new Timer();
        }

        public class ScrollTimerTask extends TimerTask {
            public Handler handler;

            public ScrollTimerTask(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                // Runs on the timer thread; sending an empty message moves the work to the
                // handler's thread, where offsetY and layout are changed.
                Message msg = handler.obtainMessage();
                msg.sendToTarget();
            }
        }
    }
}
