/*
 * Shows the logged-in account's region: dealer and member counts plus a paged member list that can
 * be filtered by member and account text. Every load goes through getMyMember, which sends the
 * current page with a page size of 10. The search button and a header pull reset to page 1, while
 * a footer pull asks for the page after the last non-empty one. The account read in onCreate
 * supplies the user name for every request. When opened with Type "1", the title's left button
 * returns to MainFragmentActivity instead of simply finishing.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.adapter.MyRegionAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.MyMemberInfo;
import com.elbevia.hardware.model.MyRegionInfo;
import com.elbevia.hardware.model.UserInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.MyRegionRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的区域
 */
public class MyRegionActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	private final String TAG = MyRegionActivity.class.getSimpleName();
	private TextView number_tv;
	private TextView member_tv;
	private EditText menber_et;
	private EditText account_et;
	private Button search_btn;
	private ListViewForScrollView data_lv;
	private String menber;
	private String account;
	private String memberAccount;
	private MyRegionRequest myRegionRequest;
	private AccountInfo userInfo;
	private MyMemberInfo myMemberInfo;
	private PullToRefreshView refresh_view;
	/**
	 * Next page to request, starting at 1 and advanced only after a page returns rows.
	 */
	private int currentPage = 1;
	/**
	 * Rows from all pages loaded so far, handed to the adapter after each append.
	 */
	private List<UserInfo> userList = new ArrayList<UserInfo>();
	private MyRegionInfo myRegionInfo;
	private MyRegionAdapter adapter;
	private TextView show_null_tv;
	private String type;
	private String Type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_region,1);
		Type = getIntent().getStringExtra("Type");
		// Logged-in account read from shared storage; its user name goes with every member
		// request.
		userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");
		loadView();
		getMyMember();
	}
	/**物理键对应的返回键*/
	private long exitTime = 0;
	/**
	 * Only the back key is handled, and the method returns false for every key; with Type "1" and
	 * more than 2000 ms since exitTime it opens the main screen, otherwise it just finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				if("1".equals(Type)){
					Intent intent = new Intent();
					intent.setClass(MyRegionActivity.this, MainFragmentActivity.class);
					// CLEAR_TOP returns to an existing main screen, and ismy "3" is passed along
					// to it.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("ismy", "3");
					startActivity(intent);
					finish();
				}else{
					finish();
				}

			}else{
				finish();
			}
		}
		return false;
	}
	private void loadView() {
		setTitle("我的区域");
		if("1".equals(Type)){
			showTitleLeftButton(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(MyRegionActivity.this, MainFragmentActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("ismy", "3");
					startActivity(intent);
					
					finish();
				}
			});
		}else{
			showTitleBackButton();
		}
		refresh_view = (PullToRefreshView) findView(R.id.refresh_view);
		show_null_tv = (TextView) findView(R.id.show_null_tv);
		number_tv = (TextView) findView(R.id.number_tv);
		member_tv = (TextView) findView(R.id.member_tv);
		menber_et = (EditText) findView(R.id.menber_et);
		account_et = (EditText) findView(R.id.account_et);
		search_btn = (Button) findView(R.id.search_btn);
		data_lv = (ListViewForScrollView) findView(R.id.data_lv);
		search_btn.setOnClickListener(this);
		refresh_view.setOnFooterRefreshListener(this);
		refresh_view.setOnHeaderRefreshListener(this);
		adapter = new MyRegionAdapter(this, userList);
		data_lv.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			menber = menber_et.getText().toString().trim();
			account = account_et.getText().toString().trim();
			// The filters read here persist into later footer loads; before the first search both
			// are null.
			currentPage = 1;
			refresh_view.setPullUpLock(true);
			getMyMember();
			break;
		}

	}
	private void getMyMember() {
		myRegionRequest = new MyRegionRequest();
		myRegionRequest.getMyMember(MyRegionActivity.this,
				userInfo.getUser_name(), account, menber, currentPage + "", "10",
				new IResponse() {
					@Override
					public void onSuccessResult(Object result) {
						try {
							// A page-1 load replaces the list rather than appending to it.
							if (currentPage == 1) {
								userList.clear();
							}
							myRegionInfo = ((MyRegionInfo) result);
							if (MatchUtil.isEmpty(myRegionInfo)) {
								number_tv.setText("0");
								member_tv.setText("0");
							} else {
								number_tv.setText(myRegionInfo
										.getChild_dealer_count());
								member_tv.setText(myRegionInfo
										.getChild_member_count());
							}
							myMemberInfo = myRegionInfo.getAppMemberList();
							List<UserInfo> tempList = myMemberInfo.getList();
							if (!MatchUtil.isEmpty(tempList)) {
								show_null_tv.setVisibility(View.GONE);
								data_lv.setVisibility(View.VISIBLE);
								userList.addAll(tempList);
								currentPage++;
								adapter.setData(userList);
								// currentPage was just advanced, so 2 means page 1 was loaded and
								// the adapter is invalidated, while later pages only notify a
								// change; e.g. page 1 returns 10 rows, currentPage becomes 2 and
								// the next footer pull requests page 2.
								if (currentPage == 2) {
									adapter.notifyDataSetInvalidated();
								} else {
									adapter.notifyDataSetChanged();
								}
								refresh_view.setMinimumHeight(300);
							} else {
								// An empty first page shows the empty-state text, while an empty
								// later page keeps the list and shows a "没有更多了" toast.
								if (currentPage == 1) {
									show_null_tv.setVisibility(View.VISIBLE);
									data_lv.setVisibility(View.GONE);
									refresh_view.setPullUpLock(false);
								} else {
									ActivityUtil.showShortToast(
											MyRegionActivity.this, "没有更多了");
									show_null_tv.setVisibility(View.GONE);
									data_lv.setVisibility(View.VISIBLE);
									refresh_view.setPullUpLock(false);
								}
							}

							refresh_view.onFooterRefreshComplete();
							refresh_view.onHeaderRefreshComplete();

						} catch (Exception e) {
							// Any exception while handling the result shows the json_error toast;
							// the finally ends both refresh indicators either way.
							e.printStackTrace();
							ActivityUtil
									.showShortToast(MyRegionActivity.this,
											R.string.json_error);
						} finally {
							refresh_view.onFooterRefreshComplete();
							refresh_view.onHeaderRefreshComplete();
						}

					}
				});
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Reloads from page 1 with the filters last searched.
		currentPage = 1;
		refresh_view.setPullUpLock(true);
		getMyMember();

	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Requests currentPage as it stands, which is the page after the last one that returned
		// rows.
		getMyMember();

	}

}
