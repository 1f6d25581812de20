/*
 * Adapts MyAlertDialog to three listener shapes and adds an optional confirm mode. The button-text
 * constructors wrap the listener in a MyAlertDialogUser that passes the boolean and bundle on
 * unchanged; an OnResultListener already is one and goes straight through. The theme constructor
 * builds a dialog with no user. setOnConfirm or setOnConfirmRes then stores a title, message and
 * OK handler for onCreate and onOk to use, so title and message must be set before the dialog is
 * first shown.
 */
package app.hardware.core.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.view.MyAlertDialog;

/**
 * 确认对话框：左按钮回调 true，右按钮回调 false
 */
public class ConfirmDialog extends MyAlertDialog {

    public ConfirmDialog(Context context, String title, String content, String leftText, String rightText,
                         final OnButtonClickListener listener) {
        super(context, title, content, leftText, rightText, new MyAlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                // The listener is only used when a result arrives, so a null one fails at that
                // point rather than at construction.
                listener.onButtonClick(confirm, bundle);
            }
        });
    }

    /**
     * showRight 为 false 时只有左按钮
     */
    public ConfirmDialog(Context context, String title, String content, String leftText, boolean showRight,
                         final OnButtonClickListener listener) {
        super(context, title, content, leftText, showRight, new MyAlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                listener.onButtonClick(confirm, bundle);
            }
        });
    }

    public ConfirmDialog(Context context, String title, String content, String leftText, String rightText,
                         final Listener listener) {
        super(context, title, content, leftText, rightText, new MyAlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                listener.onResult(confirm, bundle);
            }
        });
    }

    /** 确认框：标题、内容和确定按钮由 setOnConfirm / setOnConfirmRes 给出，取消按钮关闭 */
    public ConfirmDialog(Context context, int theme) {
        super(context, null, (MyAlertDialogUser) null);
    }

    public void setOnConfirm(View.OnClickListener listener, int title, String message) {
        // title is a string resource id resolved here; message is used as given.
        setConfirm(listener, getContext().getString(title), message);
    }

    protected void setConfirm(View.OnClickListener listener, String title, String message) {
        confirmListener = listener;
        confirmTitle = title;
        confirmMessage = message;
    }

    public void setOnConfirmRes(View.OnClickListener listener, int title, int message) {
        // Both ids become text: message here, and title inside setOnConfirm.
        setOnConfirm(listener, title, getContext().getString(message));
    }

    public void setOnConfirmRes(View.OnClickListener listener, int title, String message) {
        setOnConfirm(listener, title, message);
    }

    private View.OnClickListener confirmListener;
    private String confirmTitle;
    private String confirmMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message decides: without a setOnConfirm call, confirmMessage stays null and the
        // title and message views are left as MyAlertDialog set them.
        if (confirmMessage != null) {
            TextView title = (TextView) findViewById(R.id.title);
            title.setText(confirmTitle);
            title.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.alert_message)).setText(confirmMessage);
        }
    }

    @Override
    public void onOk(View v) {
        // A stored confirm handler replaces MyAlertDialog's OK handling entirely; super.onOk runs
        // only when no handler was set.
        if (confirmListener != null) {
            confirmListener.onClick(v);
        } else {
            super.onOk(v);
        }
    }

    /** 只有一个按钮（showRight 为 false）时的结果回调 */
    public ConfirmDialog(Context context, String title, String content, String leftText, boolean showRight,
                         OnResultListener listener) {
        super(context, title, content, leftText, showRight, listener);
    }

    public interface OnResultListener extends MyAlertDialogUser {
    }

    /**
     * OnButtonClickListener and Listener have the same method shape and each has its own
     * constructor overload, so a lambda passed to them would be ambiguous.
     */
    public interface OnButtonClickListener {
        void onButtonClick(boolean isBtnLeft, Bundle data);
    }

    public interface Listener {
        void onResult(boolean isBtnLeft, Bundle extras);
    }
}
