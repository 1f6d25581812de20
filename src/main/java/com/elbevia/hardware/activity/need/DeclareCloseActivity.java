/*
 * Lets the user close a declaration by choosing a close reason and an evaluation from two
 * spinners, then sends both to the server. onCreate reads needs_id from the launching Intent and
 * builds the views. Each spinner's selection listener copies the chosen string into a field and
 * mirrors it into a TextView. Tapping next_rl passes needs_id and those two fields to
 * DeclareRequest; a true result opens MyDeclareActivity and finishes this screen.
 */
package com.elbevia.hardware.activity.need;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.request.DeclareRequest;
import com.elbevia.hardware.request.IResponse;

/**
 * 关闭申报页面
 */
public class DeclareCloseActivity extends BaseActivity implements
		View.OnClickListener {
	private final String TAG = DeclareCloseActivity.class.getSimpleName();
	private TextView evaluate_tv, close_tv;
	private Spinner evaluate_spinner, close_spinner;
	private RelativeLayout next_rl;
	private DeclareRequest declareRequest;
	/**
	 * close and evaluate stay null until a spinner reports a selection. A Spinner normally reports
	 * its initial position 0 after layout, so they usually hold the first entry of each list
	 * below.
	 */
	private String close, evaluate, needs_id;
	/**
	 * Each array backs one spinner adapter, so a selected position indexes straight into it;
	 * reordering an array changes which text is sent.
	 */
	private String[] closeList = { "申报已完成", "超期", "无货源关闭" },
			evaluateList = { "好评", "一般", "差评" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_declare_close, 1);
		needs_id = this.getIntent().getStringExtra("needs_id");
		this.setTitle("关闭申报");
		this.showTitleBackButton();
		// 初始化组件
		loadView();
	}

	private void loadView() {
		evaluate_tv = (TextView) findView(R.id.evaluate_tv);
		close_tv = (TextView) findView(R.id.close_tv);
		evaluate_spinner = (Spinner) findView(R.id.evaluate_spinner);
		close_spinner = (Spinner) findView(R.id.close_spinner);
		next_rl = (RelativeLayout) findView(R.id.next_rl);
		next_rl.setOnClickListener(this);

		// close spinner 点击数据显示
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, closeList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		close_spinner.setAdapter(adapter);
		close_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// position comes from the adapter built on closeList, so it is a valid index here;
				// for example, position 2 yields the third reason.
				close = closeList[position];
				close_tv.setText(close);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// evaluate spinner 点击数据显示
		ArrayAdapter<String> arrayadapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, evaluateList);
		arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		evaluate_spinner.setAdapter(arrayadapter);
		evaluate_spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						evaluate = evaluateList[position];
						evaluate_tv.setText(evaluate);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_rl:
			getDeclareClose();
			break;
		default:
			break;
		}
	}

	/**
	 * 关闭申报接口（需求申报关闭）
	 */
	private void getDeclareClose() {
		Log.d(TAG, "close=====" + close);
		Log.d(TAG, "evaluate=====" + evaluate);
		// close and evaluate are sent as they stand, so if no selection has fired yet they go out
		// as null.
		declareRequest = new DeclareRequest();
		declareRequest.getDeclareClose(DeclareCloseActivity.this, needs_id,
				close, evaluate, new IResponse() {
					@Override
					public void onSuccessResult(Object obj) {
						// The response is cast to Boolean, so any other type throws
						// ClassCastException. A false result leaves the user on this page with
						// nothing shown.
						boolean result = ((Boolean) obj).booleanValue();
						if (result) {
							// 关闭成功跳转我的申报
							Intent intent = new Intent();
							intent.setClass(DeclareCloseActivity.this,
									MyDeclareActivity.class);
							startActivity(intent);
							finish();
						}
					}
				});
	}

}
