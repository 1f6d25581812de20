/*
 * Binds MessageItemInfo items to item_message_list rows showing sender name, add time and content.
 * As in the other adapters here, views are inflated only for fresh rows and cached in a ViewHold
 * on the row's tag. Rows are display-only, with no listeners.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.MessageItemInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class PersonalMessageListAdapter extends BaseAdapter {

    private final String TAG = PersonalMessageListAdapter.class.getSimpleName();

    private List<MessageItemInfo> dataList;

    private Context context;
    public PersonalMessageListAdapter(Context context, List<MessageItemInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the list reference only; the caller must call notifyDataSetChanged for the ListView
     * to show the new list.
     */
    public void setData(List<MessageItemInfo> dataList) {
        this.dataList = dataList;
    }
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not stay with a message when the list changes.
        return position ;
    }

    @Override
    public View getView(int  position, View convertView, ViewGroup parent) {
        ViewHold vh=null;
        if(convertView == null){
            convertView=ResourcesUtil.getView(context,R.layout.item_message_list);
            vh=new ViewHold();
            vh.from_tv=(TextView) convertView.findViewById(R.id.from_tv);
            vh.add_time_tv=(TextView) convertView.findViewById(R.id.add_time_tv);
            vh.content_tv=(TextView) convertView.findViewById(R.id.content_tv);

            convertView.setTag(vh);
        }else{

            vh=(ViewHold) convertView.getTag();
        }
        MessageItemInfo info=dataList.get(position);

        // Nothing is set for an item that MatchUtil.isEmpty rejects, so the recycled row keeps its
        // previous message's text.
        if(!MatchUtil.isEmpty(info)){

            vh.from_tv.setText(info.getFrom_user_name());
            vh.add_time_tv.setText(info.getAdd_time());
            vh.content_tv.setText(info.getContent());

        }
        return convertView;
    }
    public class ViewHold {
        TextView from_tv;
        TextView add_time_tv;
        TextView content_tv;
    }
}
