/*
 * Stacks two child pages vertically and slides both by mMoveLen, which runs from 0 with the top
 * page shown to -mViewHeight with the bottom page shown. Touch listeners on the children set
 * canPullUp and canPullDown from their scroll limits. They run inside super.dispatchTouchEvent, so
 * the flags apply from the next event on. dispatchTouchEvent turns vertical drags into changes to
 * mMoveLen, and on release a Handler steps mMoveLen by SPEED toward a page, relaying out after
 * each step.
 */
package com.elbevia.hardware.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 上下两个页面的容器（商品详情：上面是商品信息，下面是图文详情）。
 * 上面的页面滑到底部后继续上拉进入下面的页面，下面的页面在顶部时继续下拉回到上面的页面，松手后带滚动动画。
 */
public class ScrollViewContainer extends RelativeLayout {

	/** 自动滚动的速度（每帧移动的像素） */
	public static final float SPEED = 6.5f;
	/**
	 * Values for state: AUTO_UP animates toward the bottom page, AUTO_DOWN toward the top page,
	 * and DONE means no animation.
	 */
	private static final int AUTO_UP = 0;
	private static final int AUTO_DOWN = 1;
	private static final int DONE = 2;

	/**
	 * The children are captured once, at the first measure that finds at least two of them.
	 */
	private boolean isMeasured = false;
	private VelocityTracker vt; // 手指滑动速度
	private int mViewHeight;
	private int mViewWidth;
	private View topView;
	private View bottomView;
	/** 上面的页面滑到底部时为true，可以上拉 */
	public boolean canPullUp;
	/** 下面的页面在顶部时为true，可以下拉 */
	public boolean canPullDown;
	private int state = DONE;
	/** 当前显示的页面：0上面的页面，1下面的页面 */
	private int mCurrentViewIndex = 0;
	/** 滑动的距离 */
	private float mMoveLen;
	private float mLastY;
	/** 多点触控时忽略一次移动 */
	private int mEvents;

