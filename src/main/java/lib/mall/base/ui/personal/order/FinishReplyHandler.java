/*
 * Handles replies that carry a code and a message. The message is always shown; on code 0 the page
 * closes with RESULT_OK.
 */
package lib.mall.base.ui.personal.order;

import android.app.Activity;

import com.elbevia.hardware.model.BaseReplyInfo;

import app.hardware.core.util.AppUtil;
import core.kit.app.presenter.ReplyListener;

/**
 * 返回 {code, msg} 的提交：提示 msg；code 0 时带 RESULT_OK 关闭页面
 */
public class FinishReplyHandler extends ReplyListener {

    private final Activity activity;

    public FinishReplyHandler(Activity activity, String name) {
        super(activity, name);
        this.activity = activity;
    }

    @Override
    protected void onReply(BaseReplyInfo replyInfo) {
        // Shown on both success and failure.
        AppUtil.showToast(activity, replyInfo.getMsg());
        if (replyInfo.getCode() == 0) {
            // Set before finish so the page that started this one gets RESULT_OK in
            // onActivityResult.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
