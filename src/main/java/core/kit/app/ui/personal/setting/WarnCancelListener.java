/*
 * Handles the warning's cancel button: it dismisses the dialog before finishing the activity, so
 * the dialog is not left open over a closing screen.
 */
package core.kit.app.ui.personal.setting;

import android.app.Activity;
import android.view.View;

import core.kit.app.widget.WarnDialog;

/**
 * 未绑定手机号提示的取消：关闭提示并退出当前界面
 */
public class WarnCancelListener implements View.OnClickListener {

    private Activity activity;
    private WarnDialog dialog;

    public WarnCancelListener(Activity activity, WarnDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
