package lib.mall.base.ui.personal.order;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.elbevia.hardware.activity.personalcenter.order.AddFriendsActivity;
import com.elbevia.hardware.model.UserInfo;
import com.elbevia.hardware.utils.JsonUtil;

import app.hardware.core.util.StringUtils;
import lib.mall.base.request.DataReplyListener;

/**
 * 搜索会员返回：找到时显示会员（未勾选），否则显示“没有找到”
 */
public class SearchUserResponseHandler extends DataReplyListener {

    private final AddFriendsActivity activity;

    public SearchUserResponseHandler(AddFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Context context() {
        return activity;
    }

    @Override
    protected void onData(JsonObject data) {
        AddFriendsActivity a = activity;
        UserInfo user = JsonUtil.json2Obj(data.toString(), UserInfo.class);
        boolean found = user != null && !StringUtils.isEmpty(user.getUser_id());
        a.foundUser = found ? user : null;
        a.selected = false;
        a.checkIcon.setSelected(false);
        a.emptyText.setVisibility(found ? View.GONE : View.VISIBLE);
        a.resultLayout.setVisibility(found ? View.VISIBLE : View.GONE);
        if (found) {
            a.nameText.setText(user.getUser_name());
            a.levelText.setText(user.getReal_name());
        }
    }
}