	/**
	 * Each message moves mMoveLen SPEED px toward the target page, clamps it there and sets state
	 * to DONE on arrival; otherwise it schedules the next message 2ms later. For example, AUTO_UP
	 * from -300 with a height of 1000 takes 108 messages (700 / 6.5 rounded up).
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mMoveLen != 0) {
				if (state == AUTO_UP) {
					mMoveLen -= SPEED;
					if (mMoveLen <= -mViewHeight) {
						mMoveLen = -mViewHeight;
						state = DONE;
						mCurrentViewIndex = 1;
					}
				} else if (state == AUTO_DOWN) {
					mMoveLen += SPEED;
					if (mMoveLen >= 0) {
						mMoveLen = 0;
						state = DONE;
						mCurrentViewIndex = 0;
					}
				}
				requestLayout();
				if (state != DONE) {
					sendEmptyMessageDelayed(0, 2);
				}
			}
		}
	};

	public ScrollViewContainer(Context context) {
		super(context);
	}

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The tracker is reused within a gesture and recycled on release.
			if (vt == null) {
				vt = VelocityTracker.obtain();
			} else {
				vt.clear();
			}
			mLastY = ev.getY();
			vt.addMovement(ev);
			// mEvents 0 enables dragging. A pointer change sets it to -1, so the next move only
			// counts back up to 0. Any move that cannot drag raises it above 0, so dragging stays
			// off until the next down.
			mEvents = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			mEvents = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (vt != null) {
				vt.addMovement(ev);
			}
			// Moving the finger up gives a negative change in Y, which lowers mMoveLen toward
			// -mViewHeight.
			if (canPullUp && mCurrentViewIndex == 0 && mEvents == 0) {
				mMoveLen += (ev.getY() - mLastY);
				// 防止上下越界
				if (mMoveLen > 0) {
					mMoveLen = 0;
					mCurrentViewIndex = 0;
				} else if (mMoveLen < -mViewHeight) {
					mMoveLen = -mViewHeight;
					mCurrentViewIndex = 1;
				}
				// Once the container has moved more than 8px, the event reaches the children as a
				// cancel, ending their own scrolling or presses.
				if (mMoveLen < -8) {
					// 容器在拖动时，子控件不再滚动
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			} else if (canPullDown && mCurrentViewIndex == 1 && mEvents == 0) {
				mMoveLen += (ev.getY() - mLastY);
				if (mMoveLen < -mViewHeight) {
					mMoveLen = -mViewHeight;
					mCurrentViewIndex = 1;
				} else if (mMoveLen > 0) {
					mMoveLen = 0;
					mCurrentViewIndex = 0;
				}
				// Mirrors the pull-up case: more than 8px of travel away from -mViewHeight cancels
				// the event for the children.
				if (mMoveLen > 8 - mViewHeight) {
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			} else {
				mEvents++;
			}
			mLastY = ev.getY();
			requestLayout();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = ev.getY();
			if (vt != null) {
				vt.addMovement(ev);
				// Velocity is in px per 700ms, so the 500 threshold applies in those units.
				vt.computeCurrentVelocity(700);
				float mYV = vt.getYVelocity();
				// Animates only when stopped between pages. Slow releases pick the nearer page;
				// for example, with a height of 1000, -400 is above -500 and goes to AUTO_DOWN.
				if (mMoveLen != 0 && mMoveLen != -mViewHeight) {
					// 速度慢时滚到近的那一页，速度快时按手指方向滚动
					if (Math.abs(mYV) < 500) {
						if (mMoveLen <= -mViewHeight / 2) {
							state = AUTO_UP;
						} else {
							state = AUTO_DOWN;
						}
					} else if (mYV < 0) {
						state = AUTO_UP;
					} else {
						state = AUTO_DOWN;
					}
					// Removing pending messages first keeps a single stepping chain running, so
					// the speed never doubles.
					handler.removeMessages(0);
					handler.sendEmptyMessage(0);
				}
				vt.recycle();
				vt = null;
			}
			break;
		}
		// Always forwards the event, possibly changed into a cancel, and returns true so the
		// container keeps receiving the whole gesture.
		super.dispatchTouchEvent(ev);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Until both pages are captured, layout falls back to RelativeLayout.
		if (topView == null || bottomView == null) {
			super.onLayout(changed, l, t, r, b);
			return;
		}
		// The bottom page sits directly under the top page. For example, a 1000px top page with
		// mMoveLen -1000 puts the bottom page at 0.
		topView.layout(0, (int) mMoveLen, mViewWidth, topView.getMeasuredHeight() + (int) mMoveLen);
		bottomView.layout(0, topView.getMeasuredHeight() + (int) mMoveLen, mViewWidth,
				topView.getMeasuredHeight() + (int) mMoveLen + bottomView.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The container's own height is the distance between the two pages and is refreshed on
		// every measure.
		mViewHeight = getMeasuredHeight();
		mViewWidth = getMeasuredWidth();
		if (!isMeasured && getChildCount() >= 2) {
			isMeasured = true;
			// 第一个子控件是上面的页面，第二个是下面的页面
			topView = getChildAt(0);
			bottomView = getChildAt(1);
			topView.setOnTouchListener(topViewTouchListener);
			bottomView.setOnTouchListener(bottomViewTouchListener);
		}
	}

	/**
	 * 上面的页面滑到底部并且当前是第一页时，可以上拉
	 */
	private OnTouchListener topViewTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// canScrollVertically(1) is false when the child is at its bottom. Returning false
			// leaves the touch to the child.
			canPullUp = !v.canScrollVertically(1) && mCurrentViewIndex == 0;
			return false;
		}
	};

	/**
	 * 下面的页面在顶部并且当前是第二页时，可以下拉
	 */
	private OnTouchListener bottomViewTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// canScrollVertically(-1) is false when the child is at its top.
			canPullDown = !v.canScrollVertically(-1) && mCurrentViewIndex == 1;
			return false;
		}
	};
}
