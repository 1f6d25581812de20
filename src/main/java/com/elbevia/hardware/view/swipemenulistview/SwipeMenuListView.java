/*
 * Gives each ListView row a menu that slides in from the right by wrapping the adapter, so every
 * row becomes a SwipeMenuLayout that holds the original row view and a strip of buttons from the
 * SwipeMenuCreator. Each gesture becomes either a horizontal swipe (TOUCH_STATE_X), which moves
 * only the touched row, or a vertical list scroll (TOUCH_STATE_Y). The choice depends on the touch
 * slop and on which axis moved more. The last row opened by a swipe is kept in mOpenView; a down
 * on a different row closes it and spends that gesture. A row's menu is built the first time
 * ensureMenu runs with a creator set, and it is kept when the row is recycled.
 */
package com.elbevia.hardware.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * 每一行可以向左滑出菜单的ListView。
 * 菜单由setMenuCreator设置的SwipeMenuCreator生成，点击菜单项回调OnMenuItemClickListener。
 */
public class SwipeMenuListView extends ListView {

    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1; // 横向滑动，拉出菜单
    private static final int TOUCH_STATE_Y = 2; // 纵向滑动，列表滚动

    /**
     * The system distance in px a move must exceed before it counts as a swipe or a scroll.
     */
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Reset to NONE on each down and after up or cancel.
     */
    private int mTouchState;
    /**
     * pointToPosition gives -1 off any row; the resulting negative child index makes getChildAt
     * return null, so mTouchView is null.
     */
    private int mTouchPosition;
    private SwipeMenuLayout mTouchView; // 正在滑动的行
    private SwipeMenuLayout mOpenView; // 菜单打开的行
    /**
     * The row's offset at the down, so dragging an already open row continues from its open
     * position.
     */
    private int mStartOffset;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mTouchState = TOUCH_STATE_NONE;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through unwrapped.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * 点击菜单项的回调
     */
    public interface OnMenuItemClickListener {
        /**
         * @param position 所在行的位置
         * @param menu 该行的菜单
         * @param index 菜单项的序号（从0开始）
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * 按下时记下位置和所在的行；有别的行的菜单开着时先把它关上
     */
    private boolean onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mTouchState = TOUCH_STATE_NONE;
        mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        View view = getChildAt(mTouchPosition - getFirstVisiblePosition());
        mTouchView = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
        if (mOpenView != null && mOpenView.isOpen() && mOpenView != mTouchView) {
            mOpenView.smoothCloseMenu();
            mOpenView = null;
            return true;
        }
        if (mTouchView != null) {
            // The menu is built before the offset is read, so canSwipe sees the real menu width.
            mTouchView.ensureMenu();
            mStartOffset = mTouchView.getOffset();
        }
        return false;
    }

    /**
     * Takes the events from the row once a horizontal swipe passes the slop and beats the vertical
     * distance. requestDisallowInterceptTouchEvent keeps parents from taking the gesture back. For
     * example, with slop 16, dx 30 and dy 10 start a swipe, while dx 30 and dy 40 do not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onDown(ev)) {
                    mTouchState = TOUCH_STATE_Y;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == TOUCH_STATE_NONE && canSwipe()) {
                    float dx = Math.abs(ev.getX() - mDownX);
                    float dy = Math.abs(ev.getY() - mDownY);
                    if (dx > mTouchSlop && dx > dy) {
                        mTouchState = TOUCH_STATE_X;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // If interception already closed a menu, onDown set mOpenView to null, so calling
                // it again would reset the state to NONE; consuming the down here keeps the
                // gesture vertical.
                if (mTouchState == TOUCH_STATE_Y) {
                    // 这次按下只用来关上别的行的菜单
                    return true;
                }
                if (onDown(ev)) {
                    mTouchState = TOUCH_STATE_Y;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mTouchState == TOUCH_STATE_X) {
                    // For example, a start offset of 0 and a finger moved 80px left (dx -80) give
                    // swipe(80); swipe clamps the result to the menu width.
                    mTouchView.swipe(mStartOffset - (int) dx);
                    return true;
                } else if (mTouchState == TOUCH_STATE_NONE) {
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && canSwipe()) {
                        mTouchState = TOUCH_STATE_X;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // 取消列表自己的按下状态
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    } else if (Math.abs(dy) > mTouchSlop) {
                        mTouchState = TOUCH_STATE_Y;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == TOUCH_STATE_X) {
                    // 拉出超过一半就打开，否则关上
                    if (mTouchView.getOffset() > mTouchView.getMenuWidth() / 2) {
                        mTouchView.smoothOpenMenu();
                        mOpenView = mTouchView;
                    } else {
                        mTouchView.smoothCloseMenu();
                    }
                    mTouchState = TOUCH_STATE_NONE;
                    return true;
                }
                mTouchState = TOUCH_STATE_NONE;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Swiping needs a row view whose menu has a positive total width.
     */
    private boolean canSwipe() {
        return mTouchView != null && mTouchView.getMenuWidth() > 0;
    }

