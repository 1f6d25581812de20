/*
 * Price-adjust reply handler: passes the pricing activity and the label 调价 to FinishReplyHandler,
 * which handles the reply.
 */
package lib.mall.base.ui.personal.order;

import com.elbevia.hardware.activity.personalcenter.order.PricingActivity;

/**
 * 调价返回：code 0 提示后关闭页面，否则提示原因
 */
public class UpdateCartResponseHandler extends FinishReplyHandler {

    public UpdateCartResponseHandler(PricingActivity activity) {
        super(activity, "调价");
    }
}
