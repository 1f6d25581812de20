package com.elbevia.hardware.widget.springview.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * SpringView 的头部：刷新时显示“正在刷新...”
 */
public class SpringHeader extends TextView {

    public SpringHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setText("正在刷新...");
    }
}
