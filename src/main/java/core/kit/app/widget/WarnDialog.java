/*
 * A two-button Dialog whose content is built in setup rather than in the constructor. setup must
 * run once, before show, because requestWindowFeature is only allowed before content is set.
 */
package core.kit.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.elbevia.hardware.R;

/**
 * 警告对话框（取消、确定两个按钮），用 setup 设置按钮事件、确定按钮文字和提示内容。
 * 布局与 MyAlertDialog 共用 layout_alert_dialog。
 */
public class WarnDialog extends Dialog {

    public WarnDialog(Context context, int theme) {
        super(context, theme);
        // Taps outside are ignored, so the user has to choose one of the buttons.
        setCanceledOnTouchOutside(false);
    }

    /**
     * @param cancelListener  取消按钮
     * @param confirmListener 确定按钮
     * @param confirmText     确定按钮文字
     * @param message         提示内容
     */
    public void setup(View.OnClickListener cancelListener, View.OnClickListener confirmListener,
                      int confirmText, String message) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_alert_dialog);
        // Hides the shared layout's title row, leaving only the message.
        findViewById(R.id.title).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.alert_message)).setText(message);
        Button cancel = (Button) findViewById(R.id.btn_cancel);
        Button ok = (Button) findViewById(R.id.btn_ok);
        // confirmText is a string resource id and goes to setText(int).
        ok.setText(confirmText);
        cancel.setOnClickListener(cancelListener);
        ok.setOnClickListener(confirmListener);
    }
}
