package com.elbevia.hardware.widget;

import android.content.Context;
import android.view.View;

import app.hardware.core.widget.ConfirmDialog;

/**
 * 提示框：确认（取消、确定）或只提示，标题默认“提示”
 */
public class MessageDialog extends ConfirmDialog {

    public static final String DEFAULT_TITLE = "提示";
    public static final int TYPE_ALERT = 1;

    public MessageDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setConfirmContent(View.OnClickListener listener, int title, String message) {
        setOnConfirm(listener, title, message);
    }

    public void setTipContent(View.OnClickListener listener, String title, int message) {
        setConfirm(listener, title, getContext().getString(message));
    }

    public void setContent(View.OnClickListener listener, int type, int message) {
        setTipContent(listener, DEFAULT_TITLE, message);
    }
}
