package common.kit.app.ui.personal.region;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.BecomeSubordinatexActivity;
import com.elbevia.hardware.entity.ApplyMessageInfo;
import com.elbevia.hardware.netapi.ResponseData;

import common.kit.app.util.DialogUtil;

/**
 * 同意或拒绝邀请的结果：提示，成功后关闭
 */
public class AgreeListener extends ResponseData<ApplyMessageInfo> {

    private final BecomeSubordinatexActivity activity;

    public AgreeListener(BecomeSubordinatexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(ApplyMessageInfo info) {
        DialogUtil.showMessage(activity, info.getMsg());
        if (info.getCode() == 0) {
            activity.finish();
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
