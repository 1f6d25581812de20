package lib.mall.base.ui.personal.order;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.activity.personalcenter.order.AddFriendsActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.UserInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import app.hardware.core.util.StringUtils;

/**
 * 搜索会员返回：找到时显示会员（未勾选），否则显示“没有找到”
 */
public class SearchUserResponseHandler implements Response.Listener<JsonObject> {

    private final AddFriendsActivity activity;

    public SearchUserResponseHandler(AddFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JsonObject response) {
        DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
        AddFriendsActivity a = activity;
        if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
            VolleyUtil.showErrorToast(a, info);
            return;
        }
        UserInfo user = JsonUtil.json2Obj(info.getData().toString(), UserInfo.class);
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
