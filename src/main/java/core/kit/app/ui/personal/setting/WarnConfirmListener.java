/*
 * Handles the warning's confirm button: it dismisses the dialog, starts BindMobileActivity from
 * the current activity, then finishes it, so pressing back after binding does not return here.
 */
package core.kit.app.ui.personal.setting;

import android.app.Activity;
import android.view.View;

import com.elbevia.hardware.activity.personalcenter.setting.BindMobileActivity;

import core.kit.app.widget.WarnDialog;

/**
 * 未绑定手机号提示的确定：先去绑定手机，并关闭当前界面
 */
public class WarnConfirmListener implements View.OnClickListener {

    private Activity activity;
    private WarnDialog dialog;

    public WarnConfirmListener(Activity activity, WarnDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        BindMobileActivity.start(activity);
        activity.finish();
    }
}
