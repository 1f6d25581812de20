/*
 * Shows the logged-in user's messages in a pull-to-refresh list, filtered by three tabs: all,
 * personal and system. onCreate reads the stored account, binds the views and sends the first
 * request. Tab clicks and header pulls reset the shared page field to 1, while footer pulls
 * increment it; each then calls getMessageList. The response callback replaces messageList when
 * page is 1 and appends to it otherwise. onActivityResult repeats the setup when request code 1
 * returns result 1, and closes the screen for any other result to that request.
 */
package com.elbevia.hardware.activity.personalcenter.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.PersonalMessageListAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.MessageItemInfo;
import com.elbevia.hardware.model.MessageListInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.UserRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.widget.PullToRefreshView.OnFooterRefreshListener;
import com.elbevia.hardware.widget.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements OnClickListener,
		OnFooterRefreshListener, OnHeaderRefreshListener {

	private LinearLayout whole_ll, personal_ll, system_ll;
	private TextView whole_num_tv, whole_tv, personal_num_tv, personal_tv,
			system_num_tv, system_tv, show_null_tv;
	private PullToRefreshView refresh_view;
	private ListView data_lv;

	private PersonalMessageListAdapter adapter;
	private UserRequest userRequest;

	private AccountInfo accountInfo;
	private String userId;
	// 消息类型 1.系统消息2.个人消息(为空表示所有消息)
	private String type = "";
	// 分页
	private int page = 1;
	/**
	 * The one list given to the adapter at creation and on each update; page 1 clears it and later
	 * pages extend it.
	 */
	private List<MessageItemInfo> messageList = new ArrayList<MessageItemInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list, 2);
		showTitleBackButton();
		// When not logged in, nothing is set up here, so views and userRequest stay unset until
		// onActivityResult runs its request-code-1 branch.
		if (ActivityUtil.isLogin(this)) {
			accountInfo = (AccountInfo) SharedUtil.getObject(this,
					"account_user");
			// With no stored account, userId stays null and is still passed to the request.
			if (null != accountInfo) {
				userId = accountInfo.getUid();
			}
			userRequest = new UserRequest();
			loadView();
			getMessageList();
		}

	}

	private void loadView() {
		showTitleBackButton();
		whole_ll = (LinearLayout) findView(R.id.whole_ll);
		whole_num_tv = (TextView) findView(R.id.whole_num_tv);
		whole_tv = (TextView) findView(R.id.whole_tv);
		personal_ll = (LinearLayout) findView(R.id.personal_ll);
		personal_num_tv = (TextView) findView(R.id.personal_num_tv);
		personal_tv = (TextView) findView(R.id.personal_tv);
		system_ll = (LinearLayout) findView(R.id.system_ll);
		system_num_tv = (TextView) findView(R.id.system_num_tv);
		system_tv = (TextView) findView(R.id.system_tv);
		refresh_view = (PullToRefreshView) findView(R.id.refresh_view);
		data_lv = (ListView) findView(R.id.data_lv);
		show_null_tv = (TextView) findView(R.id.show_null_tv);

		// The "all" tab starts selected to match the initial empty type.
		whole_ll.setSelected(true);

		whole_ll.setOnClickListener(this);
		personal_ll.setOnClickListener(this);
		system_ll.setOnClickListener(this);
		refresh_view.setOnFooterRefreshListener(this);
		refresh_view.setOnHeaderRefreshListener(this);

		adapter = new PersonalMessageListAdapter(this, messageList);
		data_lv.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.whole_ll:// 全部消息
			// Clicking the tab that is already selected does nothing, so no request is sent and
			// the loaded pages are kept.
			if (!whole_ll.isSelected()) {
				setTag(true, false, false);
			}
			break;
		case R.id.personal_ll:// 个人消息
			if (!personal_ll.isSelected()) {
				setTag(false, true, false);
			}
			break;
		case R.id.system_ll:// 系统消息
			if (!system_ll.isSelected()) {
				setTag(false, false, true);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Restarting at page 1 makes the callback clear messageList before adding the fresh
		// results.
		page = 1;
		getMessageList();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// 加载下一页
		page++;
		// For example, page goes from 2 to 3 before the request, and because it is not 1 the
		// callback appends instead of replacing.
		getMessageList();
	}

	/**
	 * Exactly one flag is expected to be true. The first flag gives type "", the second gives "2",
	 * and anything else falls through to "1", so (false, false, false) acts as system. Resetting
	 * page to 1 makes the new filter replace the list rather than append to it.
	 */
	private void setTag(boolean isOneSelect, boolean isTwoSelect,
			boolean isThreeSelect) {
		whole_ll.setSelected(isOneSelect);
		personal_ll.setSelected(isTwoSelect);
		system_ll.setSelected(isThreeSelect);
		whole_tv.setTextColor(getResources().getColor(R.color.black));
		personal_tv.setTextColor(getResources().getColor(R.color.black));
		system_tv.setTextColor(getResources().getColor(R.color.black));
		page = 1;
		if (isOneSelect) {
			type = "";
			whole_tv.setTextColor(getResources().getColor(R.color.red));
		} else {
			if (isTwoSelect) {
				type = "2";
				personal_tv.setTextColor(getResources().getColor(R.color.red));
			} else {
				type = "1";
				system_tv.setTextColor(getResources().getColor(R.color.red));
			}
		}
		getMessageList();
	}

	private void getMessageList() {
		ActivityUtil.showDialog(this);
		userRequest.messagelist(this, userId, type, "" + page,
				new IResponse() {

					@Override
					public void onSuccessResult(Object result) {
						MessageListInfo info = (MessageListInfo) result;
						// Counts are refreshed only while the all tab is active (empty type), so
						// on the personal or system tab the last counts fetched under "all" stay
						// on screen, e.g. "（5）".
						if (MatchUtil.isEmpty(type)) {
							whole_num_tv.setText("（" + info.getMsgcount() + "）");
							system_num_tv.setText("（" + info.getSystemcount()
									+ "）");
							personal_num_tv.setText("（" + info.getPrivatecount()
									+ "）");
						}
						if (page == 1) {
							messageList.clear();
						}
						List<MessageItemInfo> list = info.getList();
						// The pull-up lock is set false when this page returned nothing and true
						// otherwise; only non-empty pages are appended.
						if (MatchUtil.isEmpty(list)) {
							refresh_view.setPullUpLock(false);
						} else {
							refresh_view.setPullUpLock(true);
							messageList.addAll(list);
						}
						// The empty state is judged on the accumulated list, not on this page, so
						// an empty later page still leaves earlier items visible.
						if (MatchUtil.isEmpty(messageList)) {
							refresh_view.setVisibility(View.GONE);
							show_null_tv.setVisibility(View.VISIBLE);
						} else {
							refresh_view.setVisibility(View.VISIBLE);
							show_null_tv.setVisibility(View.GONE);
							adapter.setData(messageList);
							adapter.notifyDataSetChanged();
						}
						// Both refresh indicators are completed on every response, whichever pull
						// started the request.
						refresh_view.onFooterRefreshComplete();
						refresh_view.onHeaderRefreshComplete();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 for request code 1 repeats onCreate's setup (account, views, first request);
		// any other result for that request closes the screen.
		if (requestCode == 1 && resultCode == 1) {
			accountInfo = (AccountInfo) SharedUtil.getObject(this,
					"account_user");
			if (null != accountInfo) {
				userId = accountInfo.getUid();
			}
			userRequest = new UserRequest();
			loadView();
			getMessageList();
		} else if (requestCode == 1
				&& resultCode != 1) {
			finish();
		}

	}
}
