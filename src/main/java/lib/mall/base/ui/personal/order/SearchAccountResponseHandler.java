/*
 * Handles the member-search reply on the order-member search screen by reusing
 * SearchUserResponseHandler.show with this activity's views.
 */
package lib.mall.base.ui.personal.order;

import android.content.Context;

import com.google.gson.JsonObject;
import com.elbevia.hardware.activity.personalcenter.order.SearchAccountActivity;

import lib.mall.base.request.DataReplyListener;

/**
 * 搜索下单会员返回：找到时显示会员（未勾选），否则显示“没有找到”
 */
public class SearchAccountResponseHandler extends DataReplyListener {

    private final SearchAccountActivity activity;

    public SearchAccountResponseHandler(SearchAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Context context() {
        return activity;
    }

    @Override
    protected void onData(JsonObject data) {
        SearchAccountActivity a = activity;
        // show returns the parsed member, or null when nothing was found, so foundUser is null
        // after an empty search.
        a.foundUser = SearchUserResponseHandler.show(data, a.checkIcon, a.emptyText, a.resultLayout, a.nameText,
                a.levelText);
        // show has already set the check icon to unselected, so the selection flag is cleared to
        // match it.
        a.selected = false;
    }
}
