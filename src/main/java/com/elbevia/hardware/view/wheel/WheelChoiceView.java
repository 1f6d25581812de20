/*
 * Draws the adapter's strings as a vertical column centred on currentItem and shifted by
 * scrollingOffset pixels, with two lines framing the middle slot. Touches go through a
 * GestureDetector: drags call doScroll directly, while flings start a Scroller that
 * animationHandler polls every 10 ms, passing each Y change to doScroll. doScroll moves
 * currentItem by whole item heights and keeps the remainder in scrollingOffset. Once movement
 * stops, justify animates that remainder to the nearest item and finishScrolling zeroes it.
 * isScrollingPerformed makes the start and end listeners fire once per gesture.
 */
package com.elbevia.hardware.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件：竖直排列WheelAdapter的条目，上下拖动或快速滑动选择，中间的条目为当前选中的条目
 */
public class WheelChoiceView extends View {

	/** 滚动动画时间 */
	private static final int SCROLLING_DURATION = 400;
	/** 小于这个距离就不再滚动 */
	private static final int MIN_DELTA_FOR_SCROLLING = 1;
	/** 默认显示的条目数 */
	private static final int DEF_VISIBLE_ITEMS = 5;
	/** 选中条目的文字颜色 */
	private static final int VALUE_TEXT_COLOR = 0xFF333333;
	/** 其他条目的文字颜色 */
	private static final int ITEMS_TEXT_COLOR = 0xFF999999;
	/** 选中框的线的颜色 */
	private static final int LINE_COLOR = 0xFFDDDDDD;

	/**
	 * SCROLL drives a fling and is followed by justify; JUSTIFY drives the snap animation and is
	 * followed by finishScrolling.
	 */
	private static final int MESSAGE_SCROLL = 0;
	private static final int MESSAGE_JUSTIFY = 1;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	/**
	 * Item height is twice this value, and onMeasure adds this much on each side of the widest
	 * string.
	 */
	private int textSize; // 文字大小，单位px
	private boolean isCyclic = false;

	private TextPaint itemsPaint;
	private Paint linePaint;

	/** 当前的滚动偏移，向下为正 */
	private int scrollingOffset;
	/**
	 * True from startScrolling until finishScrolling. It makes onDown stop a running animation and
	 * keeps the start and end notifications to one each per gesture.
	 */
	private boolean isScrollingPerformed;

	private GestureDetector gestureDetector;
	private Scroller scroller;
	/**
	 * Last Scroller Y seen by animationHandler; the difference to the new Y becomes the delta
	 * passed to doScroll.
	 */
	private int lastScrollY;

	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	public WheelChoiceView(Context context) {
		super(context);
		initData(context);
	}

