/*
 * Makes a ListView measure tall enough for all its rows, so the scroll container around it does
 * the scrolling.
 */
package com.elbevia.hardware.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView里的ListView：按全部内容的高度测量，不再自己滚动
 */
public class ListViewForScrollView extends ListView {

	public ListViewForScrollView(Context context) {
		super(context);
	}

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度用AT_MOST加最大值，让ListView把所有条目都量出来
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// A MeasureSpec keeps the mode in its top two bits, so MAX_VALUE >> 2 is the largest size
		// that fits; under AT_MOST, ListView sums every row's height up to that bound.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
