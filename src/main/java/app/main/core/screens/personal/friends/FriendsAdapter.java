/*
 * Adapter that fills one FriendInfo per row of the friends list: user name, real name and phone
 * each go into their own text view. Only the layout id and the data list are passed to the base
 * adapter.
 */
package app.main.core.screens.personal.friends;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.FriendInfo;

import java.util.List;

/**
 * 我的好友列表行：用户名、姓名、电话
 */
public class FriendsAdapter extends BaseQuickAdapter<FriendInfo, BaseViewHolder> {

    public FriendsAdapter(Context context, int layoutResId, List<FriendInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendInfo item) {
        helper.setText(R.id.tv_friend_user_name, item.getUser_name())
                .setText(R.id.tv_friend_real_name, item.getReal_name())
                .setText(R.id.tv_friend_phone, item.getDianhua());
    }
}
