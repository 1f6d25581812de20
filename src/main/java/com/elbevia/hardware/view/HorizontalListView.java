/*
 * Lays adapter items side by side in a horizontally scrolling strip, creating only the views that
 * overlap the visible width and recycling the ones that scroll off. Drags and flings go through a
 * GestureDetector: a drag moves mNextX, a fling starts the Scroller, and both then request layout.
 * Each onLayout clamps mNextX to the range 0 to mMaxX and computes dx = mCurrentX - mNextX. It
 * then removes, fills and positions children, in that order, before it commits mCurrentX.
 * mLeftViewIndex and mRightViewIndex bracket the adapter positions of the attached children, and
 * mDisplayOffset is the left coordinate of the first child.
 */
package com.elbevia.hardware.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向滚动的ListView：条目从左到右排列，左右拖动或快速滑动，点击条目回调OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	protected ListAdapter mAdapter;
	/**
	 * Child i shows adapter position mLeftViewIndex + 1 + i, so -1 means child 0 is position 0.
	 */
	private int mLeftViewIndex = -1; // 屏幕左边第一个不可见条目的位置
	/**
	 * Next position to add on the right; it equals getCount() once the last item is attached.
	 */
	private int mRightViewIndex = 0; // 屏幕右边第一个不可见条目的位置
	/**
	 * mCurrentX is the scroll offset in px applied by the last layout, and mNextX is the offset
	 * the next layout moves to; larger values show items further right.
	 */
	protected int mCurrentX;
	protected int mNextX;
	/**
	 * Stays at MAX_VALUE until the last item has been added, so scrolling right is unbounded until
	 * then.
	 */
	private int mMaxX = Integer.MAX_VALUE;
	private int mDisplayOffset = 0; // 第一个可见条目左边到控件左边的距离
	protected Scroller mScroller;
	private GestureDetector mGesture;
	private Queue<View> mRemovedViewQueue = new LinkedList<View>(); // 移出屏幕的条目，留着复用
	/**
	 * Set by the data observer and consumed by the next onLayout, which rebuilds the children at
	 * the current scroll offset.
	 */
	private boolean mDataChanged = false;

	public HorizontalListView(Context context) {
		super(context);
		initView();
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Field initializers such as mOnGesture run before the constructor body, so the detector
	 * always gets a non-null listener. The Scroller and detector are created once; later calls
	 * from reset or onLayout only reset the scroll state.
	 */
	private synchronized void initView() {
		mLeftViewIndex = -1;
		mRightViewIndex = 0;
		mDisplayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		mMaxX = Integer.MAX_VALUE;
		if (mScroller == null) {
			mScroller = new Scroller(getContext());
		}
		if (mGesture == null) {
			mGesture = new GestureDetector(getContext(), mOnGesture);
		}
	}

	/**
	 * onChanged keeps the scroll position through the mDataChanged flag, while onInvalidated drops
	 * all children and returns to offset 0.
	 */
	private DataSetObserver mDataObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			synchronized (HorizontalListView.this) {
				mDataChanged = true;
			}
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			reset();
			invalidate();
			requestLayout();
		}
	};

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering from the old adapter stops its changes from relaying out this view.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		reset();
	}

	/**
	 * Clears the recycle queue as well, so views built by a previous adapter are never passed as
	 * convertView to the current one.
	 */
	private synchronized void reset() {
		initView();
		removeAllViewsInLayout();
		mRemovedViewQueue.clear();
		requestLayout();
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * When the height is not EXACTLY, it becomes the first item's unconstrained height plus
	 * padding, capped by an AT_MOST limit. For example, a 120px item with 8px top and bottom
	 * padding under AT_MOST 100 gives 100. Width stays as super measured it.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 高度不是固定值时，用第一个条目的高度
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
				&& mAdapter != null && mAdapter.getCount() > 0) {
			// With no children yet, a fresh view for position 0 is built only for measuring and is
			// not attached.
			View child = getChildCount() > 0 ? getChildAt(0) : mAdapter.getView(0, null, this);
			if (child.getLayoutParams() == null) {
				child.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	/**
	 * viewPos -1 appends and 0 prepends. addViewInLayout with preventRequestLayout true adds the
	 * child during onLayout without scheduling another layout pass. A fixed width or height is
	 * measured EXACTLY; anything else is capped AT_MOST by this view's current size.
	 */
	private void addAndMeasureChild(final View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, viewPos, params, true);
		// 条目设置了固定宽高时按固定值，否则最大为控件的宽高
		child.measure(params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		// initView zeroes mCurrentX, so setting mNextX to the old offset makes dx negative.
		// Refilling from position 0 then covers everything up to the old offset plus the width.
		// For example, an old offset of 300 with width 480 adds items until their widths sum past
		// 780, and they are placed starting at -300. Items fully off to the left are dropped on
		// the next pass.
		if (mDataChanged) {
			// 数据变了，从当前位置重新排列
			int oldCurrentX = mCurrentX;
			initView();
			removeAllViewsInLayout();
			mNextX = oldCurrentX;
			mDataChanged = false;
		}
		// While a fling runs, computeScrollOffset advances it and the fling position replaces any
		// drag target.
		if (mScroller.computeScrollOffset()) {
			mNextX = mScroller.getCurrX();
		}
		// Reaching either end stops the fling, which also stops the repeated layout requests
		// below.
		if (mNextX <= 0) {
			mNextX = 0;
			mScroller.forceFinished(true);
		}
		if (mNextX >= mMaxX) {
			mNextX = mMaxX;
			mScroller.forceFinished(true);
		}
		// For example, mCurrentX 100 and mNextX 140 give dx -40, which shifts every child 40px
		// left.
		int dx = mCurrentX - mNextX;
		// Removing first puts views that leave the screen into the queue, so fillList can reuse
		// them in the same pass.
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		mCurrentX = mNextX;
		if (!mScroller.isFinished()) {
			// Posting defers the next layout request until this pass ends; repeating it each pass
			// drives the fling animation.
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	/**
	 * The edges are coordinates from before the shift, so each fill loop adds dx when it compares
	 * them with the view's bounds. With no children, both start at 0.
	 */
	private void fillList(final int dx) {
		int edge = 0;
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		fillListRight(edge, dx);
		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		fillListLeft(edge, dx);
	}

	private void fillListRight(int rightEdge, final int dx) {
		// For example, with width 480, dx -40 and rightEdge 500, the shifted edge is 460 < 480, so
		// another item is added.
		while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
			View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			// For example, with mCurrentX 200, the last item ending at rightEdge 900 and width
			// 480, mMaxX becomes 620. Content narrower than the view clamps it to 0 below.
			if (mRightViewIndex == mAdapter.getCount() - 1) {
				// 最后一个条目已经放上，得到最大滚动距离
				mMaxX = mCurrentX + rightEdge - getWidth();
			}
			if (mMaxX < 0) {
				mMaxX = 0;
			}
			mRightViewIndex++;
		}
	}

	private void fillListLeft(int leftEdge, final int dx) {
		// Stops at position 0, because mLeftViewIndex then drops to -1.
		while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
			View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			mLeftViewIndex--;
			// Moving the offset left by the new child's width keeps the existing children at their
			// old left coordinates.
			mDisplayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(final int dx) {
		View child = getChildAt(0);
		// A child whose right edge is at or left of 0 after the shift leaves, and its width moves
		// into mDisplayOffset so the next child keeps its place.
		while (child != null && child.getRight() + dx <= 0) {
			mDisplayOffset += child.getMeasuredWidth();
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			mLeftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		// A child whose left edge is at or right of the view's width after the shift leaves;
		// mRightViewIndex steps back so fillListRight can add that position again later.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			mRightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	/**
	 * Applies dx once to mDisplayOffset and lays the children edge to edge from there, each at its
	 * own measured width and height, starting at top 0.
	 */
	private void positionItems(final int dx) {
		if (getChildCount() > 0) {
			mDisplayOffset += dx;
			int left = mDisplayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
				left += childWidth;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children see every event first, and the gesture detector sees each event too, even those
		// a child consumed; the event counts as handled if either reports it.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}

	/**
	 * The velocity is negated because a rightward fling (positive velocity) should lower the
	 * scroll offset, and the fling range is 0 to mMaxX. mOnGesture forwards to this method and
	 * onDown, so an override in a subclass changes gesture handling.
	 */
	protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (HorizontalListView.this) {
			mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	/**
	 * Touching down halts a running fling. Returning true makes the down count as handled, so the
	 * view keeps receiving the rest of the gesture.
	 */
	protected boolean onDown(MotionEvent e) {
		mScroller.forceFinished(true);
		return true;
	}

	private OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			return HorizontalListView.this.onDown(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return HorizontalListView.this.onFling(e1, e2, velocityX, velocityY);
		}

		// distanceX is positive when the finger moves left, which raises mNextX; the clamping
		// happens in onLayout.
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			synchronized (HorizontalListView.this) {
				mNextX += (int) distanceX;
			}
			requestLayout();
			return true;
		}

		// Hit-tests each attached child. For example, with mLeftViewIndex 4, a tap on child 2
		// reports position 7 to the click listener and then to the selected listener.
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (isEventWithinView(e, child)) {
					int position = mLeftViewIndex + 1 + i;
					OnItemClickListener onItemClicked = getOnItemClickListener();
					if (onItemClicked != null) {
						onItemClicked.onItemClick(HorizontalListView.this, child, position,
								mAdapter.getItemId(position));
					}
					OnItemSelectedListener onItemSelected = getOnItemSelectedListener();
					if (onItemSelected != null) {
						onItemSelected.onItemSelected(HorizontalListView.this, child, position,
								mAdapter.getItemId(position));
					}
					break;
				}
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (isEventWithinView(e, child)) {
					int position = mLeftViewIndex + 1 + i;
					OnItemLongClickListener onItemLongClicked = getOnItemLongClickListener();
					if (onItemLongClicked != null) {
						onItemLongClicked.onItemLongClick(HorizontalListView.this, child, position,
								mAdapter.getItemId(position));
					}
					break;
				}
			}
		}

		// Compares raw screen coordinates with the child's on-screen rectangle, so no conversion
		// into this view's coordinates is needed.
		private boolean isEventWithinView(MotionEvent e, View child) {
			Rect viewRect = new Rect();
			int[] childPosition = new int[2];
			child.getLocationOnScreen(childPosition);
			int left = childPosition[0];
			int right = left + child.getWidth();
			int top = childPosition[1];
			int bottom = top + child.getHeight();
			viewRect.set(left, top, right, bottom);
			return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
		}
	};
}
