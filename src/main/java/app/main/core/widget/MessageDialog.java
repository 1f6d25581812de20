package app.main.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elbevia.hardware.R;

/**
 * 确认框：一段提示、取消和确认两个按钮
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.layout_alert_dialog);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * 确认按钮的文字（字符串资源）和动作，以及提示内容
     */
    public void setConfirmAction(View.OnClickListener listener, int textResId, String message) {
        Button confirm = (Button) findViewById(R.id.btn_ok);
        confirm.setText(textResId);
        confirm.setOnClickListener(listener);
        ((TextView) findViewById(R.id.alert_message)).setText(message);
    }
}
