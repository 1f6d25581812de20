/*
 * Load-more handler for the friends list. It moves the activity's page counter forward and asks
 * the activity to load that page.
 */
package app.main.core.screens.personal.friends;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.personalcenter.Friends.FriendsListActivity;

/**
 * 加载下一页好友
 */
public class FriendsLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private FriendsListActivity activity;

    public FriendsLoadMoreListener(FriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before loadFriends is called, so the request asks for the next
        // page.
        activity.page++;
        activity.loadFriends();
    }
}
