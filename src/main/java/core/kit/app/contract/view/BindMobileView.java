package core.kit.app.contract.view;

import android.widget.Button;

/**
 * 绑定手机界面
 */
public interface BindMobileView {

    //获取验证码按钮
    Button getSendCodeButton();

    //绑定成功后重新获取会员信息
    void loadMemberInfo();
}
