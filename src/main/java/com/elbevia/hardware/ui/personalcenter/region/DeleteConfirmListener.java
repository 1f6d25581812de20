/*
 * Handles the confirm button of the delete dialog: it closes the dialog, then asks
 * RoleCompileActivity to delete the branch being edited.
 */
package com.elbevia.hardware.ui.personalcenter.region;

import android.view.View;

import com.elbevia.hardware.activity.personalcenter.region.RoleCompileActivity;
import common.app.core.widget.MessageDialog;

/**
 * 确认删除下属
 */
public class DeleteConfirmListener implements View.OnClickListener {

    private final RoleCompileActivity activity;
    private final MessageDialog dialog;

    public DeleteConfirmListener(RoleCompileActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the delete call starts, so it is already gone whatever
        // that call does next.
        dialog.cancel();
        RoleCompileActivity.deleteBranchFrom(activity);
    }
}
