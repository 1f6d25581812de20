/*
 * A swipe-menu list that measures to the full height of all its rows, for use inside a scrolling
 * parent.
 */
package com.elbevia.hardware.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elbevia.hardware.view.swipemenulistview.SwipeMenuListView;

/**
 * 放在ScrollView里的侧滑菜单列表：按全部内容的高度测量，不再自己滚动
 */
public class NoRollSwipeMenuListView extends SwipeMenuListView {

	public NoRollSwipeMenuListView(Context context) {
		super(context);
	}

	public NoRollSwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoRollSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 leaves the top two MeasureSpec bits free for the mode, and AT_MOST with
		// that size lets the list report the summed height of every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
