/*
 * Confirm button of an exit dialog: closes the dialog, then hands the activity to
 * ActivityStack.removeActivity.
 */
package shared.core.app.ui.personal.purchase;

import android.app.Activity;
import android.view.View;

import app.hardware.core.util.ActivityStack;
import common.app.core.widget.MessageDialog;

/**
 * 退出的确认：关闭对话框并离开当前页（支付页、询价单预览；询价单已保存在我的采购单里）
 */
public class ExitDialogListener implements View.OnClickListener {

    public final Activity activity;
    public final MessageDialog dialog;

    public ExitDialogListener(Activity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the activity goes, so the dialog does not outlive its window.
        dialog.dismiss();
        ActivityStack.getInstance().removeActivity(activity);//移出页面栈（在栈里时）并关闭
    }
}
