package common.kit.app.ui.personal.region;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.CharacterSelectActivity;
import com.elbevia.hardware.entity.ApplyMessageInfo;
import com.elbevia.hardware.netapi.ResponseData;

import common.kit.app.util.DialogUtil;

/**
 * 以所选角色添加下属的结果：成功弹出确认框，否则提示原因
 */
public class ConfirmRoleListener extends ResponseData<ApplyMessageInfo> {

    private final CharacterSelectActivity activity;

    public ConfirmRoleListener(CharacterSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(ApplyMessageInfo info) {
        if (info.getCode() == 0) {
            CharacterSelectActivity.showConfirmDialog(activity);
        } else {
            DialogUtil.showMessage(activity, info.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        DialogUtil.showToast(activity, R.string.error_ret);
    }

    @Override
    public void onComplete() {
    }
}
