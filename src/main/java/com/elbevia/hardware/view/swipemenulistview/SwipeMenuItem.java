/*
 * Holds the display settings for one slide-out button; SwipeMenuLayout reads them when it builds
 * the button view.
 */
package com.elbevia.hardware.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单里的一项（例如“删除”按钮）
 */
public class SwipeMenuItem {

    private Context mContext;
    private String title;
    private Drawable background;
    /**
     * Passed straight to TextView.setTextColor, so it is a color value; left unset it is 0.
     */
    private int titleColor;
    /**
     * A value of 0 or less keeps the TextView's default text size.
     */
    private int titleSize;
    /**
     * Used as the button's layout width and added into the row's total menu width, so an unset
     * width of 0 adds nothing to the menu.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * @return 标题字号，单位sp
     */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    /**
     * @return 宽度，单位px
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
