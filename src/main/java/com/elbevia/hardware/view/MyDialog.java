/*
 * Shows a confirm dialog from layout_my_dialog whose message can be assembled from three pieces,
 * with the middle piece drawn in the bg_orange color. The constructors only record texts, a
 * showCancel flag and an optional callback. onCreate, run when the dialog is first shown, sets the
 * buttons, title and message from those fields. The two constructors taking firstMsg and thirdMsg
 * also keep the Context, which StringFormatUtil needs to colour the text. Both buttons share one
 * listener that dispatches by view id to onOk or onCancel. Each of these dismisses the dialog and
 * then reports the result and bundle to the callback.
 */
package com.elbevia.hardware.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.StringFormatUtil;

public class MyDialog extends Dialog {

    /**
     * Defaults to true; when false, the cancel button and divider are hidden and key-up events are
     * swallowed.
     */
    private boolean showCancel = true;
    private String okMsg;
    private String cancelMsg;
    private String title;
    private String msg;
    /**
     * Optional; without it, both buttons just dismiss.
     */
    private MyAlertDialogUser user;
    /**
     * Returned as is in onResult; only the two bundle constructors set it.
     */
    private Bundle bundle;
    private String TAG = MyDialog.class.getSimpleName();
    private Context context;//用于填色部分文字
    /**
     * Text placed before msg; it switches onCreate to the coloured layout path when non-null.
     */
    private String firstMsg;
    /**
     * Text placed after msg; ignored when null or empty.
     */
    private String thirdMsg;


    /**
     * Resource ids become strings right away, and the title falls back to R.string.prompt.
     */
    public MyDialog(Context context, int msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(false);
    }

