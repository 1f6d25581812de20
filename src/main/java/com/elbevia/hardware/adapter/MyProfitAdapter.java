/*
 * Lists reward records (MyListInfo): order code, creation time, scale type text and reward amount
 * with a currency sign. getView reuses recycled rows through a ViewHold kept in the view's tag and
 * fills fields only for non-empty items. setData replaces the list without notifying, so the
 * caller triggers the refresh. MyCheckOnListener builds an explicit Intent to SetDiscountsActivity
 * carrying a UserInfo's user name, real name, deal balance and user id as extras.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.SetDiscountsActivity;
import com.elbevia.hardware.model.MyListInfo;
import com.elbevia.hardware.model.UserInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class MyProfitAdapter extends BaseAdapter{
    private final String TAG = MyProfitAdapter.class.getSimpleName();
    private Context context;
    private List<MyListInfo> myList;
    public MyProfitAdapter(Context context,List<MyListInfo> myList){
        this.context = context;
        this.myList = myList;
    }
    /**
     * Swaps the backing list only; getCount and getItem read the new list, but redrawing waits for
     * a change notification.
     */
    public void setData(List<MyListInfo> myList) {
        this.myList = myList;
    }
    @Override
    public int getCount() {
        return myList.size();
    }
    @Override
    public Object getItem(int i) {
        return myList.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold vh;
        // Inflation and the four lookups happen only for new rows; recycled rows get their holder
        // back from the tag.
        if(view==null){
            view = ResourcesUtil.getView(context, R.layout.item_my_profits);
            vh = new ViewHold();
            vh.order_tv = (TextView) view.findViewById(R.id.order_tv);
            vh.time_tv = (TextView) view.findViewById(R.id.time_tv);
            vh.start_tv = (TextView) view.findViewById(R.id.start_tv);
            vh.money_tv = (TextView) view.findViewById(R.id.money_tv);
            view.setTag(vh);
        }else{
            vh = (ViewHold) view.getTag();
        }
        //获取list数据项
        MyListInfo info = myList.get(i);
        // Empty items are skipped, leaving a recycled row showing its previous record.
        if(!MatchUtil.isEmpty(info)){
            vh.order_tv.setText(info.getOrderCode());
            vh.time_tv.setText(info.getCreateTime());
            vh.start_tv.setText(info.getScaleTypeStr());
            // The amount is joined after the currency sign as text, so a reward amount of 12.5
            // shows as ￥12.5.
            vh.money_tv.setText("￥"+info.getRewardAmount());
        }
        return view;
    }

    public class ViewHold{
        TextView order_tv;
        TextView time_tv;
        TextView start_tv;
        TextView money_tv;
    }
    /**
     * Holds the button and user it was made for; onClick reads only the user.
     */
    private class MyCheckOnListener implements View.OnClickListener{
        private Button btn;
        private UserInfo info;
        public MyCheckOnListener(Button btn,UserInfo info){
            this.btn = btn;
            this.info = info;
        }
        @Override
        public void onClick(View view) {
            // The extra keys are the names the receiving activity has to use to read these values
            // back.
            Intent intent = new Intent();
            intent.setClass(context,SetDiscountsActivity.class);
            intent.putExtra("user_name",info.getUser_name());
            intent.putExtra("real_name",info.getReal_name());
            intent.putExtra("dealBalance",info.getDealBalance());
            intent.putExtra("user_id",info.getUser_id());
            context.startActivity(intent);
        }
    }
}
