/*
 * Refund-request reply handler: passes the refund activity and the label 退款申请 to
 * FinishReplyHandler, which handles the reply.
 */
package lib.mall.base.ui.personal.order;

import com.elbevia.hardware.activity.personalcenter.order.ArefundActivity;

/**
 * 退款申请返回：code 0 提示后关闭页面，否则提示原因
 */
public class RefundResponseHandler extends FinishReplyHandler {

    public RefundResponseHandler(ArefundActivity activity) {
        super(activity, "退款申请");
    }
}
