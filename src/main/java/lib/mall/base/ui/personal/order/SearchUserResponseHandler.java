/*
 * Handles a member-search reply for the add-friends screen. show parses the data into UserInfo,
 * switches between the empty text and the result layout, fills the name and level text, and
 * returns the member. onData stores that member in foundUser and clears selected. The static show
 * is shared with SearchAccountResponseHandler.
 */
package lib.mall.base.ui.personal.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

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
        a.foundUser = show(data, a.checkIcon, a.emptyText, a.resultLayout, a.nameText, a.levelText);
        a.selected = false;
    }

    /**
     * 显示搜索结果（未勾选），返回找到的会员，没有找到时为 null
     */
    static UserInfo show(JsonObject data, View checkIcon, View emptyText, View resultLayout, TextView nameText,
                         TextView levelText) {
        UserInfo user = JsonUtil.json2Obj(data.toString(), UserInfo.class);
        // A member counts as found only when parsing produced an object with a non-empty user id;
        // a reply without one shows the empty text.
        boolean found = user != null && !StringUtils.isEmpty(user.getUser_id());
        // The icon is reset on every result, found or not, so a new search never starts out
        // selected.
        checkIcon.setSelected(false);
        emptyText.setVisibility(found ? View.GONE : View.VISIBLE);
        resultLayout.setVisibility(found ? View.VISIBLE : View.GONE);
        if (found) {
            nameText.setText(user.getUser_name());
            // levelText is filled from the real-name field.
            levelText.setText(user.getReal_name());
        }
        return found ? user : null;
    }
}
