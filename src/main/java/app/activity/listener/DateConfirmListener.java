/*
 * Confirm button of the date picker dialog. It keeps the date TextView that opened the dialog,
 * turns the three wheel positions into date text when clicked, and then dismisses the activity's
 * shared dialog.
 */
package app.activity.listener;

import android.view.View;
import android.widget.TextView;

import com.elbevia.hardware.activity.personalcenter.withdrawals.CashRegisterActivity;

/**
 * 日期选择框的确定：把三个滚轮选中的年（从 2000 年起）、月、日写入发起选择的日期控件（如 2024-3-5），关闭对话框
 */
public class DateConfirmListener implements View.OnClickListener {
    private final CashRegisterActivity activity;
    private final TextView view;

    public DateConfirmListener(CashRegisterActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Wheel indices start at zero and are offset here, without zero padding. For example,
        // indices 0, 11 and 0 give "2000-12-1".
        view.setText((activity.yearWheel.getCurrentItem() + 2000) + "-" + (activity.monthWheel.getCurrentItem() + 1)
                + "-" + (activity.dayWheel.getCurrentItem() + 1));
        activity.dialog.dismiss();
    }
}
