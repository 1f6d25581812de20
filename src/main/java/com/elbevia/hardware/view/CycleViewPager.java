/*
 * Makes a ViewPager loop by expecting a page list with a copy of the last page at index 0 and a
 * copy of the first at the end. When a page is selected, the inner listener maps a copy to its
 * real twin and updates the dot indicator; once scrolling settles it jumps to that twin without
 * animation. Any listener set by callers is wrapped, so this logic always runs and the caller
 * still receives the raw positions. setmViewList and setmPointViewGroup must be called before
 * paging starts.
 */
package com.elbevia.hardware.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 自定义实现循环滚动的 ViewPager， 第一张放在最后， 最后一张放在第一张，中间来回滚动， 有小圆点指示位置，在 onPager
 * Selected 时更新位置的变化
 */

public class CycleViewPager extends ViewPager {

  private final String TAG = CycleViewPager.class.getSimpleName() ;
  
  private ViewGroup mPointViewGroup; //当前小点的View的容器 ViewGroup
  private List<View> mViewList; //要填充到 CycleViewPager 的 View 的集合
  private int mCurrentIndex; //当前小点的索引值
  private boolean mIsChanged = false; //判断 ViewPager 是否已经改变页面位置

  /** 为了循环滚动，造了第一张和最后一张 */
  private static int FIRST_ITEM_INDEX = 1; //第一个 View 的索引值
  private int mCurrentPagePosition = FIRST_ITEM_INDEX; //当前 View 在 ViewPager 中的索引值
  private int POINT_LENGTH = 0; //当前小圆点个数

  public CycleViewPager(Context context) {
    super(context);
    // Installs the wrapping listener with no client listener so looping works even if none is set.
    setOnPageChangeListener(null);
  }

  public CycleViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnPageChangeListener(null);
  }

  @Override
  public void setOnPageChangeListener(OnPageChangeListener listener) {
    super.setOnPageChangeListener(new InnerOnPageChangeListener(listener));
  }

  private class InnerOnPageChangeListener implements OnPageChangeListener {

    private final OnPageChangeListener mListener;

    public InnerOnPageChangeListener(OnPageChangeListener listener) {
      mListener = listener;
    }

    // 当滑动状态改变时调用
    public void onPageScrollStateChanged(int arg0) {
      /**
       * 在翻页结束后，判断页面是否已经改变，若已经改变，则跳转到相应页面 并且设置 mIsChanged=false
       */
      if (arg0 == SCROLL_STATE_IDLE && mIsChanged) { //轮播后的切换
        mIsChanged = false;
        // Jumping only at idle keeps the swap to the twin page from showing mid-swipe.
        setCurrentItem(mCurrentPagePosition, false);
      }
      if (mListener != null) {
        mListener.onPageScrollStateChanged(arg0);
      }

    }

    // 这个方法在页面滚动时调用, arg0是当前的页面，是原来的页面在执行滑动前左边的索引，滑动完毕变成滑到的页面的左侧索引
    public void onPageScrolled(int arg0, float arg1, int arg2) {
      if (mListener != null) {
        mListener.onPageScrolled(arg0, arg1, arg2);
      }
    }

    // 当新的页面被选中时调用
    public void onPageSelected(int pPosition) {
      mIsChanged = true;
      // With three real pages the list holds five: selecting 4 maps to 1 and selecting 0 maps to
      // 3.
      if (pPosition > POINT_LENGTH - 2) {
        mCurrentPagePosition = FIRST_ITEM_INDEX; // 当前页面位置是第一个页面位置。
      } else if (pPosition < FIRST_ITEM_INDEX) {
        mCurrentPagePosition = POINT_LENGTH - 2; //当前页面位置是最后一个页面位置。
      } else {
        mCurrentPagePosition = pPosition; // 否则为刚才设定的位置。
      }
      setCurrentDot(mCurrentPagePosition);
      if (mListener != null) {
        mListener.onPageSelected(pPosition);
      }
    }
  }

  /**
   * 设置当前的指示点
   * @param positon 当前View在ViewPager中的索引值
   */
  private void setCurrentDot(int positon) {
    int i = positon - 1; //当前指示点索引
    if (i < 0 || i > mViewList.size() - 2 || mCurrentIndex == i) {
      return;
    }

    // The dot for the current page is marked by being disabled; the previous one is re-enabled.
    mPointViewGroup.getChildAt(i).setEnabled(false);
    mPointViewGroup.getChildAt(mCurrentIndex).setEnabled(true);

    mCurrentIndex = i;
  }

  public ViewGroup getmPointViewGroup() {
    return mPointViewGroup;
  }

  public void setmPointViewGroup(ViewGroup pointViewGroup) {
    this.mPointViewGroup = pointViewGroup;
  }

  public List<View> getmViewList() {
    return mViewList;
  }

  public void setmViewList(List<View> viewList) {
    this.mViewList = viewList;
    // Counts every view, including the two copies.
    POINT_LENGTH = mViewList.size();
  }

}
