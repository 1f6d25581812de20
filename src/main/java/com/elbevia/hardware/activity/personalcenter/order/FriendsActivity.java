/*
 * Lets the user pick from a list of friends, optionally filtered by a name typed into a search
 * box. onCreate reads the "data" and "recid" extras, binds the views and loads the list with an
 * empty user_name. The search button stores the trimmed box text in user_name and repeats the same
 * request. Each response builds a new FriendsAdapter over the returned list and hands it data and
 * recid.
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.FriendsAdapter;
import com.elbevia.hardware.entity.FriendInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.ValetOrderRequest;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.ListViewForScrollView;

import java.util.List;

public class FriendsActivity extends BaseActivity implements OnClickListener{
	private final String TAG = FriendsActivity.class.getSimpleName();

	private EditText  search_et;
	private Button search_btn;
	private ListViewForScrollView vertical_lv;
	private TextView show_null_tv;
	
	private ValetOrderRequest valetOrderRequest;
	private List<FriendInfo> friendList;
	private FriendsAdapter adapter;
	
	private String data;
	/**
	 * The "" default is overwritten in onCreate by the extra, which is null when the intent lacks
	 * "recid".
	 */
	private String recid = "";
	private String user_name = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends,1);
		showTitleBackButton();
		data= getIntent().getStringExtra("data");
		recid= getIntent().getStringExtra("recid");
		Log.d(TAG, "recid==="+recid);
		loadView();
		getMemberNumber();
	}
	private void loadView(){
		setTitle("好友选择");
		search_et = (EditText) findView(R.id.search_et);
		search_btn = (Button) findView(R.id.search_btn);
		show_null_tv = (TextView) findView(R.id.show_null_tv);
		vertical_lv = (ListViewForScrollView) findView(R.id.vertical_lv);
		
		search_btn.setOnClickListener(this);
	}
	
	
	/**----------------------------------业务处理------------------------------**/
		//获取好友列表
		private void getMemberNumber(){
			// A new ValetOrderRequest is created on every call, including each search.
			valetOrderRequest = new ValetOrderRequest();
			// The first load sends an empty user_name (all friends); the search button sets it.
			valetOrderRequest.getMemberFriends(this, user_name, new IResponse() {
				
				@Override
				public void onSuccessResult(Object result) {
						// The result is cast unchecked to List<FriendInfo>; the empty check then
						// switches between the empty message and the list.
						friendList = (List<FriendInfo>) result;
						if (!MatchUtil.isEmpty(friendList)) {
							show_null_tv.setVisibility(View.GONE);
							vertical_lv.setVisibility(View.VISIBLE);
						} else {
							show_null_tv.setVisibility(View.VISIBLE);
							vertical_lv.setVisibility(View.GONE);
						}
					// A fresh adapter replaces the previous one on every response, and data and
					// recid are passed to it after it is attached.
					adapter = new FriendsAdapter(FriendsActivity.this, friendList);
					vertical_lv.setAdapter(adapter);
					adapter.setData(data);
					adapter.setRecidData(recid);
				}
			});
		}
	/**----------------------------------业务处理------------------------------**/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.search_btn:
			// Text is trimmed, so a box holding only spaces sends "" just like the first load.
			user_name = search_et.getText().toString().trim();
			getMemberNumber();
			break;
		default:
			break;
		}
	}
}
