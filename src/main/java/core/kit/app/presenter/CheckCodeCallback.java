/*
 * Handles the verify-code reply: reply code 1 moves the payment screen to the password step, and
 * any other code toasts the server message. It needs a presenter built with a PaymentPasswordView,
 * because it reads presenter.view.
 */
package core.kit.app.presenter;

import com.elbevia.hardware.model.BaseReplyInfo;

import core.kit.app.util.HintUtil;

/**
 * 验证码校验的响应：通过则进入设置支付密码
 */
public class CheckCodeCallback extends ReplyListener {

    private PhonePresenterImpl presenter;

    public CheckCodeCallback(PhonePresenterImpl presenter) {
        super(presenter.context, "验证码校验");
        this.presenter = presenter;
    }

    @Override
    protected void onReply(BaseReplyInfo replyInfo) {
        if (replyInfo.getCode() == 1) {
            presenter.view.showPasswordStep();
        } else {
            HintUtil.showToast(context, replyInfo.getMsg());
        }
    }
}
