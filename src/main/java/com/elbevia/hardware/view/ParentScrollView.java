/*
 * A ScrollView that decides, from finger direction and its own scroll position, what onTouchEvent
 * returns for each move. onInterceptTouchEvent records the Y coordinate at touch-down, and
 * onTouchEvent compares each ACTION_MOVE against it. The method returns true when the view is
 * already at the top and the finger drags down, or at the bottom and the finger drags up.
 * Otherwise it returns false, although the view has still scrolled through its superclass.
 */
package com.elbevia.hardware.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 原理：首先判断用户滑动的方向及距离决定是哪
 * 一个ListView 应该获取焦点。。
 * 如果手指向上划，且父容器已滑到底部，那么ListView获得焦点， 因为用户滑到这来一定是为了浏览ListView。
 * 否则交给父控件去处理这个焦点。
 *
 */
public class ParentScrollView extends ScrollView {

    private final String TAG = ParentScrollView.class.getSimpleName();
    /**
     * Holds the Y coordinate from the last ACTION_DOWN. Besides that, it is only rewritten on a
     * move with no vertical change.
     */
    int currentY;

    public ParentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //判断是否拦截焦点
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every action other than ACTION_DOWN returns true, so once a gesture goes on, its events
        // are taken from the children and routed to onTouchEvent.
        boolean intercept = true;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            currentY = (int) ev.getY();// 记住上次手指的触发位置，以便上次划下次，好判断用户是向上还是向下 划。
            // Asks the ancestors not to intercept the rest of this gesture, so that this view
            // keeps receiving it.
            requestDisallowInterceptTouchEvent(true);// 默认不拦截
            intercept = super.onInterceptTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {

        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
        }

        return intercept;
    }

    //判断是否将焦点交给子控件处理
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean deliver = true;
        // The superclass always handles the event first, so the view scrolls whatever value is
        // returned below.
        super.onTouchEvent(ev);
        View child = this.getChildAt(0);
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int scrollViewMeasuredHeight = child
                    .getMeasuredHeight();// 内容的高度
            int scanScrollViewMeasuredHeight = (this
                    .getMeasuredHeight());// 父容器自身的高度
            // This is the largest reachable scrollY. For example, 1500 px of content in a 1000 px
            // view gives 500, and scrollY at or above 500 counts as the bottom.
            int bottomMargin = scrollViewMeasuredHeight
                    - scanScrollViewMeasuredHeight;// 父容器总的可划动高度
            int scrollY = this.getScrollY();// 刚才父容器划过的距离
            int newEventY = (int) ev.getY();// 这个是触点所在的父控件的位置
            if (currentY < newEventY) {// 代表手指往下 滑动。
                if (scrollY <= 0) {
                    deliver = true;// 父控件已经到头部了，就把焦点交给ListView
                } else {// 父控件没有到顶部，自己处理焦点。
                    deliver = false;
                }
            } else if (currentY > newEventY) {// 代表手指往上 滑动
                if (scrollY < bottomMargin) {// 父控件还没滑到底部， 则自己处理焦点
                    deliver = false;
                } else {
                    // 父控件已经到底部了，自己的焦点也就没有了
                    deliver = true;
                }
            } else {
                currentY = newEventY;// 代表没有滑动。
                deliver = false;
            }
        } else {
            // Down, up and every other non-move action return false.
            deliver = false;
        }
        return deliver;
    }
}
