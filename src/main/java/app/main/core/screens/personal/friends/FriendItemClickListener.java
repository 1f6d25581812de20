/*
 * Item click handler for the friends list. It reads the tapped FriendInfo from the adapter's data
 * and opens FriendAddressListActivity for that friend.
 */
package app.main.core.screens.personal.friends;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.personalcenter.address.FriendAddressListActivity;
import com.elbevia.hardware.entity.FriendInfo;

/**
 * 点好友打开该好友的收货地址
 */
public class FriendItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private Activity activity;

    public FriendItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data directly, and the cast requires every item to be a
        // FriendInfo.
        FriendInfo friend = (FriendInfo) adapter.getData().get(position);
        Intent intent = new Intent(activity, FriendAddressListActivity.class);
        // The address screen receives the friend id plus the user name under both the "user_name"
        // and "name" extras.
        intent.putExtra("friend_id", friend.getFriend_id());
        intent.putExtra("user_name", friend.getUser_name());
        intent.putExtra("name", friend.getUser_name());
        activity.startActivity(intent);
    }
}
