/*
 * Lists the declarations of the stored account. onCreate reads the AccountInfo saved under
 * account_user through SharedUtil, binds the list and empty-message views, and requests the list
 * for that account's uid. On success a non-empty need_list feeds a new DeclareListAdapter and
 * hides the empty message; an empty need_list shows the message instead. The title's left button
 * opens MainFragmentActivity with the ismy extra.
 */
package com.elbevia.hardware.activity.need;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.adapter.DeclareListAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.DeclareListInfo;
import com.elbevia.hardware.entity.NeedListInfo;
import com.elbevia.hardware.request.DeclareRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;

import java.util.List;

/**
 * @Description 我的申报
 */
public class MyDeclareActivity extends BaseActivity {
	private final String TAG = MyDeclareActivity.class.getSimpleName();
	private ListView date_lv;
	private DeclareListAdapter adapter;
	private AccountInfo userInfo;
	private DeclareListInfo declareinfo;
	private List<NeedListInfo> needList;
	private TextView show_null_tv;
	private DeclareRequest declareRequest;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_declare, 1);
		setTitle("我的申报");
		// userInfo must be non-null by the time getDeclareList runs, since that method reads
		// getUid from it.
		userInfo = (AccountInfo) SharedUtil.getObject(this,
				"account_user");
		// Views are bound before the request is sent so that the callback can set the adapter and
		// the visibility of the empty message.
		loadView();
		getDeclareList();
	}

	private void loadView() {
		date_lv = (ListView) findView(R.id.date_lv);
		show_null_tv = (TextView) findView(R.id.show_null_tv);
		showTitleLeftButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                 // The left button starts MainFragmentActivity with the extra key and value both
                 // set to ismy, and this activity is not finished here.
                 Intent intent = new Intent();
                 intent.setClass(MyDeclareActivity.this, MainFragmentActivity.class);
                 intent.putExtra("ismy", "ismy");
                 startActivity(intent);
			}
		});
	}
	
	/**
	 * 获取我的申报列表
	 * */
	private void getDeclareList() {
		declareRequest = new DeclareRequest();
		declareRequest.getDeclareList(this, userInfo.getUid(),
				new IResponse() {

					@Override
					public void onSuccessResult(Object obj) {
						declareinfo = (DeclareListInfo) obj;
						Log.d(TAG, "declareinfo===" + declareinfo);
						// If the parsed info itself is empty, neither branch runs and the empty
						// message keeps its current visibility.
						if (!MatchUtil.isEmpty(declareinfo)) {
							if(!MatchUtil.isEmpty(declareinfo.getNeed_list())){
								needList = declareinfo.getNeed_list();
								show_null_tv.setVisibility(View.GONE);
								Log.d(TAG, "needList===" + needList);
								// Each successful response builds a new adapter over needList,
								// which replaces any earlier one.
								adapter = new DeclareListAdapter(MyDeclareActivity.this, needList);
							    date_lv.setAdapter(adapter);
							}else {
								show_null_tv.setVisibility(View.VISIBLE);
							}
						}
					}
				});
	}

}
