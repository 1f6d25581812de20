package app.hardware.core.widget;

import android.content.Context;
import android.os.Bundle;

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

    public interface OnButtonClickListener {
        void onButtonClick(boolean isBtnLeft, Bundle data);
    }

    public interface Listener {
        void onResult(boolean isBtnLeft, Bundle extras);
    }
}
