/*
 * Loads a declaration's details and its operation records for the needs_id extra. It issues two
 * separate requests through DeclareClient, each reporting to its own callback that receives this
 * activity.
 */
package com.elbevia.hardware.activity.need.todeclare;

import android.os.Bundle;
import android.view.Window;

import core.hardware.app.activity.need.declare.DetailsInfoCallback;
import core.hardware.app.activity.need.declare.DetailsRecordCallback;
import core.hardware.app.service.DeclareClient;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;

public class DeclareDetailsActivity extends BaseActivity {
	public String needsId;
	public DeclareClient declareClient;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested after super.onCreate but before setContentView, as the window requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_activity_product_detail);
		needsId = getIntent().getStringExtra("needs_id");
		//获取列表详情
		declareClient = new DeclareClient();
		declareClient.loadDetails(this, needsId, new DetailsInfoCallback(this));
		// A fresh client replaces the first one, so declareClient ends up referring only to the
		// client used for the record request.
		declareClient = new DeclareClient();
		declareClient.loadRecords(this, needsId, new DetailsRecordCallback(this));
		
	}
}
