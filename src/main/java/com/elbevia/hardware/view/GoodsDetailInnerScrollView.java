/*
 * A ScrollView nested in another that, while a parent is set, hands the gesture to the parent on a
 * downward finger move within 5 pixels of the top and blocks parent interception on a downward
 * move further down. An upward finger move clears canPullDown on svc instead, so svc must be set
 * whenever parentScrollView is.
 */
package com.elbevia.hardware.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class GoodsDetailInnerScrollView extends ScrollView {

  private final String TAG = GoodsDetailInnerScrollView.class.getSimpleName() ;
  public ScrollView parentScrollView; // 父scrollview
  int currentY; // 当前坐标，
  public ScrollViewContainer svc;

  public GoodsDetailInnerScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
          boolean isBoolean;
          if (parentScrollView == null){
            // 没有设置父scrollview的scrollTouch事件，走以前的流程
            isBoolean =  super.onInterceptTouchEvent(ev);
          } else {
            // Only the press position is recorded; every action is still passed to the base class.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
              // 下按动作，记录下按时的位置
              currentY = (int) ev.getY(); // 初始化坐标
              isBoolean =  super.onInterceptTouchEvent(ev);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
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
    View childView = this.getChildAt(0);
    if(parentScrollView != null){
      if(ev.getAction() == MotionEvent.ACTION_MOVE){


        // A larger Y than the last sample means the finger is moving down the screen.
        if(currentY < (int)ev.getY()){

          if (this.getScrollY()<=5) {// 处于顶部，交给父控件处理
            parentScrollView.requestDisallowInterceptTouchEvent(false);
            // Returning false without calling super leaves this view unscrolled for that move.
            return isBoolean;
          } else {// 处于中部，不让父控件拦截
            parentScrollView.requestDisallowInterceptTouchEvent(true);
          }
        } else if (currentY > (int) ev.getY()) {

          svc.canPullDown = false; // 不允许下拉
        }
        // Updated on each move so direction compares consecutive samples.
        currentY = (int) ev.getY(); // 初始化坐标

      }
    }

    isBoolean = super.onTouchEvent(ev);
    return isBoolean;
  }

}