    public MyDialog(Context context, int title, int msg) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(false);
    }

    public MyDialog(Context context, int title, int msg,
                    Bundle bundle, boolean showCancel, MyAlertDialogUser user) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(false);
    }

    public MyDialog(Context context, String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        setCanceledOnTouchOutside(false);
    }

    /**
     * With no title set, onCreate hides the title view.
     */
    public MyDialog(Context context, String msg, MyAlertDialogUser user) {
        super(context);
        this.msg = msg;
        this.user = user;
        setCanceledOnTouchOutside(false);
    }

    public MyDialog(Context context, String title, String msg,
                    Bundle bundle, MyAlertDialogUser user, boolean showCancel) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(false);
    }

    public MyDialog(Context context, String title, String msg, String okMsg,
                    String cancelMsg, MyAlertDialogUser user) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.okMsg = okMsg;
        this.cancelMsg = cancelMsg;
        this.user = user;
        this.showCancel = true;
        setCanceledOnTouchOutside(false);
    }

    /**
     * The three-part constructor with custom labels; the cancel button is always shown.
     */
    public MyDialog(Context context, String title, String firstMsg, String msg, String thirdMsg,
                    String okMsg, String cancelMsg, MyAlertDialogUser user) {
        super(context);
        this.context = context;
        this.title = title;
        this.firstMsg = firstMsg;
        this.msg = msg;
        this.thirdMsg = thirdMsg;
        this.okMsg = okMsg;
        this.cancelMsg = cancelMsg;
        this.user = user;
        this.showCancel = true;
        setCanceledOnTouchOutside(false);
    }

    /**
     * The three-part constructor with one custom ok label; showCancel decides whether cancel
     * appears.
     */
    public MyDialog(Context context, String title, String firstMsg, String msg, String thirdMsg,
                    String okMsg, boolean showCancel, MyAlertDialogUser user) {
        super(context);
        this.context = context;
        this.title = title;
        this.firstMsg = firstMsg;
        this.msg = msg;
        this.thirdMsg = thirdMsg;
        this.okMsg = okMsg;
        this.user = user;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(false);
    }

    public MyDialog(Context context, String title, String msg,
                    String okMsg, boolean showCancel) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.okMsg = okMsg;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(false);
    }

    public MyDialog(Context context, String title, String msg,
                    String okMsg, boolean showCancel, MyAlertDialogUser user) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.okMsg = okMsg;
        this.user = user;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(false);
    }

    public MyDialog(Context context, String msg, String okMsg,
                    boolean showCancel, MyAlertDialogUser user) {
        super(context);
        this.msg = msg;
        this.okMsg = okMsg;
        this.user = user;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature requests must come before setContentView, so these two calls cannot swap.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_my_dialog);
        Button cancel = (Button) findViewById(R.id.btn_cancel);
        Button ok = (Button) findViewById(R.id.btn_ok);
        final TextView titleView = (TextView) findViewById(R.id.title);
        // The window title is not drawn under FEATURE_NO_TITLE; titleView shows the heading.
        setTitle(title);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_ok) {
                    onOk(v);
                } else if (v.getId() == R.id.btn_cancel) {
                    onCancel(v);
                }
            }
        };
        cancel.setOnClickListener(listener);
        ok.setOnClickListener(listener);
        // Labels that MatchUtil.isEmpty reports as empty keep the layout's button text.
        if (!MatchUtil.isEmpty(okMsg)) {
            ok.setText(okMsg);
        }
        if (!MatchUtil.isEmpty(cancelMsg)) {
            cancel.setText(cancelMsg);
        }
        Log.d(TAG, "title===>>" + title);
        // A title with no text collapses the title view entirely.
        if (!MatchUtil.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else
            titleView.setVisibility(View.GONE);
        if (showCancel) {

            cancel.setVisibility(View.VISIBLE);
        } else {
            // Without cancel, the divider is hidden too, so only the ok button shows.
            if (!MatchUtil.isEmpty(findViewById(R.id.line_tv))) {
                findViewById(R.id.line_tv).setVisibility(View.GONE);
            }
            cancel.setVisibility(View.GONE);
        }
        // The three-part message is built inside this branch, otherwise msg is shown as is. firstMsg can be non-null only through
        // the constructors that also store context, so context is never null here.
        if (firstMsg != null) {
            TextView msgView = (TextView) findViewById(R.id.alert_message);
            // If msg is empty, only firstMsg is shown and thirdMsg is dropped.
            if (!MatchUtil.isEmpty(msg)) {
                if (!MatchUtil.isEmpty(thirdMsg)) {
                    // Example: firstMsg "Pay ", msg "12.00" and thirdMsg " now?" give wholeStr
                    // "Pay 12.00 now?". The piece "12.00" is passed as the part to colour with
                    // R.color.bg_orange.
                    String wholeStr = firstMsg + msg + thirdMsg;
                    String tempStr = msg;
                    StringFormatUtil spanStr =
                            new StringFormatUtil(context, wholeStr, tempStr, R.color.bg_orange).fillColor();
                    // The result of fillColor().getResult() is what the TextView displays.
                    msgView.setText(spanStr.getResult());
                } else {
                    // With no thirdMsg the whole text is firstMsg + msg. For example, "Pay " +
                    // "12.00" gives "Pay 12.00" with "12.00" coloured.
                    msgView.setText(new StringFormatUtil(context, firstMsg + msg, msg,
                            R.color.bg_orange).fillColor().getResult());
                }
            } else {
                // firstMsg alone is shown as plain text, with no colouring.
                msgView.setText(firstMsg);
            }
        } else {
            ((TextView) findViewById(R.id.alert_message)).setText(msg);
        }
    }

    public void onOk(View v) {
        // The dialog is dismissed before the callback, so the callback runs with the dialog
        // already closed.
        dismiss();
        if (user != null) {
            user.onResult(true, bundle);
        }
    }

    public void onCancel(View v) {
        dismiss();
        if (user != null) {
            user.onResult(false, bundle);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning false keeps Dialog.onKeyUp from handling the back key, so a dialog with no
        // cancel button cannot be backed out of.
        if (!showCancel) {
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * confirm is true for the ok button and false for cancel.
     */
    public interface MyAlertDialogUser {
        public void onResult(boolean confirm, Bundle bundle);
    }

}
