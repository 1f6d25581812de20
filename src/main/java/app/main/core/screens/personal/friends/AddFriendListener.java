/*
 * Click listener that opens the add-friends screen, naming the target activity by its class name
 * string.
 */
package app.main.core.screens.personal.friends;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 添加好友：打开搜索添加好友页面（AddFriendsActivity）
 */
public class AddFriendListener implements View.OnClickListener {

    private Activity activity;

    public AddFriendListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The string must match a declared activity class; otherwise startActivity throws at run
        // time.
        activity.startActivity(new Intent().setClassName(activity,
                "com.elbevia.hardware.activity.personalcenter.order.AddFriendsActivity"));
    }
}
