/*
 * Handles the accept-or-reject reply. CodeReplyCallback passes only code 0 here, where the
 * server's msg is shown and the invitation page is closed; other codes leave the page open.
 */
package common.kit.app.ui.personal.region;

import com.elbevia.hardware.activity.personalcenter.region.BecomeSubordinatexActivity;
import com.elbevia.hardware.entity.ApplyMessageInfo;

import common.kit.app.util.DialogUtil;

/**
 * 同意或拒绝邀请的结果：提示，成功后关闭
 */
public class AgreeListener extends CodeReplyCallback {

    public AgreeListener(BecomeSubordinatexActivity activity) {
        super(activity);
    }

    @Override
    protected void onDone(ApplyMessageInfo info) {
        DialogUtil.showMessage(activity, info.getMsg());
        activity.finish();
    }
}
