/*
 * Shows the goods of a pending declaration for confirmation and submits it. onCreate derives
 * needsId from the rec_id extra and asks DeclareService to load the goods into a
 * ConfirmGoodsCallback. The submit button sends the company and contact extras, together with
 * needsId, to submitDeclare. Submission results come back through resultHandler, where what values
 * 1 and 2 open success and failure dialogs; these route to other screens and finish this one. The
 * back key, the back image and the skip image all go through confirmation dialogs before leaving.
 */
package com.elbevia.hardware.activity.need.todeclare;

import com.elbevia.hardware.activity.need.MyDeclareActivity;
import com.elbevia.hardware.activity.need.NeedDeclareActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import core.hardware.app.activity.need.declare.ConfirmGoodsCallback;
import core.hardware.app.activity.need.declare.ConfirmSubmitCallback;
import core.hardware.app.adapter.DeclareGoodsAdapter;
import core.hardware.app.service.DeclareService;
import app.hardware.core.widget.ConfirmDialog;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.model.GoodsInformationInfo;

import java.util.List;

public class DeclareConfirmActivity extends BaseActivity implements View.OnClickListener {
	public final String tag = DeclareConfirmActivity.class.getSimpleName();
	public String recId,needsId;
	public DeclareGoodsAdapter goodsAdapter;
	public ListView goodsListView;
	public RelativeLayout submitLayout;
	public ImageView backButton,skipButton;
	public List<GoodsInformationInfo> goodsInfos;
	public boolean submitting;
	public DeclareService declareService;
	@Override
	public void onClick(View view) {
		// Created before the switch so the skip dialog's listener can capture it; the other cases
		// ignore it.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.imgbtn_back:
			showLeaveDialog();
			break;
			
		case R.id.img_btn_skip:
			new ConfirmDialog(DeclareConfirmActivity.this, "", "信息尚未填写完成，确定跳转？","取消", "确定", new ConfirmDialog.OnButtonClickListener() {
				@Override
				public void onButtonClick(boolean isBtnLeft, Bundle data) {
					// Only the right-hand button leaves for the one-key declare screen; the left
					// one triggers no navigation here.
					if (!isBtnLeft) {
						intent.setClass(DeclareConfirmActivity.this, OnekeyDeclareActivity.class);
						startActivity(intent);
						finish();
					}
				}
			}).show();
			break;
			
		case R.id.submit_need_button:
			Bundle extras = getIntent().getExtras();
			// Missing extras fall back to empty strings rather than null, and the fourth argument
			// is always the literal "1".
			declareService.submitDeclare(extras.getString("company", ""), extras.getString("c_name", ""),
					extras.getString("c_telphone", ""), "1", needsId, new ConfirmSubmitCallback(this));
			break;
		}
	}
	// 双击返回键退出
	public long lastBackPressTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			// The back key finishes at once only when it comes within 2000 ms of
			// lastBackPressTime; otherwise the leave dialog is shown instead.
			if (currentTime - lastBackPressTime > 2000) {
				showLeaveDialog();
			} else {
			finish();
			}
		}
		return false;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_declare_confirm);
		recId = getIntent().getStringExtra("rec_id");
		declareService = new DeclareService(this);
		//截取申报id
		needsId = recId.substring(0, recId.length() - 1);;
		goodsListView = (ListView) findView(R.id.lv_store_item);
		submitLayout = (RelativeLayout) findView(R.id.submit_need_button);
		skipButton = (ImageView) findView(R.id.img_btn_skip);
		backButton = (ImageView) findView(R.id.imgbtn_back);
		submitLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		declareService.loadGoods(needsId, new ConfirmGoodsCallback(this));
	}
	public final void showLeaveDialog() {
			new ConfirmDialog(DeclareConfirmActivity.this, "", "申报需求未提交，确定离开？", "继续提交申报","返回申报首页", new ConfirmDialog.OnButtonClickListener() {
				@Override
				public void onButtonClick(boolean isBtnLeft, Bundle data) {
					// The right button returns to the declare home screen and finishes this
					// activity; the left one keeps the user on this screen.
					if (!isBtnLeft) {
						Intent intent = new Intent();
						intent.setClass(DeclareConfirmActivity.this, NeedDeclareActivity.class);
						startActivity(intent);
						finish();
					}
				}
			}).show();
	}
	/**
	 * Bound to the main looper, so messages posted from any thread show their dialogs on the UI
	 * thread.
	 */
	public Handler resultHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1: //申报成功
				new ConfirmDialog(DeclareConfirmActivity.this,"","您好,您的需要申报已提交成功！", "返回商城首页", "查看我的申报", new ConfirmDialog.OnButtonClickListener() {
					@Override
					public void onButtonClick(boolean isBtnLeft, Bundle data) {
						Intent intent = new Intent();
						if (isBtnLeft){
							intent.setClass(DeclareConfirmActivity.this, MainFragmentActivity.class);
							startActivity(intent);
							finish();
						} else {
						intent.setClass(DeclareConfirmActivity.this, MyDeclareActivity.class);
						startActivity(intent);
						finish();
						}
					}
				}).show();
				break;
			// Submission failure: only the left button is handled, sending the user to
			// DeclareInformationActivity.
			case 2:
				new ConfirmDialog(DeclareConfirmActivity.this,"","您好,您的需要申报提交失败！", "返回修改", false, new ConfirmDialog.OnButtonClickListener() {
					@Override
					public void onButtonClick(boolean isBtnLeft, Bundle data) {
						if (isBtnLeft) {
							Intent intent = new Intent();
							intent.setClass(DeclareConfirmActivity.this, DeclareInformationActivity.class);
							startActivity(intent);
							finish();
						}
					}
				}).show();
				break;
			}
		}
	};
}
