/*
 * Shows the platform date picker from its constructor, starting at today, and reports the chosen
 * day as zero-padded year-month-day text.
 */
package app.hardware.core.widget;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 选择日期（今天起），结果为 yyyy-MM-dd
 */
public class DatePickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    public DatePickerDialog(Context context, OnDateSelectedListener listener) {
        this(context, listener, 0);
    }

    /**
     * maxDays 大于 0 时最多可选到今天起第 maxDays 天
     */
    public DatePickerDialog(Context context, final OnDateSelectedListener listener, int maxDays) {
        Calendar today = Calendar.getInstance();
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(context,
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker's month is zero-based, hence month + 1: month 0, day 5
                        // becomes "-01-05".
                        listener.onDateSelected(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // The minimum is today's midnight in the default time zone, so earlier days are disabled
        // while all of today stays selectable.
        dialog.getDatePicker().setMinDate(new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).getTimeInMillis());
        if (maxDays > 0) {
            // The maximum counts from the current time, not from midnight: maxDays 7 adds 7 ×
            // 86400000 = 604800000 ms, and the L suffix keeps that multiplication in long. Zero or
            // negative maxDays leaves no upper bound.
            dialog.getDatePicker().setMaxDate(today.getTimeInMillis() + maxDays * 86400000L);
        }
        dialog.show();
    }
}
