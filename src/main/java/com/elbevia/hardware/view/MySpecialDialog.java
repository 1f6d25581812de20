/*
 * Shows a modal prompt with up to eight stacked text rows (invoice header, taxpayer number,
 * address, phone, bank, account, detail and amount, as the layout comments name them) and an OK
 * button plus an optional cancel button. The constructors only store strings and flags. onCreate
 * inflates the layout, sets the button labels and fills the rows in order. Either button dismisses
 * the dialog and then reports true or false to the optional MyAlertDialogUser. When showCancel is
 * false, the cancel button and its divider are hidden and key-up events are swallowed, so the
 * dialog closes only through OK.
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

/**
 * 提示对话框（属于模块对话框）
 */
public class MySpecialDialog extends Dialog {
    private String TAG = MySpecialDialog.class.getSimpleName();

    /**
     * Defaults to true, and only the eight-argument constructor can clear it. It controls both the
     * cancel button's visibility and whether onKeyUp passes events to the Dialog.
     */
    private boolean showCancel = true;
    private Context context;
    /**
     * These are the row texts and button labels. A row value that MatchUtil.isEmpty rejects stops
     * the filling of that row and every row after it.
     */
    private String title, firstMsg, msg, thirdMsg, fourthMsg, fifth, sixth, seventh, eighth, okMsg, cancelMsg;
    private Bundle bundle;
    /**
     * This callback is notified after either button. If it is null, the buttons only dismiss.
     */
    private MyAlertDialogUser user;

    /**
     * The three short constructors leave context, user and every field except firstMsg and msg null:
     * the title fills the first row and the message the second. Both buttons then only dismiss, and
     * showCancel stays true.
     */
    public MySpecialDialog(Context context, int msgId) {
        super(context);
        this.firstMsg = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(msgId);
        // With outside touches ignored, the dialog can close only through the buttons, or through
        // the platform's key handling while showCancel is true.
        setCanceledOnTouchOutside(false);
    }

    public MySpecialDialog(Context context, int titleId, int msgId) {
        super(context);
        this.firstMsg = context.getResources().getString(titleId);
        this.msg = context.getResources().getString(msgId);
        setCanceledOnTouchOutside(false);
    }

    public MySpecialDialog(Context context, String msg) {
        super(context);
        this.firstMsg = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        setCanceledOnTouchOutside(false);
    }

    /**
     * This constructor sets every row, and both button labels, explicitly. It forces showCancel to
     * true.
     */
    public MySpecialDialog(Context context, String title, String firstMsg, String msg, String thirdMsg,
                           String fourthMsg, String fifth, String sixth, String seventh, String eighth,
                           String okMsg, String cancelMsg, MyAlertDialogUser user) {
        super(context);
        this.context = context;
        this.title = title;
        this.firstMsg = firstMsg;
        this.msg = msg;
        this.thirdMsg = thirdMsg;
        this.fourthMsg = fourthMsg;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.okMsg = okMsg;
        this.cancelMsg = cancelMsg;
        this.user = user;
        showCancel = true;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Here fourthMsg through eighth and cancelMsg stay null, so at most three rows are filled and
     * the cancel button keeps the layout's label.
     */
    public MySpecialDialog(Context context, String title1, String firstMsg, String msg1, String thirdMsg,
                           String okMsg, boolean showCancel, MyAlertDialogUser user) {
        super(context);
        this.context = context;
        this.title = title1;
        this.firstMsg = firstMsg;
        this.msg = msg1;
        this.thirdMsg = thirdMsg;
        this.okMsg = okMsg;
        this.user = user;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because the platform refuses to change window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_special_dialog);

        Button cancel = (Button) findViewById(R.id.btn_cancel);
        Button ok = (Button) findViewById(R.id.btn_ok);

        // One listener serves both buttons and routes by view id to onOk or onCancel.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.btn_ok) {
                    onOk(view);
                } else if (view.getId() == R.id.btn_cancel) {
                    onCancel(view);
                }
            }
        };

        cancel.setOnClickListener(listener);
        ok.setOnClickListener(listener);

        // When okMsg or cancelMsg is empty, the button keeps the text defined in the layout.
        if (!MatchUtil.isEmpty(okMsg)) {
            ok.setText(okMsg);
        }

        if (!MatchUtil.isEmpty(cancelMsg)) {
            cancel.setText(cancelMsg);
        }

        if (showCancel) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            // The divider is checked with MatchUtil.isEmpty before it is hidden, so that the OK
            // button stands alone when the cancel button is gone.
            if (!MatchUtil.isEmpty(findViewById(R.id.line_tv))) {
                findViewById(R.id.line_tv).setVisibility(View.GONE);
            }
            cancel.setVisibility(View.GONE);
        }
        //发票抬头
        if (!MatchUtil.isEmpty(firstMsg)) {
            // The nesting means a row is filled only if every earlier row was non-empty. For
            // example, with firstMsg and msg set but thirdMsg empty, rows one and two are filled,
            // and fourthMsg through eighth are ignored even if set. Rows that are not reached keep
            // the layout's default text.
            TextView invoice_header_tv = (TextView) findViewById(R.id.invoice_header_tv);
            invoice_header_tv.setText(firstMsg);

            //纳税人识别号
            if (!MatchUtil.isEmpty(msg)) {
                TextView taxpayer_tv = (TextView) findViewById(R.id.taxpayer_tv);
                taxpayer_tv.setText(msg);

                //注册地址
                if (!MatchUtil.isEmpty(thirdMsg)) {
                    TextView address_tv = (TextView) findViewById(R.id.address_tv);
                    address_tv.setText(thirdMsg);

                    //注册电话
                    if (!MatchUtil.isEmpty(fourthMsg)) {
                        TextView phone_tv = (TextView) findViewById(R.id.phone_tv);
                        phone_tv.setText(fourthMsg);

                        //开户银行
                        if (!MatchUtil.isEmpty(fifth)) {
                            TextView opening_bank_tv = (TextView) findViewById(R.id.opening_bank_tv);
                            opening_bank_tv.setText(fifth);

                            //银行账户
                            if (!MatchUtil.isEmpty(sixth)) {
                                TextView account_tv = (TextView) findViewById(R.id.account_tv);
                                account_tv.setText(sixth);

                                //发票明细
                                if (!MatchUtil.isEmpty(seventh)) {
                                    TextView invoice_detail_tv = (TextView) findViewById(R.id.invoice_detail_tv);
                                    invoice_detail_tv.setText(seventh);

                                    //发票金额
                                    if (!MatchUtil.isEmpty(eighth)) {
                                        TextView invoice_money_tv = (TextView) findViewById(R.id.invoice_money_tv);
                                        invoice_money_tv.setText(eighth);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog is dismissed before the callback runs, so a callback that opens another dialog
     * does not stack on top of this one. The bundle field is passed as it stands.
     */
    public void onOk(View v) {
        dismiss();
        if (user != null) {
            user.onResult(true, bundle);
        }
    }

    /**
     * This mirrors onOk but reports false.
     */
    public void onCancel(View v) {
        dismiss();
        if (user != null) {
            user.onResult(false, bundle);
        }
    }

    /**
     * onResult receives true for OK and false for cancel, together with the dialog's bundle field.
     */
    public interface MyAlertDialogUser {
        void onResult(boolean confirm, Bundle bundle);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When cancel is hidden, returning false without calling the Dialog's onKeyUp skips its
        // default key-up handling. That handling is where the back key would otherwise close the
        // dialog.
        if (showCancel) {
            return super.onKeyUp(keyCode, event);
        }

        return false;
    }

}
