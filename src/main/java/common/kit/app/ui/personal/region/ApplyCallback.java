package common.kit.app.ui.personal.region;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.ApplyMessageActivity;
import com.elbevia.hardware.entity.ApplyMessageInfo;
import com.elbevia.hardware.netapi.ResponseData;

import common.kit.app.util.DialogUtil;

/**
 * 提交区域申请的结果：成功弹出提交成功框，否则提示原因
 */
public class ApplyCallback extends ResponseData<ApplyMessageInfo> {

    private final ApplyMessageActivity activity;

    public ApplyCallback(ApplyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(ApplyMessageInfo info) {
        if (info.getCode() == 0) {
            ApplyMessageActivity.showSuccessDialog(activity);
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
