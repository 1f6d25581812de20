package lib.mall.base.ui.personal.order;

import com.elbevia.hardware.activity.personalcenter.order.AddFriendsActivity;
import com.elbevia.hardware.model.BaseReplyInfo;

import app.hardware.core.util.AppUtil;
import core.kit.app.presenter.ReplyListener;

/**
 * 添加好友返回：code 0 提示后关闭页面，否则提示原因
 */
public class AddFriendResponseHandler extends ReplyListener {

    private final AddFriendsActivity activity;

    public AddFriendResponseHandler(AddFriendsActivity activity) {
        super(activity, "添加好友");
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
