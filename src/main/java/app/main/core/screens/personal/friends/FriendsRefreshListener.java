/*
 * Pull-to-refresh handler for the friends list. It resets the activity's page to 1 and starts its
 * refresh; the load-more hook does nothing.
 */
package app.main.core.screens.personal.friends;

import com.elbevia.hardware.activity.personalcenter.Friends.FriendsListActivity;
import com.elbevia.hardware.widget.springview.widget.SpringView;

/**
 * 下拉刷新：从第一页重新取好友
 */
public class FriendsRefreshListener implements SpringView.OnFreshListener {

    private FriendsListActivity activity;

    public FriendsRefreshListener(FriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The reset must come first so the refresh starts from page 1 and not from the page
        // load-more last reached.
        activity.page = 1;
        FriendsListActivity.refresh(activity);
    }

    @Override
    public void onLoadmore() {
    }
}
