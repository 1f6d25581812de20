/*
 * Reads needs_id from the launching Intent and, in onCreate, starts two DeclareRequest calls with
 * it: one for the declaration details and one for its operation records. Both calls share the
 * declareRequest field.
 */
package com.elbevia.hardware.activity.need;

import android.os.Bundle;
import android.view.Window;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.request.DeclareRequest;
import com.elbevia.hardware.request.IResponse;

/**
 * 申报详情页
 */
public class DeclareDetailsActivity extends BaseActivity {
	private final String TAG = DeclareDetailsActivity.class.getSimpleName();
	private DeclareRequest declareRequest;
	private String needs_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_declare_details);
		needs_id = this.getIntent().getStringExtra("needs_id");

		getDeclareDetails();// 申报详情接口
		getOperationRecord();// 操作记录（申报）
	}

	/**
	 * 申报详情接口
	 */
	private void getDeclareDetails() {
		// Each method creates its own DeclareRequest and overwrites the shared field, so after
		// onCreate the field holds the operation-record request.
		declareRequest = new DeclareRequest();
		declareRequest.getDeclareDetails(DeclareDetailsActivity.this, needs_id,
				new IResponse() {
					@Override
					public void onSuccessResult(Object obj) {

					}
				});
	}

	/**
	 * 操作记录（申报）
	 */
	private void getOperationRecord() {
		declareRequest = new DeclareRequest();
		declareRequest.getOperationRecord(DeclareDetailsActivity.this,
				needs_id, new IResponse() {
					@Override
					public void onSuccessResult(Object obj) {

					}
				});
	}
}
