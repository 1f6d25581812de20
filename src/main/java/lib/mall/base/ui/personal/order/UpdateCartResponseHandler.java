package lib.mall.base.ui.personal.order;

import android.app.Activity;

import com.elbevia.hardware.activity.personalcenter.order.PricingActivity;
import com.elbevia.hardware.model.BaseReplyInfo;

import app.hardware.core.util.AppUtil;
import core.kit.app.presenter.ReplyListener;

/**
 * 调价返回：code 0 提示后带 RESULT_OK 关闭页面，否则提示原因
 */
public class UpdateCartResponseHandler extends ReplyListener {

    private final PricingActivity activity;

    public UpdateCartResponseHandler(PricingActivity activity) {
        super(activity, "调价");
        this.activity = activity;
    }

    @Override
    protected void onReply(BaseReplyInfo replyInfo) {
        AppUtil.showToast(activity, replyInfo.getMsg());
        if (replyInfo.getCode() == 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
