package app.hardware.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elbevia.hardware.R;

/**
 * 提示框（layout_alert_dialog）：一段文字和按钮
 */
public class MessageDialog extends Dialog {

    /** 只有一个确定按钮 */
    public static final int SINGLE_BUTTON = 1;

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_alert_dialog);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.title).setVisibility(View.GONE);
        findViewById(R.id.line_tv).setVisibility(View.GONE);
    }

    /**
     * 显示 message；type 为 SINGLE_BUTTON 时只留确定按钮，点击交给 listener
     */
    public void setContent(View.OnClickListener listener, int type, String message) {
        ((TextView) findViewById(R.id.alert_message)).setText(message);
        findViewById(R.id.btn_ok).setOnClickListener(listener);
        findViewById(R.id.btn_cancel).setVisibility(type == SINGLE_BUTTON ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
