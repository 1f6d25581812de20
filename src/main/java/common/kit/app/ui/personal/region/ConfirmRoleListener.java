/*
 * Handles the add-subordinate reply for the chosen role: on code 0 CharacterSelectActivity shows
 * its confirm dialog, while other codes and failures are handled by CodeReplyCallback.
 */
package common.kit.app.ui.personal.region;

import com.elbevia.hardware.activity.personalcenter.region.CharacterSelectActivity;
import com.elbevia.hardware.entity.ApplyMessageInfo;

/**
 * 以所选角色添加下属的结果：成功弹出确认框，否则提示原因
 */
public class ConfirmRoleListener extends CodeReplyCallback {

    public ConfirmRoleListener(CharacterSelectActivity activity) {
        super(activity);
    }

    @Override
    protected void onDone(ApplyMessageInfo info) {
        CharacterSelectActivity.showConfirmDialog((CharacterSelectActivity) activity);
    }
}
