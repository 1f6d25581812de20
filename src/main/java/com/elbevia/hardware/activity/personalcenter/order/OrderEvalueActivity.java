/*
 * Lets the user rate and review one purchased item, which arrives as a serialized "product" extra
 * whose rec_id keys the review; its image is shown at the top. The user sets stars, types text and
 * may attach a photo from the gallery or camera, which onActivityResult scales and stores as
 * imgPath. Submitting sends rec_id, star count, trimmed comment and the optional file as one
 * multipart request, and uploadListener parses the reply and, on success, returns to the order
 * list. The progress dialog opened on submit is closed by uploadListener's finally block.
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.CarGoodsInfo;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.ImageUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.GradeStar;
import com.elbevia.hardware.view.popupwindow.SelectPhonePopWindow;
import com.elbevia.hardware.volley.MultipartRequest;
import com.elbevia.hardware.volley.VolleyUtil;
import com.elbevia.hardware.volley.upload.FormImage;
import com.elbevia.hardware.volley.upload.PostUploadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderEvalueActivity extends BaseActivity implements
		View.OnClickListener {
	private final String TAG = OrderEvalueActivity.class.getSimpleName();
	private ImageView iv_product_img, iv_camera, hide_name_iv;
	private EditText et_evalue_content;
	private TextView tv_commit;
	/**
	 * Review key read from the product in onCreate and sent unchanged with every submit.
	 */
	private String rec_id;
	/**
	 * Trimmed review text, stored on each submit before validation so that UplateAsyncTask can
	 * also read it.
	 */
	private String comment;
	/**
	 * Sent as the evaluation parameter; each submit takes it from the stars (star_desc).
	 */
	private int evaluation = 3;
	private GradeStar star_desc;

	private CarGoodsInfo productInfo;

	/**
	 * Bitmap that UplateAsyncTask compresses into a FormImage; onDestroy recycles it when
	 * non-null.
	 */
	private Bitmap uploadPic = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_evalue, 1);
		showTitleBackButton();
		noShowTitleRightButton();
		// The "product" extra is required: if it is missing, productInfo is null and getRec_id
		// throws.
		productInfo = (CarGoodsInfo) getIntent().getSerializableExtra("product");
		rec_id = productInfo.getRec_id();
		loadView();
	}

	private void loadView() {
		iv_product_img = (ImageView) findView(R.id.iv_product_img);
		et_evalue_content = (EditText) findView(R.id.et_evalue_content);
		iv_camera = (ImageView) findView(R.id.iv_camera);
		star_desc = (GradeStar) findView(R.id.star_desc);
		hide_name_iv = (ImageView) findView(R.id.hide_name_iv);
		tv_commit = (TextView) findView(R.id.tv_commit);

		VolleyUtil.setImage(iv_product_img, productInfo.getGoods_image());
		iv_camera.setOnClickListener(this);
		tv_commit.setOnClickListener(this);
		hide_name_iv.setOnClickListener(this);

		// Starts selected, so the first tap in onClick flips it to unselected.
		hide_name_iv.setSelected(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_camera:
			SelectPhonePopWindow pop = new SelectPhonePopWindow(this);
			// Anchored at bottom centre of the window; hide_name_iv only supplies the window for
			// showAtLocation.
			pop.showAtLocation(hide_name_iv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.hide_name_iv:
			if (hide_name_iv.isSelected()) {
				hide_name_iv.setSelected(false);
			} else {
				hide_name_iv.setSelected(true);
			}
			break;
		case R.id.tv_commit://提交
			comment = et_evalue_content.getText().toString().trim();
			// An empty or whitespace-only comment stops here, before the dialog is shown, so
			// nothing has to be dismissed.
			if (MatchUtil.isEmpty(comment)) {
				ActivityUtil.showShortToast(OrderEvalueActivity.this, "请输入评论内容");
				break;
			}

			ActivityUtil.showDialog(OrderEvalueActivity.this);

			String url = "http://api.shop.example/Public/myapp/index.php?service=Order.orderGoodsEvaluate";
			evaluation = star_desc.getStar();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("rec_id", rec_id);
			params.put("evaluation", evaluation + "");
			params.put("comment", comment);

			// file stays null when no image was picked; MultipartRequest receives it under the
			// part name comment_image either way.
			File file = imgPath == null ? null : new File(imgPath);

			// The request is tagged with its URL in the shared queue; uploadListener handles the
			// parsed JSON reply.
			MyApplication.getInstance().addToRequestQueue(
					new MultipartRequest(url, errorListener, uploadListener,
							"comment_image", file, params), url);

			break;
		default:
			break;
		}

	}
	private String imgPath;
	private Uri uri;

	/**
	 * 拍照或相册获取回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 carries a content Uri that is resolved to a file path, scaled with a
		// bound of 400 and shown in place of the camera icon; a null data Intent throws inside the
		// try and ends in the toast.
		if ((requestCode == 0) && (resultCode == RESULT_OK)) {// 相册
			try {
				Uri uri = data.getData();
				imgPath = ImageUtil.zoomImage(
						ImageUtil.getImagePath(this, uri), 400);
				iv_camera.setImageBitmap(ImageUtil.getLoacalBitmap(imgPath));
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(OrderEvalueActivity.this, "请选择图片");
			}
		} else if ((requestCode == 1) && (resultCode == RESULT_OK)) {// 拍照
			try {
				// Request code 1 reads the photo from the fixed ImageUtil.FILE_FULL_PATH instead
				// of the Intent, so data is not used here.
				imgPath = ImageUtil.zoomImage(ImageUtil.FILE_FULL_PATH, 400);
				iv_camera.setImageBitmap(ImageUtil.getLoacalBitmap(imgPath));
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(OrderEvalueActivity.this, "请选择图片");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both bitmaps live in fields and are released here; formImage is set to null after its
		// bitmap is recycled.
		if (uploadPic != null) {
			uploadPic.recycle();
		}
		if (!MatchUtil.isEmpty(formImage)) {
			formImage.getBitmap().recycle();
			formImage = null;
		}
	}

	/**
	 * Assigned only inside UplateAsyncTask when uploadPic exists.
	 */
	private FormImage formImage;

	/**
	 * 上传图片
	 * 
	 */
	private class UplateAsyncTask extends AsyncTask<String, Void, String> {
		/**
		 * Runs off the main thread only to build a PostUploadRequest: the review fields go into
		 * the URL as query parameters and a copy of uploadPic compressed with a bound of 500
		 * becomes the comment_image part; the queued request and uploadListener do the rest, and
		 * the result is always null.
		 */
		@Override
		protected String doInBackground(String... arg0) {
			String url = "http://api.shop.example/Public/myapp/index.php?service=Order.orderGoodsEvaluate";
			HashMap<String, String> requestMap = new HashMap<String, String>();
			requestMap.put("rec_id", rec_id);
			requestMap.put("evaluation", evaluation + "");
			requestMap.put("comment", comment);

			List<FormImage> list = new ArrayList<FormImage>();
			// Without uploadPic the list stays empty and no image part is added.
			if (uploadPic != null) {
				formImage = new FormImage();
				formImage.setNameKey("comment_image");
				formImage.setBitmap(ImageUtil.imageZoom(uploadPic, 500.0));// 压缩
				list.add(formImage);
			}
			MyApplication.getInstance().addToRequestQueue(
					new PostUploadRequest(url + VolleyUtil.params(requestMap),
							null, list, uploadListener, errorListener), url);
			return null;
		}
	}

	private Map<String, File> fileMap = new HashMap<String, File>();

	/**
	 * Success needs three checks in turn: ret "200", non-empty data, and data parsed as
	 * DataMsgInfo with code "0". For example, ret "200" with code "1" shows the failure toast and
	 * keeps this screen open.
	 */
	Response.Listener<JsonObject> uploadListener = new Response.Listener<JsonObject>() {

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "response : " + response.toString());
			try {
				DataObjectInfo dataO = (DataObjectInfo) JsonUtil.json2Obj(response.toString(),
						DataObjectInfo.class);
				if (MatchUtil.isEmpty(dataO)
						|| !"200".equals(dataO.getRet())) {
					ActivityUtil.showShortToast(OrderEvalueActivity.this,
							"评论失败");// 请求失败
					return;
				}

				if (dataO.isEmptyData()) {
					ActivityUtil.showShortToast(OrderEvalueActivity.this,
							"评论失败");
					return;
				}
				DataMsgInfo dataMsg = (DataMsgInfo) JsonUtil.json2Obj(dataO.getData()
						.toString(), DataMsgInfo.class);
				if (!MatchUtil.isEmpty(dataMsg)
						&& "0".equals(dataMsg.getCode())) {
					ActivityUtil.showShortToast(OrderEvalueActivity.this,
							dataMsg.getMsg());

					// On success the order list opens with type "4" and CLEAR_TOP, so screens
					// above an existing OrderListActivity in the task are cleared, and this screen
					// finishes.
					Intent intent = new Intent(OrderEvalueActivity.this,
							OrderListActivity.class);
					intent.putExtra("type", "4");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				} else {
					ActivityUtil.showShortToast(OrderEvalueActivity.this,
							"评论失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(OrderEvalueActivity.this, "评论失败");
			} finally {
				// Runs after every outcome, including the early returns and caught exceptions, so
				// the dialog shown on submit is always closed once a reply arrives.
				ActivityUtil.dismissDialog();
			}
		}
	};
}
