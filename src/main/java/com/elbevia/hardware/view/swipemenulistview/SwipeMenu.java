/*
 * Holds the ordered list of menu items that a SwipeMenuCreator fills for one row; the row layout
 * reads it to build its buttons.
 */
package com.elbevia.hardware.view.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表一行的侧滑菜单：由SwipeMenuCreator往里面添加菜单项
 */
public class SwipeMenu {

    private Context mContext;
    /**
     * Insertion order sets both the left-to-right button order and the index passed to menu click
     * callbacks.
     */
    private List<SwipeMenuItem> mItems;

    public SwipeMenu(Context context) {
        mContext = context;
        mItems = new ArrayList<SwipeMenuItem>();
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, so changes through it affect this menu.
        return mItems;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return mItems.get(index);
    }
}
