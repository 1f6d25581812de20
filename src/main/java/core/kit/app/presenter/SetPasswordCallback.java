/*
 * Handles the set-password reply: it toasts the server message and closes the payment screen on
 * reply code 1. It needs a presenter built with a PaymentPasswordView, because it calls
 * presenter.view.
 */
package core.kit.app.presenter;

import com.elbevia.hardware.model.BaseReplyInfo;

import core.kit.app.util.HintUtil;

/**
 * 设置支付密码的响应：成功则关闭界面
 */
public class SetPasswordCallback extends ReplyListener {

    private PhonePresenterImpl presenter;

    public SetPasswordCallback(PhonePresenterImpl presenter) {
        super(presenter.context, "设置支付密码");
        this.presenter = presenter;
    }

    @Override
    protected void onReply(BaseReplyInfo replyInfo) {
        HintUtil.showToast(context, replyInfo.getMsg());
        if (replyInfo.getCode() == 1) {
            presenter.view.closeScreen();
        }
    }
}
