/*
 * Hands the submit result to the activity's handler as message 1 or message 2.
 */
package core.hardware.app.activity.need.declare;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.todeclare.DeclareConfirmActivity;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.ActivityUtil;

/**
 * 申报提交结果：成功发消息 1，失败发消息 2
 */
public class ConfirmSubmitCallback extends ResponseData {

    public final DeclareConfirmActivity activity;

    public ConfirmSubmitCallback(DeclareConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(Object object) {
        // The reply is expected to be a Boolean. It is kept on activity.submitting before the
        // message is chosen.
        activity.submitting = (Boolean) object;
        if (activity.submitting) {
            activity.resultHandler.obtainMessage(1).sendToTarget();
        } else {
            activity.resultHandler.obtainMessage(2).sendToTarget();
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        // On failure no message is sent, and only the data error toast shows.
        ActivityUtil.showShortToast(activity, R.string.data_error);
    }

    @Override
    public void onComplete() {
    }
}
