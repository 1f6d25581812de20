package lib.mall.base.ui.personal.order;

import com.elbevia.hardware.activity.personalcenter.order.ArefundActivity;
import com.elbevia.hardware.model.BaseReplyInfo;

import app.hardware.core.util.AppUtil;
import core.kit.app.presenter.ReplyListener;

/**
 * 退款申请返回：code 0 提示后关闭页面，否则提示原因
 */
public class RefundResponseHandler extends ReplyListener {

    private final ArefundActivity activity;

    public RefundResponseHandler(ArefundActivity activity) {
        super(activity, "退款申请");
        this.activity = activity;
    }

    @Override
    protected void onReply(BaseReplyInfo replyInfo) {
        AppUtil.showToast(activity, replyInfo.getMsg());
        if (replyInfo.getCode() == 0) {
            activity.finish();
        }
    }
}
