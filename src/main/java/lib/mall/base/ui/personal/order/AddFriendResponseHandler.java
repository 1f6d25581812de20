/*
 * Handles the add-friend reply through FinishReplyHandler under the name "添加好友".
 */
package lib.mall.base.ui.personal.order;

import com.elbevia.hardware.activity.personalcenter.order.AddFriendsActivity;

/**
 * 添加好友返回：code 0 提示后关闭页面，否则提示原因
 */
public class AddFriendResponseHandler extends FinishReplyHandler {

    public AddFriendResponseHandler(AddFriendsActivity activity) {
        super(activity, "添加好友");
    }
}
