/*
 * Lists a friend's pickup contacts by name and phone. Tapping a row opens CarSettleActivity with
 * the friend's user name, friend id and record id, then closes the current screen. The extras come
 * from the adapter's fields, not from the tapped row, so every row starts the same settlement.
 */
package core.kit.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.car.CarSettleActivity;
import com.elbevia.hardware.model.SinceListsInfo;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

/**
 * 好友的自提人列表：点一行就为该好友去结算（代客下单），和好友选择一样把好友交给 CarSettleActivity
 */
public class SinceListAdapter extends BaseAdapter {

    /**
     * Must be an Activity, since the click handler casts it in order to close the screen.
     */
    private Context context;
    private List<SinceListsInfo> sinceList;
    private String friendId;
    private String recId;
    private String userName;

    public SinceListAdapter(Context context, List<SinceListsInfo> sinceList, String friendId, String recId,
                            String userName, String type, String name) {
        this.context = context;
        this.sinceList = sinceList;
        this.friendId = friendId;
        this.recId = recId;
        this.userName = userName;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return sinceList == null ? 0 : sinceList.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here; getCount keeps positions within the list.
        return sinceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused when possible, so both text fields are set again on every bind.
            convertView = ResourcesUtil.getView(context, R.layout.item_since);
        }
        SinceListsInfo info = sinceList.get(position);
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(info.getConsignee());
        ((TextView) convertView.findViewById(R.id.phone_tv)).setText(info.getPhone_mob());
        // The listener is set again on each bind, replacing any listener left from a reused row.
        convertView.findViewById(R.id.item_address_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarSettleActivity.class);
                intent.putExtra("user_name", userName);
                intent.putExtra("friend_id", friendId);
                intent.putExtra("recid", recId);
                // The current screen is closed right after settlement starts, so pressing back
                // does not return to this list.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
        return convertView;
    }
}
