/*
 * Confirm button of the add-member dialog: it cancels the dialog first, so the dialog is gone
 * before the request starts, then submits applyUser through AddMemberActivity.submitMember.
 */
package common.kit.app.ui.personal.region;

import android.view.View;

import com.elbevia.hardware.activity.personalcenter.region.AddMemberActivity;

import app.hardware.core.widget.ConfirmDialog;

/**
 * 确认添加会员：关闭确认框并提交
 */
public class ConfirmApplyListener implements View.OnClickListener {

    private final AddMemberActivity activity;
    private final String applyUser;
    private final ConfirmDialog dialog;

    public ConfirmApplyListener(AddMemberActivity activity, String applyUser, ConfirmDialog dialog) {
        this.activity = activity;
        this.applyUser = applyUser;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        AddMemberActivity.submitMember(activity, applyUser);
    }
}
