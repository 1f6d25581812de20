/*
 * Base for region replies shaped as code plus msg. Subclasses implement only onDone, which runs
 * for code 0. Any other code shows msg in a dialog, and a failed request shows the generic
 * error_ret toast.
 */
package common.kit.app.ui.personal.region;

import android.app.Activity;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.ApplyMessageInfo;
import com.elbevia.hardware.netapi.ResponseData;

import common.kit.app.util.DialogUtil;

/**
 * 区域接口 {code, msg} 的结果：code 为 0 时交给 onDone，否则提示 msg；请求失败提示数据异常
 */
public abstract class CodeReplyCallback extends ResponseData<ApplyMessageInfo> {

    /**
     * Used both for the dialogs shown here and by subclasses in onDone.
     */
    protected final Activity activity;

    protected CodeReplyCallback(Activity activity) {
        this.activity = activity;
    }

    protected abstract void onDone(ApplyMessageInfo info);

    @Override
    public void onSuccees(ApplyMessageInfo info) {
        if (info.getCode() == 0) {
            onDone(info);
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
