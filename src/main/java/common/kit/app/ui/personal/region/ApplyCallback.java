/*
 * Handles the region-application reply: on code 0 it asks ApplyMessageActivity to show its success
 * dialog, while other codes and failures are handled by CodeReplyCallback.
 */
package common.kit.app.ui.personal.region;

import com.elbevia.hardware.activity.personalcenter.region.ApplyMessageActivity;
import com.elbevia.hardware.entity.ApplyMessageInfo;

/**
 * 提交区域申请的结果：成功弹出提交成功框，否则提示原因
 */
public class ApplyCallback extends CodeReplyCallback {

    public ApplyCallback(ApplyMessageActivity activity) {
        super(activity);
    }

    @Override
    protected void onDone(ApplyMessageInfo info) {
        ApplyMessageActivity.showSuccessDialog((ApplyMessageActivity) activity);
    }
}
