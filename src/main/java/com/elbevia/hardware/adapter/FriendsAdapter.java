/*
 * Lists friends with nickname, real name and phone and lets the user pick one for the settlement
 * screen. getView binds each FriendInfo into a cached ViewHold and shows its check state on
 * select_iv. A click on select_rl flips that state, then opens CarSettleActivity with the friend's
 * name and id plus the data and recid strings held by the adapter, and closes the current screen.
 * Those strings should be set through setData and setRecidData before rows are bound, because each
 * row's listener copies the values current at bind time.
 */
package com.elbevia.hardware.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.car.CarSettleActivity;
import com.elbevia.hardware.entity.FriendInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class FriendsAdapter extends BaseAdapter {
	private final String TAG = FriendsAdapter.class.getSimpleName();
	private Context context;
	private List<FriendInfo> friendList;//好友数据
	/**
	 * Opaque strings forwarded unchanged to CarSettleActivity; both stay null until their setters
	 * are called.
	 */
	private String data;
	private String recid;
	
	public FriendsAdapter(Context context, List<FriendInfo> friendList) {
		super();
		this.context = context;
		this.friendList = friendList;
	}

	public void setData(String data) {
		this.data = data;
	}
public void setRecidData(String recid) {
		this.recid = recid;
	}
	@Override
	public int getCount() {
		return friendList.size();
	}

	@Override
	public Object getItem(int position) {
		return friendList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh=null;
		if(convertView==null){
			convertView = ResourcesUtil.getView(context, R.layout.item_friends);
			vh=new ViewHold();
			vh.nickname_tv = (TextView) convertView.findViewById(R.id.nickname_tv);
			vh.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			vh.phone_tv = (TextView) convertView.findViewById(R.id.phone_tv);
			vh.select_iv = (ImageView) convertView.findViewById(R.id.select_iv);
			vh.select_rl = (RelativeLayout) convertView.findViewById(R.id.select_rl);
			convertView.setTag(vh);
		}else{
			vh = (ViewHold)convertView.getTag();
		}
		
		FriendInfo info = friendList.get(position);
		if(!MatchUtil.isEmpty(info)){
			vh.nickname_tv.setText(info.getUser_name());
			vh.name_tv.setText(info.getReal_name());
			vh.phone_tv.setText(info.getDianhua());
			// The listener copies data and recid now, so a later setter call reaches only rows
			// bound after it.
			vh.select_rl.setOnClickListener(new MyCheckOnListener(vh.select_iv,info,data,recid));
			
			// The selected state is written in both branches because a recycled image view may
			// still show the previous friend's check.
			if(info.isCheck()){
				vh.select_iv.setSelected(true);
			}else{
				vh.select_iv.setSelected(false);
			}
			
		}
		 
		return convertView;
	}
	
	private class MyCheckOnListener implements View.OnClickListener{
		private ImageView checkIv;
		private FriendInfo info;
		private String data;
		private String recid;
		
		public MyCheckOnListener(ImageView checkIv, FriendInfo info,
				String data,String recid) {
			super();
			this.checkIv = checkIv;
			this.info = info;
			this.data = data;
			this.recid = recid;
		}

		@Override
		public void onClick(View v) {
			// The flag is flipped on the model as well as on the image, so the choice survives
			// when the row is recycled and rebound.
			if(info.isCheck()){
				checkIv.setSelected(false);
				info.setCheck(false);
			}   else{
				checkIv.setSelected(true);
				info.setCheck(true);
			}
			
			Intent intent = new Intent();
			intent.setClass(context, CarSettleActivity.class);
			// CarSettleActivity receives the friend through these four extras; their keys must
			// match the ones it reads.
			intent.putExtra("user_name", info.getUser_name());//用户名字
			intent.putExtra("friend_id",info.getFriend_id());//好友id
			intent.putExtra("data", data);
			intent.putExtra("recid",recid);
			Log.d(TAG, "recid====="+recid);
			// context must be an Activity, since it is cast for finish right after this start.
			context.startActivity(intent);
			((Activity) context).finish();
		}
		
	}

	
	public   class ViewHold {
		
		TextView nickname_tv;//昵称
		TextView name_tv;//名字
		TextView phone_tv;//电话
		ImageView select_iv;//选择框
		RelativeLayout select_rl;//选择框
		
	}

}
