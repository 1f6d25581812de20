/*
 * Handles the send-code reply: it toasts the server message, and only for reply code 1 does it
 * start the presenter's 60-second resend countdown.
 */
package core.kit.app.presenter;

import com.elbevia.hardware.model.BaseReplyInfo;

import core.kit.app.util.HintUtil;

/**
 * 获取验证码的响应：发送成功则开始倒计时
 */
public class SendCodeCallback extends ReplyListener {

    private PhonePresenterImpl presenter;

    public SendCodeCallback(PhonePresenterImpl presenter) {
        super(presenter.context, "验证码");
        this.presenter = presenter;
    }

    @Override
    protected void onReply(BaseReplyInfo replyInfo) {
        HintUtil.showToast(context, replyInfo.getMsg());
        if (replyInfo.getCode() == 1) {
            presenter.startTimer();
        }
    }
}
