/*
 * Lists the users of a region with a display name and deal balance, and gives each row two
 * actions. The discount button opens SetStoreDiscountsActivity with the user's name, real name,
 * balance and id as extras. The name area treats the user name as a phone number: it validates it,
 * asks for confirmation in a MyAlertDialog, then places a call. getView creates both listeners
 * anew on each bind, capturing that position's UserInfo, so a recycled row acts on the user it
 * currently shows. setData swaps the list without notifying.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.SetStoreDiscountsActivity;
import com.elbevia.hardware.model.UserInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.MyAlertDialog;

import java.util.List;

public class MyRegionAdapter extends BaseAdapter{
    private final String TAG = MyRegionAdapter.class.getSimpleName();
    private Context context;
    private List<UserInfo> userList;

    public MyRegionAdapter(Context context,List<UserInfo> userList){
        this.context = context;
        this.userList = userList;
    }

    /**
     * Replaces the list reference only; the caller must ask the ListView to redraw.
     */
    public void setData(List<UserInfo> userList) {
        this.userList = userList;
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int i) {
        return userList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold vh;
        // Only a new row is inflated and looked up; a recycled one supplies its ViewHold from the
        // tag.
        if(view==null){
            view = ResourcesUtil.getView(context, R.layout.item_my_region);
            vh = new ViewHold();
            vh.name_ll = (LinearLayout) view.findViewById(R.id.name_ll);
            vh.name_tv = (TextView) view.findViewById(R.id.name_tv);
            vh.money_tv = (TextView) view.findViewById(R.id.money_tv);
            vh.discount_btn = (Button) view.findViewById(R.id.discount_btn);
            view.setTag(vh);
        }else{
            vh = (ViewHold) view.getTag();
        }
        //获取list数据项
        UserInfo info = userList.get(i);
        if(!MatchUtil.isEmpty(info)){
            // Balance is text-joined after the currency sign, e.g. a balance of 300 displays as
            // ￥300.
            vh.money_tv.setText("￥"+info.getDealBalance());
            // The real name is preferred; without one the row falls back to user_name, the same
            // value the call action dials.
            if(!MatchUtil.isEmpty(info.getReal_name())){
                vh.name_tv.setText(info.getReal_name());
            }else{
                vh.name_tv.setText(info.getUser_name());
            }
            // Setting listeners on every bind replaces those left from the row's earlier position,
            // so taps use this row's user.
            vh.discount_btn.setOnClickListener(new MyCheckOnListener(vh.discount_btn,info));
            vh.name_ll.setOnClickListener(new MyTellPhoneOnListener(info));
        }
        return view;
    }

    public class ViewHold{
        LinearLayout name_ll;
        TextView name_tv;
        TextView money_tv;
        Button discount_btn;
    }
    private class MyCheckOnListener implements View.OnClickListener{
        private Button btn;
        private UserInfo info;
        public MyCheckOnListener(Button btn,UserInfo info){
            this.btn = btn;
            this.info = info;
        }
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(context,SetStoreDiscountsActivity.class);
            intent.putExtra("user_name",info.getUser_name());
            intent.putExtra("real_name",info.getReal_name());
            intent.putExtra("dealBalance",info.getDealBalance());
            intent.putExtra("user_id",info.getUser_id());
            context.startActivity(intent);
        }
    }
    /**
     * Handles taps on the name area by treating user_name as a phone number.
     */
    private class MyTellPhoneOnListener implements View.OnClickListener{
        private UserInfo info;
        public MyTellPhoneOnListener(UserInfo info){
            this.info = info;
        }
        @Override
        public void onClick(View view) {
            // A user name that is not a valid phone number gets only a short toast saying the
            // member's number is unavailable, and no dialog.
            boolean result = MatchUtil.isTelPhone(info.getUser_name());
            if (!result) {
                ActivityUtil.showShortToast(context, "该会员号码不可用");
            } else {
                new MyAlertDialog(context, "", info.getUser_name(), "呼叫", "取消",
                        new MyAlertDialog.MyAlertDialogUser() {

                            @Override
                            public void onResult(boolean confirm, Bundle bundle) {
                                // Only a confirmed dialog leads to a call; cancelling does
                                // nothing.
                                if (confirm) {
                                    // ACTION_CALL dials at once instead of opening the dialer,
                                    // which on Android needs the CALL_PHONE permission. The
                                    // context must be an Activity for the cast that follows.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ info.getUser_name()));
                                    ((Activity)context).startActivity(intent);
                                }
                            }
                        }).show();
            }
        }
    }
}
