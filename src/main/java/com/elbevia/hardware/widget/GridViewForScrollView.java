/*
 * A GridView that measures to the full height of all its rows, so it can sit inside a ScrollView
 * without its own scrolling.
 */
package com.elbevia.hardware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重写这个方法去修改测量的 widthMeasureSpec 和heightMeasureSpec
        //第一个参数控制大小，第二个参数控制模式。
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
