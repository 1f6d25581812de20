/*
 * Shows the goods picked for a declaration and submits it. onCreate reads rec_id, and loadView
 * trims its last character into id. loadView must run before getGoodsList, because that request
 * uses id and its callback fills data_lv. Tapping next_rl submits id, and the response becomes
 * message 1 or 2 on a main-looper Handler. That Handler shows a success dialog leading to the shop
 * home or the declaration list, or a failure dialog leading back to DeclareInformationActivity.
 * The title back icon and the back key both raise a leave-confirmation dialog that can return to
 * NeedDeclareActivity.
 */
package com.elbevia.hardware.activity.need;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.adapter.GoodsInformationAdapter;
import com.elbevia.hardware.model.GoodsInformationInfo;
import com.elbevia.hardware.request.DeclareRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.view.MyAlertDialog;

import java.util.List;

/**
 * 需求申报确认提交页面
 */
public class DeclareConfirmActivity extends BaseActivity implements
		View.OnClickListener {
	private final String TAG = DeclareConfirmActivity.class.getSimpleName();
	private DeclareRequest declareRequest;
	private GoodsInformationAdapter adapter;
	private String corporate_name, contact_name, contact_number, id, rec_id;
	private boolean result;
	private List<GoodsInformationInfo> goodsList;
	private ListView data_lv;
	private RelativeLayout next_rl;
	private ImageView custom_title_right_iv, custom_title_back_iv;
	/**
	 * onKeyDown compares the current time with this value: a back press within 2000 ms of it
	 * finishes at once instead of asking.
	 */
	private long exitTime = 0;// 监听两次点击时间

	/**
	 * Bound to the main looper, so the dialogs built here run on the UI thread whichever thread
	 * delivers the submit callback. A what of 1 means success and 2 means failure; other values
	 * are ignored.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				new MyAlertDialog(DeclareConfirmActivity.this, "",
						"您好,您的需要申报已提交成功！", "返回商城首页", "查看我的申报",
						new MyAlertDialog.MyAlertDialogUser() {
							@Override
							public void onResult(boolean result, Bundle param) {
								// A true result opens MainFragmentActivity and a false one opens
								// MyDeclareActivity; both branches finish this page so it is not
								// left beneath the new one.
								if (result) {
									// 返回商城首页Activity
									Intent intent = new Intent();
									intent.setClass(DeclareConfirmActivity.this,
											MainFragmentActivity.class);
									startActivity(intent);
									finish();
								} else {
									// 查看我的申报Activity
									Intent intent = new Intent();
									intent.setClass(DeclareConfirmActivity.this,
											MyDeclareActivity.class);
									startActivity(intent);
									finish();
								}
							}
						}).show();
				break;
			case 2:
				new MyAlertDialog(DeclareConfirmActivity.this, "",
						"您好,您的需要申报提交失败！", "返回修改", false,
						new MyAlertDialog.MyAlertDialogUser() {
							@Override
							public void onResult(boolean result, Bundle param) {
								if (result) {
									Intent intent = new Intent();
									intent.setClass(DeclareConfirmActivity.this,
											DeclareInformationActivity.class);
									startActivity(intent);
									finish();
								}
							}
						}).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_declare_confirm);
		rec_id = getIntent().getStringExtra("rec_id");
		// 初始化组件
		loadView();
		getGoodsList();
	}

	private void loadView() {
		// 去掉最后一个字符
		id = rec_id.substring(0, rec_id.length() - 1);
		data_lv = (ListView) findView(R.id.data_lv);
		next_rl = (RelativeLayout) findView(R.id.next_rl);
		custom_title_right_iv = (ImageView) findView(R.id.custom_title_right_iv);
		custom_title_back_iv = (ImageView) findView(R.id.custom_title_back_iv);
		next_rl.setOnClickListener(this);
		custom_title_back_iv.setOnClickListener(this);
		custom_title_right_iv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Created before the switch so the dialog callback in the right-icon case can capture it
		// and reuse it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.next_rl:
			getDeclareSubmit();
			break;
		case R.id.custom_title_back_iv:// 图标back
			LeftBacklistener();
			break;
		case R.id.custom_title_right_iv:// 一键申报图标
			new MyAlertDialog(this, "", "信息尚未填写完成，确定跳转？", "取消",
					"确定", new MyAlertDialog.MyAlertDialogUser() {
						@Override
						public void onResult(boolean result, Bundle param) {
							// Only a false result leaves for OnekeyDeclareActivity; a true result
							// just closes the dialog.
							if (!result) {
								intent.setClass(DeclareConfirmActivity.this,
										OnekeyDeclareActivity.class);
								startActivity(intent);
								finish();
							}
						}
					}).show();
			break;
		default:
			break;
		}
	};

	/**
	 * 点击返回时弹出提示对话框
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 判断两次点击事件，间隔大于2秒不退出
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				LeftBacklistener();
			} else {
				finish();
			}
		}
		// Returns false for every key code, the back key included.
		return false;
	}

	/**
	 * 申报确认-获取商品信息列表接口（商品列表接口）
	 */
	private void getGoodsList() {
		declareRequest = new DeclareRequest();
		declareRequest.getGoodsDetail(DeclareConfirmActivity.this, id,
				new IResponse() {
					@SuppressWarnings("unchecked")
					@Override
					public void onSuccessResult(Object obj) {
						// This is an unchecked cast that assumes the response is a List of
						// GoodsInformationInfo. Each call builds a new adapter that replaces any
						// earlier one.
						goodsList = (List<GoodsInformationInfo>) obj;
						Log.d(TAG, "goodsList===" + goodsList);
						adapter = new GoodsInformationAdapter(
								DeclareConfirmActivity.this, goodsList);
						data_lv.setAdapter(adapter);
					}
				});
	}

	/**
	 * 提交申报请求接口
	 */
	private void getDeclareSubmit() {
		declareRequest = new DeclareRequest();
		// Only id varies between submissions; the other four arguments are fixed values.
		declareRequest.getDeclareSubmit(DeclareConfirmActivity.this, "", "", "",
				"1", id, new IResponse() {
					@Override
					public void onSuccessResult(Object obj) {
						// The result is kept in a field and routed through the handler rather than
						// opening dialogs directly in the callback.
						result = (Boolean) obj;
						if (result) {
							handler.obtainMessage(1).sendToTarget();
						} else {
							handler.obtainMessage(2).sendToTarget();
						}
					}
				});
	}

	/**
	 * 返回时弹出提示对话框，确定离开则回到申报首页
	 */
	private void LeftBacklistener() {
		new MyAlertDialog(DeclareConfirmActivity.this, "", "申报需求未提交，确定离开？",
				"继续提交申报", "返回申报首页", new MyAlertDialog.MyAlertDialogUser() {
					@Override
					public void onResult(boolean result, Bundle param) {
						// A false result returns to NeedDeclareActivity and finishes this page; a
						// true result keeps the user here to continue.
						if (!result) {
							Intent intent = new Intent();
							intent.setClass(DeclareConfirmActivity.this,
									NeedDeclareActivity.class);
							startActivity(intent);
							finish();
						}
					}
				}).show();
	}
}
