/*
 * Shows a modal confirm dialog. The constructors only store texts, a showCancel flag and an
 * optional callback. When the dialog is first shown, onCreate inflates layout_alert_dialog and
 * copies the stored values into its views, so every field must be set before show(). Both buttons
 * share one click listener that routes by view id to onOk or onCancel. Each of these dismisses the
 * dialog and then reports the choice, with the stored bundle, to the MyAlertDialogUser if one was
 * given. showCancel also decides whether key-up events reach the base Dialog.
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

public class MyAlertDialog extends Dialog {

    /**
     * Defaults to true, so constructors without the flag keep the cancel button visible and leave
     * key handling to Dialog.
     */
    private boolean showCancel = true;
    /**
     * When okMsg or cancelMsg is null or empty per MatchUtil.isEmpty, the button keeps the label
     * from the layout.
     */
    private String okMsg;
    private String cancelMsg;
    /**
     * Stays null in the constructors that take no title and do not load R.string.prompt; onCreate
     * then hides the title view.
     */
    private String title;
    private String msg;
    /**
     * May be null; the buttons then only dismiss the dialog.
     */
    private MyAlertDialogUser user;
    /**
     * Only two constructors set this; it is handed back to onResult unchanged, otherwise as null.
     */
    private Bundle bundle;
    private String TAG = MyAlertDialog.class.getSimpleName();

    /**
     * Resource ids are resolved to strings here, at construction, and the title falls back to
     * R.string.prompt.
     */
    public MyAlertDialog(Context context, int msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(false);
    }

    public MyAlertDialog(Context context, int title, int msg) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(false);
    }

    public MyAlertDialog(Context context, int title, int msg,
                         Bundle bundle, boolean showCancel, MyAlertDialogUser user) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(false);
    }

    public MyAlertDialog(Context context, String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        setCanceledOnTouchOutside(false);
    }

    /**
     * No title is assigned, so the dialog shows only the message and buttons.
     */
    public MyAlertDialog(Context context, String msg, MyAlertDialogUser user) {
        super(context);
        this.msg = msg;
        this.user = user;
        setCanceledOnTouchOutside(false);
    }

    public MyAlertDialog(Context context, String title, String msg,
                         Bundle bundle, MyAlertDialogUser user, boolean showCancel) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Custom button labels always come with a visible cancel button, since showCancel is forced to
     * true.
     */
    public MyAlertDialog(Context context, String title, String msg, String okMsg,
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

    public MyAlertDialog(Context context, String title, String msg,
                         String okMsg, boolean showCancel) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.okMsg = okMsg;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(false);
    }

    public MyAlertDialog(Context context, String title, String msg,
                         String okMsg, boolean showCancel, MyAlertDialogUser user) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.okMsg = okMsg;
        this.user = user;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(false);
    }

    public MyAlertDialog(Context context, String msg, String okMsg,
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
        // The framework requires feature requests before setContentView, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_alert_dialog);
        Button cancel = (Button) findViewById(R.id.btn_cancel);
        Button ok = (Button) findViewById(R.id.btn_ok);
        final TextView titleView = (TextView) findViewById(R.id.title);
        // With FEATURE_NO_TITLE the window title is not drawn; the visible title is titleView
        // below.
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
        // Only non-empty labels override the layout defaults.
        if (!MatchUtil.isEmpty(okMsg)) {
            ok.setText(okMsg);
        }
        if (!MatchUtil.isEmpty(cancelMsg)) {
            cancel.setText(cancelMsg);
        }
        Log.d(TAG, "title===>>" + title);
        // Collapses the title view with GONE, so an empty title takes no space.
        if (!MatchUtil.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else
            titleView.setVisibility(View.GONE);
        if (showCancel) {

            cancel.setVisibility(View.VISIBLE);
        } else {
            // Without a cancel button the divider line_tv is hidden as well, so the ok button
            // stands alone.
            if (!MatchUtil.isEmpty(findViewById(R.id.line_tv))) {
                findViewById(R.id.line_tv).setVisibility(View.GONE);
            }
            cancel.setVisibility(View.GONE);
        }
        // A null msg leaves alert_message with whatever text the layout gives it.
        if (msg != null) {
            TextView msgView = (TextView) findViewById(R.id.alert_message);
            msgView.setText(msg);
        }
    }

    public void onOk(View v) {
        // The dialog is closed before the callback runs, so the callback always sees it already
        // dismissed.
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
        // Returning false skips Dialog.onKeyUp, where the back key would cancel the dialog. A
        // dialog without a cancel button can then only be left through ok. A back-key cancel never
        // calls user either way.
        if (!showCancel) {
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * confirm is true for ok and false for cancel; bundle is whatever the constructor stored.
     */
    public interface MyAlertDialogUser {
        public void onResult(boolean confirm, Bundle bundle);
    }

}
