/*
 * Cuts off digits typed after the decimal point once there are more than decimalDigits of them.
 */
package lib.mall.base.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框的小数位数（decimalDigits 位），多出的位数删去
 */
public class DecimalTextWatcher implements TextWatcher {

    /**
     * Public, so callers can change the limit after construction; it is read on every edit.
     */
    public int decimalDigits = 2;

    private final EditText editText;

    public DecimalTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int dot = s.toString().indexOf('.');
        // Text without a dot is left alone. For example, with 2 digits, "12.3456" has its dot at 2
        // and four digits after it, so the text is cut from index 5, giving "12.34", and the
        // cursor moves to the end.
        if (dot >= 0 && s.length() - dot - 1 > decimalDigits) {
            s.delete(dot + decimalDigits + 1, s.length());
            editText.setSelection(s.length());
        }
    }
}