    /**
     * 包装原来的adapter：每一行外面套一个SwipeMenuLayout，里面是原来的行和菜单
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {

        private ListAdapter mAdapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                // A recycled row is closed at once so an open menu does not carry over to another
                // position; the inner adapter gets the old content view as its convertView.
                layout.closeMenu();
                View content = mAdapter.getView(position, layout.getContentView(), parent);
                layout.setContentView(content);
            } else {
                View content = mAdapter.getView(position, null, parent);
                layout = new SwipeMenuLayout(getContext(), content);
            }
            // Updated on every bind so menu clicks report the row's current position.
            layout.setPosition(position);
            layout.ensureMenu();
            return layout;
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }
    }

    /**
     * 一行：原来的行占满宽度，菜单排在它的右边，向左滑动时一起左移
     */
    private class SwipeMenuLayout extends FrameLayout {

        private View mContentView;
        private LinearLayout mMenuView;
        private SwipeMenu mMenu;
        private int mPosition;
        private int mOffset; // 左移的距离，0为关闭，等于菜单宽度为打开
        /**
         * The sum of all item widths; it stays 0 until ensureMenu builds the buttons.
         */
        private int mMenuWidth;
        private Scroller mScroller;

        SwipeMenuLayout(Context context, View contentView) {
            super(context);
            mScroller = new Scroller(context);
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            setContentView(contentView);
            // The strip starts 0 wide; ensureMenu sets its real width once the items exist.
            addView(mMenuView, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        }

        View getContentView() {
            return mContentView;
        }

        void setContentView(View contentView) {
            // Passing the current view again is a no-op, which avoids removing and re-adding it.
            if (contentView == mContentView) {
                return;
            }
            if (mContentView != null) {
                removeView(mContentView);
            }
            mContentView = contentView;
            // A view can have only one parent, so it is detached from any previous one first.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
            // MATCH_PARENT becomes WRAP_CONTENT so the row's height follows its content; index 0
            // keeps the content ahead of the menu strip.
            if (height == LayoutParams.MATCH_PARENT) {
                height = LayoutParams.WRAP_CONTENT;
            }
            addView(contentView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }

        void setPosition(int position) {
            mPosition = position;
        }

        /**
         * 菜单还没有生成并且已经设置了SwipeMenuCreator时，生成菜单
         */
        void ensureMenu() {
            // Runs at most once per row layout, so changing the creator later does not rebuild
            // rows that already have a menu.
            if (mMenu != null || mMenuCreator == null) {
                return;
            }
            mMenu = new SwipeMenu(getContext());
            mMenuCreator.create(mMenu);
            mMenuWidth = 0;
            int index = 0;
            for (SwipeMenuItem item : mMenu.getMenuItems()) {
                // For example, items 180 and 120 wide give buttons laid out left to right and an
                // mMenuWidth of 300.
                mMenuView.addView(createItemView(item, index), new LinearLayout.LayoutParams(
                        item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
                mMenuWidth += item.getWidth();
                index++;
            }
            mMenuView.getLayoutParams().width = mMenuWidth;
            requestLayout();
        }

        private View createItemView(SwipeMenuItem item, final int index) {
            LinearLayout parent = new LinearLayout(getContext());
            parent.setGravity(Gravity.CENTER);
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.setBackgroundDrawable(item.getBackground());
            if (item.getTitle() != null) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setGravity(Gravity.CENTER);
                if (item.getTitleSize() > 0) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                title.setTextColor(item.getTitleColor());
                parent.addView(title);
            }
            parent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener fires only when the menu is fully open; any click then closes
                    // the menu.
                    if (mOnMenuItemClickListener != null && isOpen()) {
                        mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                    }
                    smoothCloseMenu();
                }
            });
            return parent;
        }

        int getMenuWidth() {
            return mMenuWidth;
        }

        int getOffset() {
            return mOffset;
        }

        /**
         * Only exactly fully open counts, and a row without menu items is never open.
         */
        boolean isOpen() {
            return mMenuWidth > 0 && mOffset == mMenuWidth;
        }

        /**
         * For example, with a 300px menu, 350 clamps to 300 and -20 to 0. It lays out directly so
         * the move shows at once, without waiting for a layout pass.
         */
        void swipe(int offset) {
            mOffset = Math.max(0, Math.min(offset, mMenuWidth));
            layoutChildren();
        }

        void smoothOpenMenu() {
            // Animates from the current offset to fully open over 250ms; computeScroll applies
            // each step.
            mScroller.startScroll(mOffset, 0, mMenuWidth - mOffset, 0, 250);
            postInvalidate();
        }

        void smoothCloseMenu() {
            mScroller.startScroll(mOffset, 0, -mOffset, 0, 250);
            postInvalidate();
        }

        /**
         * Stopping the animation first keeps computeScroll from moving the row again after the
         * instant close.
         */
        void closeMenu() {
            mScroller.forceFinished(true);
            swipe(0);
        }

        /**
         * Runs during drawing; each step applies the new offset and asks for another draw until
         * the Scroller finishes.
         */
        @Override
        public void computeScroll() {
            if (mScroller.computeScrollOffset()) {
                swipe(mScroller.getCurrX());
                postInvalidate();
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            layoutChildren();
        }

        /**
         * For example, with width 720, offset 200 and a 300px menu, the content spans -200 to 520
         * and the menu spans 520 to 820.
         */
        private void layoutChildren() {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            mContentView.layout(-mOffset, 0, width - mOffset, height);
            mMenuView.layout(width - mOffset, 0, width - mOffset + mMenuWidth, height);
        }
    }
}
