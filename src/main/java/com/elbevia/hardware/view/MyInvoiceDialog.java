/*
 * Shows an invoice summary dialog from layout_invoice_dialog with up to four text rows and
 * ok/cancel buttons. The constructors record the row texts, button labels, the showCancel flag and
 * an optional callback. onCreate fills the rows in a fixed chain: a row is filled only if every
 * earlier row had text. The single-message constructors put their text into firstMsg, so it lands
 * in the header row. Clicks pass through one listener to onOk or onCancel. Each dismisses the
 * dialog and then tells the callback which button was pressed.
 */
package com.elbevia.hardware.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.utils.MatchUtil;

public class MyInvoiceDialog extends Dialog {

    /**
     * True by default; when false, the cancel button and divider disappear and key-up events are
     * swallowed.
     */
    private boolean showCancel = true;
    private String okMsg;
    private String cancelMsg;
    private String title;
    private String msg;
    private MyAlertDialogUser user;
    /**
     * No constructor assigns this, so onResult receives null for the bundle.
     */
    private Bundle bundle;
    private String TAG = MyInvoiceDialog.class.getSimpleName();
    private Context context;
    private String firstMsg;
    private String thirdMsg;
    /**
     * Text for the fourth row, invoice_money_tv; used only when the three earlier rows are all
     * non-empty.
     */
    private String fourthMsg;


    /**
     * The resource id is resolved into firstMsg, the header row, rather than msg.
     */
    public MyInvoiceDialog(Context context, int msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.firstMsg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(false);
    }

    public MyInvoiceDialog(Context context, int title, int msg) {
        super(context);
        this.title = context.getResources().getString(title);
        this.firstMsg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The plain message goes to firstMsg, so it appears in invoice_header_tv.
     */
    public MyInvoiceDialog(Context context, String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.firstMsg = msg;
        setCanceledOnTouchOutside(false);
    }

    /**
     * The only constructor that sets fourthMsg; it always shows the cancel button.
     */
    public MyInvoiceDialog(Context context, String title, String firstMsg, String msg,
                           String thirdMsg, String fourthMsg, String okMsg,
                           String cancelMsg, MyAlertDialogUser user) {
        super(context);
        this.context = context;
        this.title = title;
        this.firstMsg = firstMsg;
        this.msg = msg;
        this.thirdMsg = thirdMsg;
        this.fourthMsg = fourthMsg;
        this.okMsg = okMsg;
        this.cancelMsg = cancelMsg;
        this.user = user;
        this.showCancel = true;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Fills three rows; fourthMsg stays null, so the money row keeps its layout text.
     */
    public MyInvoiceDialog(Context context, String title, String firstMsg, String msg, String thirdMsg,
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede setContentView, as the framework rejects feature requests after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_invoice_dialog);
        Button cancel = (Button) findViewById(R.id.btn_cancel);
        Button ok = (Button) findViewById(R.id.btn_ok);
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
        // Null or empty labels leave the layout's button text in place.
        if (!MatchUtil.isEmpty(okMsg)) {
            ok.setText(okMsg);
        }
        if (!MatchUtil.isEmpty(cancelMsg)) {
            cancel.setText(cancelMsg);
        }
        if (showCancel) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            // With no cancel button the divider is hidden too, leaving ok alone.
            if (!MatchUtil.isEmpty(findViewById(R.id.line_tv))) {
                findViewById(R.id.line_tv).setVisibility(View.GONE);
            }
            cancel.setVisibility(View.GONE);
        }
        // Rows are filled in order and stop at the first empty text. For example, firstMsg "A",
        // msg "" and thirdMsg "C" fill only the header; the other rows keep their layout text.
        if (!MatchUtil.isEmpty(firstMsg)) {
            TextView invoice_header_tv = (TextView) findViewById(R.id.invoice_header_tv);
            invoice_header_tv.setText(firstMsg);
            if (!MatchUtil.isEmpty(msg)) {
                TextView taxpayer_tv = (TextView) findViewById(R.id.taxpayer_tv);
                taxpayer_tv.setText(msg);
                if (!MatchUtil.isEmpty(thirdMsg)) {
                    TextView invoice_detail_tv = (TextView) findViewById(R.id.invoice_detail_tv);
                    invoice_detail_tv.setText(thirdMsg);
                    if (!MatchUtil.isEmpty(fourthMsg)) {
                        TextView invoice_money_tv = (TextView) findViewById(R.id.invoice_money_tv);
                        invoice_money_tv.setText(fourthMsg);
                    }
                }
            }
        }
    }

    public void onOk(View v) {
        // Dismissing first means the callback always runs after the dialog is closed.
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
        // Returning false skips Dialog.onKeyUp and its back-key cancel, so without a cancel button
        // only ok closes the dialog.
        if (!showCancel) {
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Receives true from ok and false from cancel, plus the bundle field.
     */
    public interface MyAlertDialogUser {
        public void onResult(boolean confirm, Bundle bundle);
    }

}
