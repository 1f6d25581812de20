/*
 * Stand-in for BaseRecyclerViewAdapterHelper's load-more footer (the library is not served): the
 * adapter here shows no footer row, so this carries nothing.
 */
package com.chad.library.adapter.base.loadmore;

public class SimpleLoadMoreView {
}
