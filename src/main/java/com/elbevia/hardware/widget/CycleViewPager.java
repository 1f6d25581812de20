/*
 * A ViewPager that loops endlessly through its pages, auto-advances on a timer and keeps a row of
 * dot views in step with the selected page. The constructors install the inner PageChangeListener,
 * which maps the selected position to a page in 1..pageCount-2 and jumps there without animation
 * once scrolling goes idle. When autoBan is on, each scroll callback restarts a one-shot Timer;
 * the Timer posts to handler, which moves to currentPage + 1 unless paused. setmViewList must run
 * before paging starts, because pageCount and the dot range depend on the list.
 */
package com.elbevia.hardware.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.hardware.core.util.StringUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 无限轮播的viewpager
 *
 */
public class CycleViewPager extends ViewPager {
    public ViewGroup pointViewGroup;
    /**
     * Index of the child in pointViewGroup that is currently disabled, which marks the current
     * page; it starts at 0 to match the first real page.
     */
    public int dotIndex;
    // Whether current viewpager is scrolling.
    public boolean scrolling = false;
    // The page views.
    public List<View> viewList;
    /**
     * Page 1 is the first real page; with wrap-around, positions 0 and pageCount-1 act as the ends
     * that lead back into the range.
     */
    public int currentPage = 1;
    //  Numbers of viewpager pages
    public int pageCount = 0;
    public Timer timer;

    // While set, automatic scrolling is suppressed.
    public boolean paused = false;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (!paused && autoBan) {
                setCurrentItem(currentPage + 1);
            }
        }
    };
    // If it is true, from Timer, viewpager automatic handles scrolling.
    public boolean autoBan = false;
    // Scrolling interval.
    public long delay = 5 * 1000;

    public CycleViewPager(Context context) {
        super(context);
        // The argument is ignored, because the override below always installs a new
        // PageChangeListener.
        setOnPageChangeListener(null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);
    }

    /**
     * Update dot
     */
    public static void updateDot(CycleViewPager viewPager, int currentPage) {
        viewPager.setCurrentDot(currentPage);
    }

    /**
     * Refresh dot
     */
    private void setCurrentDot(int position) {
        // Turns the page into a dot index, for example page 3 becomes dot 2; the range check then
        // ignores wrap positions outside 0..size-2.
        position = position - 1;
        if (position >= 0 && position <= viewList.size() - 2) {
            if (dotIndex != position) {
                if (!StringUtils.isEmpty(pointViewGroup)) {
                    // The new dot is disabled and the previous one re-enabled, so exactly one dot
                    // shows as current.
                    pointViewGroup.getChildAt(position).setEnabled(false);
                    pointViewGroup.getChildAt(dotIndex).setEnabled(true);
                    dotIndex = position;
                }
            }
        }
    }

    public void selectPage(int page, boolean smoothScroll) {
        // The page change's dot update moves the lit dot from dotIndex to the new page.
        this.setCurrentItem(page, smoothScroll);
    }

    /**
     * To obtain homemade dot layout.
     */
    public ViewGroup getmPointViewGroup() {
        return pointViewGroup;
    }

    /**
     * Sets the homemade dot layout.
     */
    public void setmPointViewGroup(ViewGroup pointViewGroup) {
        this.pointViewGroup = pointViewGroup;
    }

    public List<View> getmViewList() {
        return viewList;
    }

    public void setmViewList(List<View> viewList) {
        this.viewList = viewList;
        // pageCount includes both wrap positions, so a list of five views gives real pages 1..3.
        pageCount = viewList.size();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        stopTimer();
        // After this, resume() no longer posts, and the TimerTask drops its message because it
        // reads a null handler.
        if (handler != null) handler = null;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        // Posts one delayed message to restart auto-advance.
        if (!StringUtils.isEmpty(handler)) handler.sendEmptyMessageDelayed(1, delay);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public void setAutoBan(boolean autoBan) {
        this.autoBan = autoBan;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public class PageChangeListener implements OnPageChangeListener {
        public TimerTask task;
        public Timer timer = null;

        @Override
        public void onPageScrollStateChanged(int arg0) {
            switch (arg0) {
                // State 0 is idle: the snap to currentPage waits until the scroll animation ends.
                case 0:
                    if (scrolling) {
                        scrolling = false;
                        setCurrentItem(currentPage, false);
                    }
                    break;
            }
        }

        @Override
        public void onPageSelected(int arg0) {
            scrolling = true;
            // With pageCount 5, selecting 4 wraps to page 1, selecting 0 wraps to page 3, and 1..3
            // are kept as they are.
            if (arg0 > pageCount - 2) {
                currentPage = 1;
            } else if (arg0 < 1) {
                currentPage = pageCount - 2;
            } else {
                currentPage = arg0;
            }
            updateDot(CycleViewPager.this, currentPage);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Each scroll callback cancels the pending task and schedules a new one, so the next
            // auto-advance comes delay ms after scrolling stops.
            if (autoBan) {
                stopTimer();
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }

                task = new TimerTask() {
                    public void run() {
                        Handler handler = CycleViewPager.this.handler;
                        if (handler != null) handler.sendEmptyMessage(1);
                    }
                };

                timer = new Timer();
                timer.schedule(task, delay);
            }
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener arg0) {
        super.setOnPageChangeListener(new PageChangeListener());
    }
}
