/*
 * Lets the user close a declaration. onCreate reads the needs_id extra, fills the reason and
 * evaluation spinners from two fixed string arrays, and gives each spinner a listener that
 * receives this activity. When the submit layout is clicked, onClick sends needsId, closeReason
 * and closeRemark through a new DeclareClient. The outcome goes to a CloseDeclareCallback that
 * also holds this activity.
 */
package com.elbevia.hardware.activity.need.todeclare;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import core.hardware.app.activity.need.declare.CloseDeclareCallback;
import core.hardware.app.activity.need.declare.CloseEvaluationSelectedListener;
import core.hardware.app.activity.need.declare.CloseReasonSelectedListener;
import core.hardware.app.service.DeclareClient;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;

public class DeclareCloseActivity extends BaseActivity implements View.OnClickListener {
	public final String tag = DeclareCloseActivity.class.getSimpleName();
	public RelativeLayout closeButton;
	public Spinner evaluationSpinner, reasonSpinner;
	/**
	 * Fixed option lists shown in the spinners; an item's position in its spinner matches its
	 * index in these arrays.
	 */
	public String[] reasonOptions = new String[] { "申报已完成", "超期", "无货源关闭" },
			evaluationOptions = new String[] { "好评", "一般", "差评" };
	public TextView noteText, statusText;
	/**
	 * closeReason and closeRemark are read only at submit time, so they carry whatever was last
	 * assigned before the click; if nothing assigned them, they are sent as null.
	 */
	public String closeRemark, needsId, closeReason;
	public DeclareClient closeRequest;
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.submit_need_button:

			String closeMessage="close====="+closeReason;
			closeMessage="evaluate====="+closeRemark;
			// A new client is built on every click, so repeated taps send repeated close requests.
			closeRequest = new DeclareClient();
			closeRequest.closeDeclare(this, needsId, closeReason, closeRemark, new CloseDeclareCallback(this));

			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_declare_close);
		// Read once here; a missing extra leaves needsId null, and it is passed unchanged to
		// closeDeclare.
		needsId = getIntent().getStringExtra("needs_id");
		setTitle("关闭申报");
		initTitleBar();
		statusText = (TextView) findView(R.id.tv_declare_status);
		noteText = (TextView) findView(R.id.et_close_declare_message);
		evaluationSpinner = (Spinner) findView(R.id.spinner_declare_close_evaluation);
		reasonSpinner = (Spinner) findView(R.id.spinner_declare_close_reason);
		closeButton = (RelativeLayout) findView(R.id.submit_need_button);
		closeButton.setOnClickListener(this);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(DeclareCloseActivity.this, android.R.layout.simple_spinner_item, reasonOptions);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		reasonSpinner.setAdapter(adapter);
		reasonSpinner.setOnItemSelectedListener(new CloseReasonSelectedListener(this));
		ArrayAdapter<String> evaluationAdapter = new ArrayAdapter<String>(DeclareCloseActivity.this, android.R.layout.simple_spinner_item, evaluationOptions);
		evaluationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		evaluationSpinner.setAdapter(evaluationAdapter);
		evaluationSpinner.setOnItemSelectedListener(new CloseEvaluationSelectedListener(this));
	}
}
