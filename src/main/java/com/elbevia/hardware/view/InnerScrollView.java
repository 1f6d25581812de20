/*
 * A ScrollView nested in another that, while a parent is set, blocks the parent from intercepting
 * from press to release and hands the gesture back only when this view is at its top and the
 * finger moves down, or at its bottom and the finger moves up. It reads its first child's height,
 * so it needs one child.
 */
package com.elbevia.hardware.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class InnerScrollView extends ScrollView {

  int currentY; // 当前坐标，
  public ScrollView parentScrollView; // 父scrollview

  public InnerScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    boolean isBoolean;
    if (parentScrollView == null){
      // 没有设置父scrollview的scrollTouch事件，走以前的流程
      isBoolean =  super.onInterceptTouchEvent(ev);
    } else {
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
          // 下按动作，传递下按时的位置
          parentScrollView.requestDisallowInterceptTouchEvent(true);
          // 滑动过程中告诉父类，不要拦截我自己的滑动事件
          currentY = (int) ev.getY(); // 初始化坐标
        isBoolean =  super.onInterceptTouchEvent(ev);
      } else if (ev.getAction() == MotionEvent.ACTION_UP) {
          // 松开动作，恢复
          parentScrollView.requestDisallowInterceptTouchEvent(false);
        isBoolean =  super.onInterceptTouchEvent(ev);
      } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
        isBoolean =  super.onInterceptTouchEvent(ev);
      } else {
        isBoolean =  super.onInterceptTouchEvent(ev);
      }
    }
    return isBoolean;

  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    boolean isBoolean = false;
    // 可以认为手指在iv上滑动的时候，才会调用
    View childView = this.getChildAt(0);
    if(parentScrollView != null){
      if(ev.getAction() == MotionEvent.ACTION_MOVE){
        // 可滚动的最大距离
        int height = childView.getMeasuredHeight() - this.getMeasuredHeight();
        int scrollY = this.getScrollY();
        int y = (int) ev.getY();
        if (currentY < y) {
          if (scrollY <= 0) {
            // 向下滑并且scrollview到了最顶部，父控件获取滑动事件
            parentScrollView.requestDisallowInterceptTouchEvent(false);
            // Returning early skips both super.onTouchEvent and the currentY update, so the next
            // move is compared against the older sample.
            return isBoolean;
          }
          // 处于中部
          parentScrollView.requestDisallowInterceptTouchEvent(true);
        } else if (currentY > y) {
          if (scrollY >= height) {
            // 向上滑，滑到底端，同上，让父控件获取事件
            parentScrollView.requestDisallowInterceptTouchEvent(false);
            return isBoolean;
          }
          // 处于中部
          parentScrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Moves with no vertical change fall through to here and just refresh the sample.
        currentY = y; // 初始化坐标
      }
    }

    isBoolean = super.onTouchEvent(ev);
    return isBoolean;
  }
}
