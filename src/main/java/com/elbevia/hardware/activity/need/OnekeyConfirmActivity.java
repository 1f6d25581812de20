/*
 * Confirms and submits a one-key declaration. The goods name arrives as the goods_name extra and
 * is displayed, and the chosen pictures come from the shared Bimp.tempSelectBitmap list and are
 * shown through DeclareConfirmAdapter. Tapping next either submits with no images or uploads the
 * pictures one by one with multipart Volley requests. Each successful response appends the
 * returned URL to buffer and starts the next upload. After the last one, getOneKeyDeclare sends
 * the comma-joined URLs, and its boolean result goes to a main-looper Handler that shows a success
 * or failure dialog with navigation choices.
 */
package com.elbevia.hardware.activity.need;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.need.todeclare.ServerPicActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.adapter.DeclareConfirmAdapter;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.request.DeclareRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.photo.util.Bimp;
import com.elbevia.hardware.widget.GridViewForScrollView;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.volley.MultipartRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnekeyConfirmActivity extends BaseActivity implements
		View.OnClickListener {
	private final String TAG = OnekeyConfirmActivity.class.getSimpleName();
	private GridViewForScrollView noScrollgridview;
	public static Bitmap bimap;
	private DeclareConfirmAdapter adapter;
	private RelativeLayout next_rl;
	private TextView declare_tv;
	private String goods_name;
	/**
	 * Index into Bimp.tempSelectBitmap of the picture being uploaded; it is set to 0 before a
	 * batch and advanced after each successful upload response.
	 */
	private int currentPosition;
	private static ImageView coverImg;
	private List<ComplaintImageClass> imageList;
	private boolean result;
	private ImageView custom_title_right_iv;
	private ImageView custom_title_back_iv;
	private DeclareRequest declareRequest;
	/**
	 * Collects uploaded image URLs across the chained responses and is recreated when the response
	 * for position 0 arrives.
	 */
	private StringBuffer buffer = new StringBuffer();
	private String complaintImage = "";
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onekey_confirm);
		goods_name = getIntent().getStringExtra("goods_name");
		loadView();
	}

	private void loadView() {
		noScrollgridview = (GridViewForScrollView) findView(R.id.noScrollgridview);
		next_rl = (RelativeLayout) findView(R.id.next_rl);
		declare_tv = (TextView) findView(R.id.declare_tv);
		custom_title_right_iv = (ImageView) findView(R.id.custom_title_right_iv);
		custom_title_back_iv = (ImageView) findView(R.id.custom_title_back_iv);
		custom_title_back_iv.setOnClickListener(this);
		custom_title_right_iv.setOnClickListener(this);
		next_rl.setOnClickListener(this);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new DeclareConfirmAdapter(this);
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A position equal to the list size has no picture behind it, so only taps on
				// indexes 0 to size-1 open ServerPicActivity with that picture's path and type 2.
				if (position != Bimp.tempSelectBitmap.size()) {
					Intent intent = new Intent(OnekeyConfirmActivity.this,
							ServerPicActivity.class);
					intent.putExtra("url", Bimp.tempSelectBitmap.get(position)
							.getImagePath());
					intent.putExtra("type", 2);
					startActivity(intent);
					overridePendingTransition(R.anim.bottom_dialog_in,
							R.anim.bottom_dialog_out);
				}
			}
		});
		declare_tv.setText(goods_name);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.next_rl:
			// With three pictures, for example, uploads run for positions 0, 1 and 2 in turn; with
			// none, the declaration is submitted at once with an empty image string.
			if (Bimp.tempSelectBitmap.size() > 0) {
				currentPosition = 0;
				upLoadImage();
			} else {
				getOneKeyDeclare("");
			}
			break;
		case R.id.custom_title_back_iv:// 返回键
			LeftBacklistener();
			break;
		case R.id.custom_title_right_iv:// 跳转
			// Navigation to DeclareInformationActivity happens only when the dialog reports false.
			new MyAlertDialog(
					OnekeyConfirmActivity.this,
					"",
					"信息尚未填写完成，确定跳转？",
					"取消",
					"确定",
					new MyAlertDialog.MyAlertDialogUser() {

						@Override
						public void onResult(boolean result, Bundle data) {
							if (result == false) {
								Intent intent = new Intent();
								intent.setClass(OnekeyConfirmActivity.this,
										DeclareInformationActivity.class);
								startActivity(intent);
								finish();
							}
						}
					}).show();
			break;
		}
	}

	// 上传图片至服务器
	private void upLoadImage() {
		ActivityUtil.showDialog(OnekeyConfirmActivity.this);
		Map<String, String> params = new HashMap<>();
		Log.d(TAG, "上传图片参数==" + params.toString());
		List<File> imageList = new ArrayList<File>();
		// Each request carries a single-file list that holds only the picture at currentPosition.
		imageList.add(Bimp.tempSelectBitmap.get(currentPosition).getFile());
		Log.d(TAG, "currentPosition====" + currentPosition);
		MultipartRequest multipartRequest = new MultipartRequest(
				"http://api.shop.example/Public/myapp/index.php?service=Needs.uploadHeadImg",
				errorListener, upLoadImageListener, "header_image", imageList,
				null);
		MyApplication.getInstance().addToRequestQueue(multipartRequest,
				"http://api.shop.example/Public/myapp/index.php?service=Needs.uploadHeadImg");
	}

	Response.Listener<JsonObject> upLoadImageListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "上传图片response : " + response.toString());
			try {
				DataObjectInfo dataInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(),
						DataObjectInfo.class);
				// Only a ret of "200" counts as success; otherwise the dialog is closed, an error
				// toast is shown and the chain stops, so no declaration is submitted.
				if (!MatchUtil.isEmpty(dataInfo)
						&& "200".equals(dataInfo.getRet())) {
					// The data payload is parsed a second time, into ComplaintImageClass, so that
					// img_url can be read.
					ComplaintImageClass imageInfo = (ComplaintImageClass) JsonUtil.json2Obj(dataInfo
							.getData().toString(), ComplaintImageClass.class);
					complaintImage = imageInfo.getImg_url();
					Log.d(TAG, "complaintImage===" + complaintImage);
					Log.d(TAG, "currentPosition===" + currentPosition);
					// Resetting at position 0 drops any URLs left over from an earlier batch, such
					// as one that failed partway.
					if (currentPosition == 0) {
						buffer = new StringBuffer("");
					}
					// With three pictures, the responses for 0 and 1 append "url0," and "url1,",
					// and the response for 2 appends "url2" with no comma, giving "url0,url1,url2"
					// for submission.
					if (currentPosition == Bimp.tempSelectBitmap.size() - 1) {
						Log.d(TAG, "最后一张");
						buffer.append(complaintImage);
						String imagePath = buffer.toString();
						Log.d(TAG, "imagePath===" + imagePath);
						getOneKeyDeclare(imagePath);
					} else {
						Log.d(TAG, "不是最后一张");
						buffer.append(complaintImage + ",");
						// The increment has to happen before the call so that upLoadImage picks up
						// the next picture.
						currentPosition++;
						upLoadImage();
					}
				} else {
					ActivityUtil.dismissDialog();
					ActivityUtil.showShortToast(OnekeyConfirmActivity.this,
							R.string.data_error);
				}
			} catch (Exception e) {
				// Any parse failure, including a null data payload, ends the chain the same way a
				// non-200 ret does.
				e.printStackTrace();
				ActivityUtil.dismissDialog();
				ActivityUtil.showShortToast(OnekeyConfirmActivity.this,
						R.string.data_error);
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * Holds the upload response's data object, of which only img_url is read.
	 */
	private class ComplaintImageClass {
		private String img_url;

		public String getImg_url() {
			return img_url;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}

	}

	/**
	 * 提交一键申报
	 * */
	private void getOneKeyDeclare(String imagePath) {
		Log.d(TAG, "imagePath===" + imagePath);
		declareRequest = new DeclareRequest();
		// Sends goods_name, the fixed string "2" and the comma-joined image URLs, which are empty
		// when no pictures were chosen.
		declareRequest.getOneKeyDeclare(this, goods_name, "2", imagePath,
				new IResponse() {

					@Override
					public void onSuccessResult(Object obj) {
						// The callback object is cast to Boolean, and the outcome is posted as
						// what 1 for true or 2 for false, so the dialogs are built by the handler.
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
	 * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sent the
	 * message.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				new MyAlertDialog(
						OnekeyConfirmActivity.this,
						"",
						"您好,您的需要申报已提交成功！",
						"返回商城首页",
						"查看我的申报",
						new MyAlertDialog.MyAlertDialogUser() {

							@Override
							public void onResult(boolean result, Bundle data) {
								// A true result opens MainFragmentActivity and a false result
								// opens MyDeclareActivity; both paths finish this screen.
								if (result) {
									Intent intent = new Intent();
									intent.setClass(
											OnekeyConfirmActivity.this,
											MainFragmentActivity.class);
									startActivity(intent);
									finish();
								} else {
									Intent intent = new Intent();
									intent.setClass(
											OnekeyConfirmActivity.this,
											MyDeclareActivity.class);
									startActivity(intent);
									finish();
								}
							}
						}).show();
				break;
			case 2:
				new MyAlertDialog(
						OnekeyConfirmActivity.this,
						"",
						"您好,您的需要申报提交失败！",
						"返回修改",
						false,
						new MyAlertDialog.MyAlertDialogUser() {

							@Override
							public void onResult(boolean result, Bundle data) {
								// Only a true result returns to OnekeyDeclareActivity, and this
								// screen then finishes.
								if (result) {
									Intent intent = new Intent();
									intent.setClass(
											OnekeyConfirmActivity.this,
											OnekeyDeclareActivity.class);
									startActivity(intent);
									finish();
								}
							}
						}).show();
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With exitTime at its initial 0, the difference from the current clock exceeds 2000
			// ms, so back opens the leave dialog; a press within 2000 ms of exitTime finishes
			// directly.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				LeftBacklistener();
			} else {
				finish();
			}
		}
		// Returns false for every key code, including back.
		return false;
	}
	
	/**
	 * Shared by the title back button and the back key; it goes to NeedDeclareActivity and
	 * finishes only when the dialog reports false, and otherwise the user stays here.
	 */
	private void LeftBacklistener() {
		new MyAlertDialog(this,
				"",
				"申报需求未提交，确定离开？",
				"继续提交申报",
				"返回申报首页",
				new MyAlertDialog.MyAlertDialogUser() {

					@Override
					public void onResult(boolean result, Bundle data) {
						if (result == false) {
							Intent intent = new Intent();
							intent.setClass(OnekeyConfirmActivity.this,
									NeedDeclareActivity.class);
							startActivity(intent);
							finish();
						}
					}
				}).show();
	}
}