	public WheelChoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public WheelChoiceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context) {
		// The default is 18sp converted to pixels, so rows are 36sp tall until setTextSize changes
		// it.
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics());
		itemsPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		itemsPaint.setTextAlign(Paint.Align.CENTER);
		itemsPaint.setTextSize(textSize);
		linePaint = new Paint();
		linePaint.setColor(LINE_COLOR);
		// The frame lines are one density pixel wide and never thinner than 1px.
		linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
		gestureDetector = new GestureDetector(context, gestureListener);
		// A press held still would otherwise turn into a long press and stop the following moves
		// from arriving as scroll events.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A new adapter can change the widest string, which onMeasure uses for the width.
		requestLayout();
		invalidate();
	}

	/**
	 * 设置文字大小
	 *
	 * @param textSize 单位px
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
		itemsPaint.setTextSize(textSize);
		requestLayout();
		invalidate();
	}

	/**
	 * 设置显示的条目数
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	/**
	 * 是否循环滚动
	 */
	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		// Cycling changes only which rows are drawn, not the view's size, so no relayout is
		// requested.
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前选中的条目
	 */
	public void setCurrentItem(int index) {
		// Without an adapter or items there is nothing to select, and the call is ignored.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		if (index < 0 || index >= adapter.getItemsCount()) {
			if (isCyclic) {
				// Cyclic indexes wrap: with 5 items, -7 becomes 3 and 12 becomes 2. In non-cyclic
				// mode an out-of-range index is ignored.
				while (index < 0) {
					index += adapter.getItemsCount();
				}
				index %= adapter.getItemsCount();
			} else {
				return;
			}
		}
		// Listeners hear only real changes and receive the old and new index.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	protected void notifyScrollingListenersAboutStart() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	protected void notifyScrollingListenersAboutEnd() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}

	/**
	 * 每个条目的高度：文字高度的两倍
	 */
	private int getItemHeight() {
		// The floor of 1 keeps the divisions in onDraw and doScroll from dividing by zero when
		// textSize is 0.
		return Math.max(1, textSize * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width;
		// EXACTLY takes the given width. Otherwise the width is the widest string plus textSize on
		// each side plus padding, capped by an AT_MOST limit. Example: widest 100px and textSize
		// 36 give 172 plus padding.
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			// 最长的条目加左右留白
			float maxTextWidth = 0;
			if (adapter != null) {
				for (int i = 0; i < adapter.getItemsCount(); i++) {
					String text = adapter.getItem(i);
					if (text != null) {
						maxTextWidth = Math.max(maxTextWidth, itemsPaint.measureText(text));
					}
				}
			}
			width = (int) Math.ceil(maxTextWidth) + textSize * 2 + getPaddingLeft() + getPaddingRight();
			width = Math.max(width, getSuggestedMinimumWidth());
			if (widthMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, widthSize);
			}
		}

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			// Example: textSize 36 gives 72px rows, so 5 visible items need 360px plus padding.
			height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
			height = Math.max(height, getSuggestedMinimumHeight());
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;

		// 选中框的上下两条线
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		// The frame is one item tall around the centre and is drawn even when there is no adapter.
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		// Rows drawn on each side of the centre, plus one, so a row sliding in through
		// scrollingOffset is already drawn. Example: height 360 and itemHeight 72 give 360/72/2+1
		// = 3, so rows -3..3 are drawn.
		int half = getHeight() / itemHeight / 2 + 1;
		Paint.FontMetrics fm = itemsPaint.getFontMetrics();
		// Ascent is negative, so this moves the baseline down until the text's vertical middle
		// sits on y.
		float textOffset = -(fm.ascent + fm.descent) / 2f;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			// Cyclic rows wrap the same way setCurrentItem does; in non-cyclic mode, rows past
			// either end stay blank.
			if (isCyclic) {
				while (index < 0) {
					index += count;
				}
				index %= count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset;
			float distance = Math.abs(y - centerY);
			// setColor also sets alpha, so each row starts from its colour's own alpha and does
			// not keep the fade applied to the previous row.
			if (distance < itemHeight / 2f) {
				itemsPaint.setColor(VALUE_TEXT_COLOR);
			} else {
				// 离中间越远颜色越淡
				itemsPaint.setColor(ITEMS_TEXT_COLOR);
				// The fade grows linearly with distance over half the height plus one item, and
				// alpha never drops below 0.2. Example: height 360, item 72, divisor 252: distance
				// 72 gives alpha 182, and distance 216 gives 0.14, raised to 0.2, so alpha 51.
				float ratio = 1f - Math.min(1f, distance / (getHeight() / 2f + itemHeight));
				itemsPaint.setAlpha((int) (255 * Math.max(0.2f, ratio)));
			}
			canvas.drawText(text, centerX, y + textOffset, itemsPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			// Touches are consumed even with no adapter, but nothing moves.
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			// Keeps an enclosing scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// A release that the detector does not consume as a fling is snapped to the nearest item
		// here; a fling snaps when its animation ends.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	/**
	 * 滚动delta像素，超过一个条目高度时改变当前条目
	 */
	private void doScroll(int delta) {
		// A positive offset means the content moved down, toward earlier items, so whole items in
		// the offset are subtracted from currentItem. Example: item 72, currentItem 4, offset 150:
		// count 2, pos 2, and 6 remains.
		scrollingOffset += delta;
		int itemHeight = getItemHeight();
		int count = scrollingOffset / itemHeight;
		int pos = currentItem - count;
		int itemsCount = adapter.getItemsCount();
		if (isCyclic && itemsCount > 0) {
			while (pos < 0) {
				pos += itemsCount;
			}
			pos %= itemsCount;
		} else if (isScrollingPerformed) {
			if (pos < 0) {
				count = currentItem;
				pos = 0;
			} else if (pos >= itemsCount) {
				count = currentItem - itemsCount + 1;
				pos = itemsCount - 1;
			}
		} else {
			// Outside a gesture pos is only clamped to the ends; count is unchanged.
			pos = Math.max(pos, 0);
			pos = Math.min(pos, itemsCount - 1);
		}
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		} else {
			invalidate();
		}
		// Only the part below one item's height is kept, so rows stay drawn relative to the new
		// currentItem.
		scrollingOffset = offset - count * itemHeight;
		if (scrollingOffset > getHeight()) {
			// Offsets above the view height are folded to between one and two heights. Example:
			// height 360 and offset 800 give 440.
			scrollingOffset = scrollingOffset % getHeight() + getHeight();
		}
	}

	private SimpleOnGestureListener gestureListener = new SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// A touch during an animation stops the scroller and drops pending messages, so the
			// finger catches the wheel where it is.
			if (isScrollingPerformed) {
				scroller.forceFinished(true);
				clearMessages();
				return true;
			}
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			startScrolling();
			// distanceY is the previous Y minus the current Y; negating it makes a downward drag
			// positive, the same sign as scrollingOffset.
			doScroll((int) -distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			startScrolling();
			// The fling runs in a space where item k sits at k*itemHeight, starting from the
			// current item minus the offset. Example: item 3, height 72, offset 10 gives 206. The
			// bounds are the first and last item, or the whole int range when cyclic.
			lastScrollY = currentItem * getItemHeight() - scrollingOffset;
			int maxY = isCyclic ? 0x7FFFFFFF : (adapter.getItemsCount() - 1) * getItemHeight();
			int minY = isCyclic ? -maxY : 0;
			scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
			setNextMessage(MESSAGE_SCROLL);
			return true;
		}
	};

	private void setNextMessage(int message) {
		// Clearing first leaves at most one animation loop pending.
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	private void clearMessages() {
		animationHandler.removeMessages(MESSAGE_SCROLL);
		animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	private Handler animationHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			// A rising Y in fling space means later items, which is a negative offset, so the
			// delta is last minus current. Example: 206 to 230 gives -24.
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}
			// 快停下时直接结束
			if (Math.abs(currY - scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
				scroller.forceFinished(true);
			}
			// The loop repeats every 10 ms until the scroller finishes; then a fling goes on to
			// justify and a snap ends the scroll.
			if (!scroller.isFinished()) {
				animationHandler.sendEmptyMessageDelayed(msg.what, 10);
			} else if (msg.what == MESSAGE_SCROLL) {
				justify();
			} else {
				finishScrolling();
			}
		}
	};

	/**
	 * 滚动停下后对齐到最近的条目
	 */
	private void justify() {
		if (adapter == null) {
			return;
		}
		// startScroll below begins at 0, and the handler takes its deltas against lastScrollY.
		lastScrollY = 0;
		int offset = scrollingOffset;
		int itemHeight = getItemHeight();
		// A positive offset points toward the previous item, so the snap can move there only if
		// one exists; a negative offset needs a next item.
		boolean canMove = offset > 0 ? currentItem > 0 : currentItem < adapter.getItemsCount() - 1;
		// Past half an item, the target becomes the neighbour. Example: item 72, offset 50 becomes
		// -22; the scroller runs from 0 to -22, and doScroll(+22) brings the offset to 72, which
		// selects the previous item and leaves 0.
		if ((isCyclic || canMove) && Math.abs((float) offset) > (float) itemHeight / 2) {
			if (offset < 0) {
				offset += itemHeight;
			} else {
				offset -= itemHeight;
			}
		}
		// Offsets of 1px or less end at once without animating.
		if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
			scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
			setNextMessage(MESSAGE_JUSTIFY);
		} else {
			finishScrolling();
		}
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			notifyScrollingListenersAboutStart();
		}
	}

	private void finishScrolling() {
		// Zeroing the offset draws the selected item exactly in the frame.
		scrollingOffset = 0;
		if (isScrollingPerformed) {
			notifyScrollingListenersAboutEnd();
			isScrollingPerformed = false;
		}
		invalidate();
	}
}
