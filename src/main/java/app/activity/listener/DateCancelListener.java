/*
 * Reads the activity's public dialog field at click time, so that dialog must already exist when
 * the cancel button can be tapped; no date text is touched.
 */
package app.activity.listener;

import android.view.View;

import com.elbevia.hardware.activity.personalcenter.withdrawals.CashRegisterActivity;

/**
 * 日期选择框的取消：关闭对话框，日期不变
 */
public class DateCancelListener implements View.OnClickListener {
    private final CashRegisterActivity activity;

    public DateCancelListener(CashRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
