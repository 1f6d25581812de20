/*
 * Lets a GridView show full-width header rows above its items by wrapping the caller's adapter.
 * Each header is placed in a container that measures to the grid's inner width. The wrapper gives
 * every header one row of positions: the header in the first column, invisible placeholders in the
 * others, then the wrapped adapter's items shifted by headers times columns. Headers and the
 * wrapper share one list, so adding a header after setAdapter needs only a change notification.
 * onMeasure keeps the wrapper's column count equal to the grid's.
 */
package com.elbevia.hardware.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * 可以添加头部的GridView：头部占满一整行，放在所有条目的前面。
 * 头部要在setAdapter之前添加。
 */
public class HeaderGridView extends GridView {

	/**
	 * 一个头部：头部控件和包着它的占满整行的容器
	 */
	private static class FixedViewInfo {
		public View view;
		public ViewGroup viewContainer;
		public Object data;
		public boolean isSelectable;
	}

	/**
	 * This list is passed by reference to the wrapper adapter, so headers added later show up in
	 * its counts.
	 */
	private ArrayList<FixedViewInfo> mHeaderViewInfos = new ArrayList<FixedViewInfo>();

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The column count can change during measuring, so the wrapper is updated afterwards; a
		// changed count triggers its change notification.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderViewGridAdapter) {
			((HeaderViewGridAdapter) adapter).setNumColumns(getNumColumns());
		}
	}

	/**
	 * 添加头部
	 */
	public void addHeaderView(View v) {
		addHeaderView(v, null, true);
	}

	/**
	 * 添加头部
	 *
	 * @param v 头部控件
	 * @param data 该位置getItem返回的数据
	 * @param isSelectable 头部能否被点击
	 */
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		ListAdapter adapter = getAdapter();
		// Headers may be added before setAdapter, or after it if setAdapter wrapped the adapter. A
		// grid that got its adapter while it had no headers holds a plain adapter and throws here.
		if (adapter != null && !(adapter instanceof HeaderViewGridAdapter)) {
			throw new IllegalStateException(
					"Cannot add header view to grid -- setAdapter has already been called.");
		}
		FixedViewInfo info = new FixedViewInfo();
		FrameLayout fl = new FullWidthFixedViewLayout(getContext());
		fl.addView(v);
		info.view = v;
		info.viewContainer = fl;
		info.data = data;
		info.isSelectable = isSelectable;
		mHeaderViewInfos.add(info);
		if (adapter != null) {
			((HeaderViewGridAdapter) adapter).notifyDataSetChanged();
		}
	}

	public int getHeaderViewCount() {
		return mHeaderViewInfos.size();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mHeaderViewInfos.size() > 0) {
			HeaderViewGridAdapter hadapter = new HeaderViewGridAdapter(mHeaderViewInfos, adapter);
			int numColumns = getNumColumns();
			// Counts below 2 are left at the wrapper's default of 1; onMeasure supplies the
			// measured value later.
			if (numColumns > 1) {
				hadapter.setNumColumns(numColumns);
			}
			super.setAdapter(hadapter);
		} else {
			super.setAdapter(adapter);
		}
	}

	/**
	 * 头部的容器：宽度取整个GridView的宽度，而不是一列的宽度
	 */
	private class FullWidthFixedViewLayout extends FrameLayout {
		public FullWidthFixedViewLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int targetWidth = HeaderGridView.this.getMeasuredWidth()
					- HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			// Keeps the parent's measure mode but replaces the size with the grid's width minus
			// its horizontal padding, so the header spans all columns instead of one cell.
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(targetWidth,
					MeasureSpec.getMode(widthMeasureSpec));
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * 包装原来的adapter：每个头部占一行（头部放在第一列，其余列放不可见的占位控件），后面才是原来的条目
	 */
	private static class HeaderViewGridAdapter implements WrapperListAdapter, Filterable {

		private final DataSetObservable mDataSetObservable = new DataSetObservable();
		private final ListAdapter mAdapter;
		private int mNumColumns = 1;
		private ArrayList<FixedViewInfo> mHeaderViewInfos;
		private boolean mAreAllFixedViewsSelectable;
		private final boolean mIsFilterable;

		public HeaderViewGridAdapter(ArrayList<FixedViewInfo> headerViewInfos, ListAdapter adapter) {
			mAdapter = adapter;
			mIsFilterable = adapter instanceof Filterable;
			mHeaderViewInfos = headerViewInfos;
			// Computed once here, from the headers present at construction.
			mAreAllFixedViewsSelectable = areAllFixedViewsSelectable(mHeaderViewInfos);
		}

		public int getHeadersCount() {
			return mHeaderViewInfos.size();
		}

		@Override
		public boolean isEmpty() {
			return (mAdapter == null || mAdapter.isEmpty()) && getHeadersCount() == 0;
		}

		public void setNumColumns(int numColumns) {
			if (numColumns < 1) {
				return;
			}
			// Notifies only on a real change, so the call made on every onMeasure pass does not
			// repeat notifications.
			if (mNumColumns != numColumns) {
				mNumColumns = numColumns;
				notifyDataSetChanged();
			}
		}

		private boolean areAllFixedViewsSelectable(ArrayList<FixedViewInfo> infos) {
			if (infos != null) {
				for (FixedViewInfo info : infos) {
					if (!info.isSelectable) {
						return false;
					}
				}
			}
			return true;
		}

		@Override
		public int getCount() {
			if (mAdapter != null) {
				// For example, 2 headers in 3 columns with 10 items gives 2*3 + 10 = 16 positions.
				return getHeadersCount() * mNumColumns + mAdapter.getCount();
			} else {
				return getHeadersCount() * mNumColumns;
			}
		}

		@Override
		public boolean areAllItemsEnabled() {
			if (mAdapter != null) {
				return mAreAllFixedViewsSelectable && mAdapter.areAllItemsEnabled();
			} else {
				return true;
			}
		}

		@Override
		public boolean isEnabled(int position) {
			int numHeadersAndPlaceholders = getHeadersCount() * mNumColumns;
			if (position < numHeadersAndPlaceholders) {
				// Only the first-column cell of a header row can be enabled, and only if its
				// header was added as selectable; placeholders are always disabled.
				return (position % mNumColumns == 0)
						&& mHeaderViewInfos.get(position / mNumColumns).isSelectable;
			}
			final int adjPosition = position - numHeadersAndPlaceholders;
			if (mAdapter != null && adjPosition < mAdapter.getCount()) {
				return mAdapter.isEnabled(adjPosition);
			}
			throw new ArrayIndexOutOfBoundsException(position);
		}

		@Override
		public Object getItem(int position) {
			int numHeadersAndPlaceholders = getHeadersCount() * mNumColumns;
			if (position < numHeadersAndPlaceholders) {
				if (position % mNumColumns == 0) {
					// With 3 columns, position 3 is header 1 (3/3) in column 0 and returns its
					// data, position 4 is a placeholder and gives null, and position 6 is wrapped
					// item 0.
					return mHeaderViewInfos.get(position / mNumColumns).data;
				}
				return null;
			}
			final int adjPosition = position - numHeadersAndPlaceholders;
			if (mAdapter != null && adjPosition < mAdapter.getCount()) {
				return mAdapter.getItem(adjPosition);
			}
			throw new ArrayIndexOutOfBoundsException(position);
		}

		@Override
		public long getItemId(int position) {
			int numHeadersAndPlaceholders = getHeadersCount() * mNumColumns;
			if (mAdapter != null && position >= numHeadersAndPlaceholders) {
				int adjPosition = position - numHeadersAndPlaceholders;
				if (adjPosition < mAdapter.getCount()) {
					return mAdapter.getItemId(adjPosition);
				}
			}
			// Header and placeholder positions, and positions beyond the items, report id -1.
			return -1;
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter != null && mAdapter.hasStableIds();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int numHeadersAndPlaceholders = getHeadersCount() * mNumColumns;
			if (position < numHeadersAndPlaceholders) {
				View headerViewContainer = mHeaderViewInfos.get(position / mNumColumns).viewContainer;
				// The same container object is returned on every call for a header, so it is never
				// built from convertView.
				if (position % mNumColumns == 0) {
					return headerViewContainer;
				} else {
					// 占位控件，和头部一样高，不可见
					if (convertView == null) {
						convertView = new View(parent.getContext());
					}
					convertView.setVisibility(View.INVISIBLE);
					// Matches the header's current laid-out height so the row is no shorter than
					// the header.
					convertView.setMinimumHeight(headerViewContainer.getHeight());
					return convertView;
				}
			}
			final int adjPosition = position - numHeadersAndPlaceholders;
			if (mAdapter != null && adjPosition < mAdapter.getCount()) {
				return mAdapter.getView(adjPosition, convertView, parent);
			}
			throw new ArrayIndexOutOfBoundsException(position);
		}

		@Override
		public int getItemViewType(int position) {
			int numHeadersAndPlaceholders = getHeadersCount() * mNumColumns;
			if (position < numHeadersAndPlaceholders) {
				// 头部和占位控件不参与复用
				return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
			}
			if (mAdapter != null) {
				int adjPosition = position - numHeadersAndPlaceholders;
				if (adjPosition < mAdapter.getCount()) {
					return mAdapter.getItemViewType(adjPosition);
				}
			}
			// ITEM_VIEW_TYPE_IGNORE for positions past the items tells the grid not to recycle
			// that view.
			return AdapterView.ITEM_VIEW_TYPE_IGNORE;
		}

		@Override
		public int getViewTypeCount() {
			if (mAdapter != null) {
				// Headers need no type of their own because the header-or-footer type lies outside
				// the counted types.
				return mAdapter.getViewTypeCount();
			}
			return 1;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers are attached both to this wrapper, for header and column changes, and to
			// the wrapped adapter, for item changes, so either kind of change reaches the grid.
			mDataSetObservable.registerObserver(observer);
			if (mAdapter != null) {
				mAdapter.registerDataSetObserver(observer);
			}
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mDataSetObservable.unregisterObserver(observer);
			if (mAdapter != null) {
				mAdapter.unregisterDataSetObserver(observer);
			}
		}

		@Override
		public Filter getFilter() {
			if (mIsFilterable) {
				// The cast is guarded by mIsFilterable, taken from the wrapped adapter at
				// construction; otherwise there is no filter.
				return ((Filterable) mAdapter).getFilter();
			}
			return null;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return mAdapter;
		}

		public void notifyDataSetChanged() {
			mDataSetObservable.notifyChanged();
		}
	}
}
