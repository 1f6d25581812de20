package shared.core.app.ui.personal.purchase;

import android.view.View;

import com.elbevia.hardware.activity.BaseAppCompatActivity;

import common.app.core.widget.MessageDialog;

/**
 * 退出支付的确认：关闭对话框并离开支付页
 */
public class ExitDialogListener implements View.OnClickListener {

    public final BaseAppCompatActivity activity;
    public final MessageDialog dialog;

    public ExitDialogListener(BaseAppCompatActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.unregisterActivity();
    }
}
