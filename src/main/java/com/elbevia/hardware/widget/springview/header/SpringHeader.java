/*
 * A centred label reading "正在刷新…" with 12dp padding on every side, for use as a refresh header
 * view.
 */
package com.elbevia.hardware.widget.springview.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * SpringView 的刷新头部：一行“正在刷新…”
 */
public class SpringHeader extends TextView {

    public SpringHeader(Context context) {
        super(context);
        setText("正在刷新…");
        setTextColor(0xFF666666);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }
}
