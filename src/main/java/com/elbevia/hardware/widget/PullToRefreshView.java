/*
 * Wraps a scrollable child (an AdapterView or ScrollView) between an inflated header and footer,
 * so the user can drag the content down to reveal the header or up to reveal the footer and
 * trigger a refresh. All motion comes from changing the header's top margin: the margin rests at
 * -headerHeight, is 0 when the header is fully shown, and is -(headerHeight + footerHeight) when
 * the footer is fully shown. onInterceptTouchEvent decides whether a vertical drag starts at a
 * list edge and records pullDirection. onTouchEvent then moves the margin through moveHeader and
 * updates the hints, and on release either snaps back or enters REFRESHING and calls the matching
 * listener. The owner must call onHeaderRefreshComplete or onFooterRefreshComplete to leave
 * REFRESHING.
 */
package com.elbevia.hardware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elbevia.hardware.R;

import java.text.SimpleDateFormat;

/**
 * 自定义LinearLayout实现下拉刷新，上拉加载效果
 */
@SuppressWarnings({ "deprecation", "unused" })
public class PullToRefreshView extends LinearLayout {
	public static final String TAG = PullToRefreshView.class.getSimpleName();
	// 头部和底部的View
	public View headerView, footerView;
	// downY holds the raw screen Y of the previous touch event, and headerHeight and footerHeight
	// are measured once at inflation. pullDirection starts at 0, which equals PULL_UP_STATE, until
	// an intercepted drag sets it.
	public int downY, headerHeight, footerHeight, pullDirection;
	public ImageView headerArrow, footerArrow;
	// 下拉或上拉的文本提示
	public TextView headerText, footerText;
	public TextView lastUpdatedText;
	public ProgressBar headerProgress, footerProgress;
	// Both start at 0, which matches none of the state constants below. Dragging sets
	// PULL_TO_REFRESH or RELEASE_TO_REFRESH, release may set REFRESHING, and only the matching
	// complete method leaves REFRESHING.
	public int headerState, footerState;
	private static final int PULL_TO_REFRESH = 2; // 拉动刷新状态 2
	private static final int RELEASE_TO_REFRESH = 3; // 松开刷新状态 3
	private static final int REFRESHING = 4; // 正在刷新状态 4
	private static final int PULL_UP_STATE = 0; // 上拉状态
	private static final int PULL_DOWN_STATE = 1; // 下拉状态
	public FooterRefreshListener footerListener;
	public HeaderRefreshListener headerListener;
	public RotateAnimation flipUpAnimation, flipDownAnimation; // 向上、下的反转动画
	public boolean locked = true; // 为false时不处理滑动
	public boolean pullUpEnabled = true; // 是否允许上拉
	public boolean pullDownEnabled = true; // 是否允许下拉
	public LayoutInflater inflater; // LayoutInflater对象
	public AdapterView<?> adapterView;
	public ScrollView scrollView;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initView runs before any XML children are added, so the header becomes child 0 and sits
		// above the content.
		initView();
	}

	public PullToRefreshView(Context context) {
		super(context);
		initView();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// footerView
		footerView = inflater.inflate(R.layout.pull_to_refresh_footer, this, false);
		footerArrow = (ImageView) footerView.findViewById(R.id.footer_arrow);
		footerText = (TextView) footerView.findViewById(R.id.footer_hint_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progressbar);
		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, footerHeight);
		addView(footerView, params);

		// At least three children are required: the header, at least one content view from XML,
		// and the footer.
		int childCount = getChildCount();
		if (childCount < 3)
			throw new IllegalArgumentException(
					"this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		// Stops before the last child so the footer is skipped; if several AdapterViews or
		// ScrollViews are present, the last one found is kept.
		for (int i = 0; i < childCount - 1; i++) {
			View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) view;
			}

			if (view instanceof ScrollView) {
				scrollView = (ScrollView) view;
			}
		}

		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}
	}

	// 拦截事件，阻止向子视图传递
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = false;
		// Raw screen Y is not shifted by the margin changes that move the content, so differences
		// against downY measure the finger alone.
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - downY;
			// While either end is REFRESHING nothing is intercepted, so the children keep
			// receiving the moves.
			if (headerState != REFRESHING && footerState != REFRESHING) {

				if (adapterView != null) {
					// 下拉
					if (deltaY > 0 && pullDownEnabled) {
						View child = adapterView.getChildAt(0);
						// Returning here also skips the ScrollView check below.
						if (child == null) {
							// 如果mAdapterView中没有数据,不拦截
							return false;
						}
						// A pull-down starts only when item 0 is the first visible item and its
						// top is not above the list's top edge, i.e. the list is at its start.
						if (adapterView.getFirstVisiblePosition() == 0 && child.getTop() >= 0) {
							// 第一个元素已经完全显示，可以下拉，拦截
							intercept = true;
							pullDirection = PULL_DOWN_STATE;
						}

					} // 上拉
					else if (deltaY < 0 && pullUpEnabled) {
						View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
						if (lastChild == null) {
							// 如果mAdapterView中没有数据,不拦截
							return false;
						}

						// A pull-up starts only when the last adapter position is visible and its
						// bottom lies within this layout's height; with getHeight() 800, a last
						// child ending at 790 qualifies and one ending at 820 does not.
						if (lastChild.getBottom() <= getHeight()
								&& adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
							// 最后一个Item已经完全显示，可以上拉，拦截
							intercept = true;
							pullDirection = PULL_UP_STATE;
						}
					}
				}

				// The ScrollView is checked only if the AdapterView branch did not already
				// intercept.
				if (!intercept && scrollView != null) {
					View scrollViewChild = scrollView.getChildAt(0);

					if (deltaY > 0 && scrollView.getScrollY() == 0 && pullDownEnabled) {
						intercept = true;
						pullDirection = PULL_DOWN_STATE;
					} else if (deltaY < 0 && pullUpEnabled) {
						int scrollViewChildHeight = scrollViewChild.getMeasuredHeight();
						int selfHeight = getHeight();

						// Example: child height 2000, scrollY 1200 and this layout's height 800
						// give 2000 <= 2000, so a pull-up begins.
						if (scrollViewChildHeight <= scrollView.getScrollY() + selfHeight) {
							intercept = true;
							pullDirection = PULL_UP_STATE;
						}
					}
				}
			}
			break;
		}
		if (intercept)
			return true;
		return false;
	}

	// 处理下拉和上拉的滑动事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When locked is false every event is consumed here without moving the header or changing
		// any state.
		if (!locked) {
			new StringBuilder("mLock==").append(locked).toString();
			return true;
		}

		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			// Because downY is reset to the current Y after each move, deltaY is the distance
			// since the previous event, not since ACTION_DOWN.
			int deltaY = y - downY;

			if (pullDirection == PULL_DOWN_STATE) {
				// The returned margin picks the hint: 0 or more means the header is fully shown,
				// so releasing will refresh; between -headerHeight and 0 it is only partly shown
				// and the hint returns to pull.
				int moveY = moveHeader(deltaY);

				if (moveY >= 0 && headerState != RELEASE_TO_REFRESH) {
					headerText.setText(R.string.pull_to_refresh_release_label);
					lastUpdatedText.setVisibility(View.VISIBLE);
					headerArrow.clearAnimation();
					headerArrow.startAnimation(flipUpAnimation);
					headerState = RELEASE_TO_REFRESH;
				} else if (moveY < 0 && moveY > -headerHeight) {
					headerArrow.clearAnimation();
					headerArrow.startAnimation(flipUpAnimation);
					headerText.setText(R.string.pull_to_refresh_pull_label);
					headerState = PULL_TO_REFRESH;
				}
			} else if (pullDirection == PULL_UP_STATE) {

				// A pull-up also works through the header margin: pushing it below -headerHeight
				// lifts the content and brings the footer up into view.
				int moveY = moveHeader(deltaY);

				// With heights 100 and 80, a margin of -180 switches the footer hint to release,
				// while -150 keeps it at pull.
				if (Math.abs(moveY) >= headerHeight + footerHeight && footerState != RELEASE_TO_REFRESH) {
					footerText.setText(R.string.pull_to_refresh_footer_release_label_text);
					footerArrow.clearAnimation();
					footerArrow.startAnimation(flipUpAnimation);
					footerState = RELEASE_TO_REFRESH;
				} else if (Math.abs(moveY) < headerHeight + footerHeight) {
					footerArrow.clearAnimation();
					footerArrow.startAnimation(flipUpAnimation);
					footerText.setText(R.string.pull_to_refresh_footer_pull_label_text);
					footerState = PULL_TO_REFRESH;
				}

			}
			downY = y;
			return super.onTouchEvent(event);
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// On release the final header margin alone decides whether a refresh starts.
			int marginTop = getHeaderTopMargin();

			if (pullDirection == PULL_DOWN_STATE) {
				// The header was pulled fully into view, so the margin snaps to 0 to keep it shown
				// and the progress bar replaces the arrow; a shorter pull hides the header again
				// at -headerHeight.
				if (marginTop >= 0) {
					headerState = REFRESHING;
					setHeaderTopMargin(0);
					headerArrow.setVisibility(View.GONE);
					headerArrow.clearAnimation();
					headerArrow.setImageDrawable(null);
					headerProgress.setVisibility(View.VISIBLE);
					headerText.setText(R.string.pull_to_refresh_refreshing_label);
					if (headerListener != null)
						headerListener.onHeaderRefresh(this);

				} else {
					setHeaderTopMargin(-headerHeight);
				}
			} else if (pullDirection == PULL_UP_STATE) {

				// The footer follows the same rule: at or beyond -(headerHeight + footerHeight)
				// the margin is pinned there so the footer stays visible while loading, and a
				// shorter pull returns to -headerHeight.
				if (Math.abs(marginTop) >= headerHeight + footerHeight) {
					footerState = REFRESHING;
					setHeaderTopMargin(-(headerHeight + footerHeight));
					footerArrow.setVisibility(View.GONE);
					footerArrow.clearAnimation();
					footerArrow.setImageDrawable(null);
					footerProgress.setVisibility(View.VISIBLE);
					footerText.setText(R.string.pull_to_refresh_footer_refreshing_label_text);
					if (footerListener != null)
						footerListener.onFooterRefresh(this);

				} else {
					setHeaderTopMargin(-headerHeight);
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	// Does nothing unless the footer is REFRESHING; otherwise it restores the rest margin and the
	// arrow image that was cleared at release.
	public void onFooterRefreshComplete() {
		if (footerState == REFRESHING) {
			setHeaderTopMargin(-headerHeight);
			footerArrow.setVisibility(View.VISIBLE);
			footerArrow.setImageResource(R.drawable.indicator_arrow_up);
			footerText.setText(R.string.pull_to_refresh_footer_pull_label_text);
			footerProgress.setVisibility(View.GONE);
			footerState = PULL_TO_REFRESH;
		}
	}

	// Acts only while the header is REFRESHING: it hides the header, restores the cleared arrow,
	// and writes the current time into the last-updated line.
	public void onHeaderRefreshComplete() {
		if (headerState == REFRESHING) {
			setHeaderTopMargin(-headerHeight);
			headerArrow.setVisibility(View.VISIBLE);
			headerArrow.setImageResource(R.drawable.indicator_arrow);
			headerText.setText(R.string.pull_to_refresh_pull_label);
			headerProgress.setVisibility(View.GONE);
			lastUpdatedText.setText(
					getResources().getString(R.string.pull_to_refresh_header_hint_loading) + getLastUpdateTime());
			headerState = PULL_TO_REFRESH;
		}
	}

	public void getLock() {
		this.locked = true;
	}

	public void setLock(boolean locked) {
		this.locked = locked;
	}

	// Formats the current time with the default locale as year-month-day and 24-hour
	// hours:minutes:seconds.
	private String getLastUpdateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(Long.valueOf(System.currentTimeMillis()));
	}

	public void setOnHeaderRefreshListener(HeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(FooterRefreshListener listener) {
		footerListener = listener;
	}

	public void setPullUpLock(boolean pullUpEnabled) {
		this.pullUpEnabled = pullUpEnabled;
	}

	public void setPullDownLock(boolean pullDownEnabled) {
		this.pullDownEnabled = pullDownEnabled;
	}

	public interface HeaderRefreshListener {
		public void onHeaderRefresh(PullToRefreshView refreshView);
	}

	public interface FooterRefreshListener {
		public void onFooterRefresh(PullToRefreshView refreshView);
	}

	// The names the view-package callers implement; each is the listener above.
	public interface OnHeaderRefreshListener extends HeaderRefreshListener {
	}

	public interface OnFooterRefreshListener extends FooterRefreshListener {
	}

	// Called from each constructor before layout, so the header must be measured by hand with
	// measureView to learn its height.
	public final void initView() {
		// Each animation turns the arrow half a turn around its centre in 250 ms, and fill-after
		// holds the final angle.
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(250);
		flipDownAnimation.setFillAfter(true);
		inflater = LayoutInflater.from(getContext());
		headerView = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
		headerArrow = (ImageView) headerView.findViewById(R.id.header_arrow);
		headerText = (TextView) headerView.findViewById(R.id.header_hint_text);
		lastUpdatedText = (TextView) headerView.findViewById(R.id.header_hint_last_updated);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.header_progressbar);
		setLastUpdated(getLastUpdateTime());
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, headerHeight);
		// A negative top margin equal to the header's height places it fully above the visible
		// area; every snap-back returns to this rest position.
		params.topMargin = -headerHeight;
		addView(headerView, params);
	}

	private void setLastUpdated(CharSequence lastUpdated) {
		if (lastUpdated != null) {
			lastUpdatedText.setVisibility(View.VISIBLE);
			lastUpdatedText.setText(getResources().getString(R.string.pull_to_refresh_header_hint_loading) + lastUpdated);
		} else {
			lastUpdatedText.setVisibility(View.GONE);
		}
	}

	// Measures a view that has not been laid out yet, so its measured height is available right
	// after inflation.
	public final void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is UNSPECIFIED, so a fixed layout width is used exactly and match or
		// wrap widths are left unconstrained.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A positive layout height is used exactly; match_parent and wrap_content are negative
		// constants, so they measure with no height limit.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private int getHeaderTopMargin() {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		return params.topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
		invalidate();
	}

	// Moves the header by 30% of the finger movement and returns the new margin; margin -100 with
	// deltaY 50 gives -100 + 15 = -85.
	public final int moveHeader(int deltaY) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		// 按0.3的系数移动头部
		float newTopMargin = params.topMargin + deltaY * 0.3f;
		// Returns the margin unchanged in two cases: a downward move during a pull-up while the
		// margin's magnitude is at most headerHeight, or an upward move during a pull-down while
		// it is at least headerHeight. With headerHeight 100 and margin -100, a pull-down move
		// with deltaY -20 therefore stays at rest.
		if (deltaY > 0 && pullDirection == PULL_UP_STATE && Math.abs(params.topMargin) <= headerHeight)
			return params.topMargin;
		if (deltaY < 0 && pullDirection == PULL_DOWN_STATE && Math.abs(params.topMargin) >= headerHeight)
			return params.topMargin;

		// The cast truncates toward zero: from -100, deltaY 3 gives -99.1 and stores -99, while
		// deltaY -3 gives -100.9 and stores -100.
		params.topMargin = (int) newTopMargin;
		headerView.setLayoutParams(params);
		invalidate();
		return params.topMargin;
	}
}
