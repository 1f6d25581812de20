/*
 * Drives both the bind-mobile and payment-password screens. The constructor used decides which
 * view field is set, the other staying null, and that view doubles as the Context. sendCode
 * validates the number, shows loading and posts; SendCodeCallback then calls startTimer, which
 * locks the send button for a 60-second countdown. bindMobile validates and posts, and on success
 * stops the countdown and asks the view to reload member info.
 */
package core.kit.app.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.elbevia.hardware.model.BaseReplyInfo;
import com.elbevia.hardware.utils.MatchUtil;

import core.kit.app.contract.presenter.PhonePresenter;
import core.kit.app.contract.view.BindMobileView;
import core.kit.app.contract.view.PaymentPasswordView;
import core.kit.app.model.PhoneModel;
import core.kit.app.util.HintUtil;

/**
 * 绑定手机、支付密码界面的Presenter：发送验证码并倒计时、校验验证码、绑定手机、设置支付密码
 */
public class PhonePresenterImpl implements PhonePresenter {

    public Context context;
    public PhoneModel model;
    //支付密码界面
    public PaymentPasswordView view;
    //绑定手机界面
    public BindMobileView bindView;
    //获取验证码倒计时
    public CountDownTimer timer;

    public PhonePresenterImpl(PaymentPasswordView view) {
        this.view = view;
        this.context = (Context) view;
        this.model = new PhoneModel(context);
    }

    public PhonePresenterImpl(BindMobileView bindView) {
        this.bindView = bindView;
        this.context = (Context) bindView;
        this.model = new PhoneModel(context);
    }

    /**
     * Picks whichever view this presenter was constructed with.
     */
    private Button getSendCodeButton() {
        return view != null ? view.getSendCodeButton() : bindView.getSendCodeButton();
    }

    /**
     * 验证码已发送：60秒后可重新获取
     */
    public void startTimer() {
        final Button button = getSendCodeButton();
        // Cancels any countdown still running, so two timers never write to the same button.
        stopTimer();
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled again on every tick; the label uses whole seconds, so
                // 45,600 ms left shows 45.
                button.setEnabled(false);
                button.setText(millisUntilFinished / 1000 + "秒后可重新发送");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("重新获取");
                // Cleared so that a later stopTimer finds nothing to cancel.
                timer = null;
            }
        };
        timer.start();
    }

    /**
     * 停止倒计时，可重新获取验证码
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Re-enables the button even when no timer was running.
        getSendCodeButton().setEnabled(true);
    }

    /**
     * 发送验证码
     */
    public void sendCode(String mobile) {
        if (!MatchUtil.checkphone(mobile)) {
            HintUtil.showToast(context, "请输入正确的手机号码");
            return;
        }
        HintUtil.showLoading(context);
        model.requestCode(mobile, new SendCodeCallback(this));
    }

    /**
     * 绑定手机，成功后重新获取会员信息
     */
    public void bindMobile(String mobile, String code) {
        if (!MatchUtil.checkphone(mobile)) {
            HintUtil.showToast(context, "请输入正确的手机号码");
            return;
        }
        if (MatchUtil.isEmpty(code)) {
            HintUtil.showToast(context, "请输入验证码");
            return;
        }
        HintUtil.showLoading(context);
        model.bindMobile(mobile, code, new ReplyListener(context, "绑定手机") {
            @Override
            protected void onReply(BaseReplyInfo replyInfo) {
                HintUtil.showToast(context, replyInfo.getMsg());
                // Only reply code 1 counts as success; the server message is toasted in either
                // case.
                if (replyInfo.getCode() == 1) {
                    stopTimer();
                    bindView.loadMemberInfo();
                }
            }
        });
    }
}
