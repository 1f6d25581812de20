/*
 * Lets the user view and edit their profile: onCreate binds the views in loadView, then
 * getPersonalInfo asks UserRequest.showUser for the stored profile and writes it into the form.
 * The confirm click reads the fields back, maps display labels to the server's codes, validates
 * email, mobile and landline, and sends a ShowUserInfo through updateUser, closing on success. The
 * birthday is picked in a dialog of three number wheels whose day range is rebuilt when the year
 * or month wheel stops. A new avatar arrives in onActivityResult, is scaled and shown, then
 * uploaded by UplateAsyncTask, and uploadListener turns the reply into a toast.
 */
package com.elbevia.hardware.activity.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.personalcenter.setting.ModifyPwdActivity;
import com.elbevia.hardware.adapter.NumericWheelAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.ShowUserInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.UserRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.ImageUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.popupwindow.SelectPhonePopWindow;
import com.elbevia.hardware.view.wheel.OnWheelScrollListener;
import com.elbevia.hardware.view.wheel.WheelChoiceView;
import com.elbevia.hardware.volley.MultipartRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {


	private RelativeLayout rl_name,rl_pwd,rl_header;
	private TextView tv_name;
	private ImageView iv_header;
	private EditText address_tv, real_name_tv, email_tv, qq_tv, mobile_tv, phone_tv, sex_tv;
	private TextView birthday_tv;
	/**
	 * Profile last returned by showUser; null until that callback runs.
	 */
	private ShowUserInfo userInfo;
	private Button confirm_btn;
	/**
	 * Form values read by the confirm click; they are only used inside that click.
	 */
	private  String real_name,email,birthday,im_qq,dianhua,guding,dizhi,gender;
	private UserRequest request;
	/**
	 * Date dialog, created anew on each showDialog call and dismissed by its OK and Cancel
	 * buttons.
	 */
	private Dialog mChoiceDialog;
	private LayoutInflater inflater;
	private Button mDialogOk;
	private Button mDialogCancel;
	private Spinner sex_spinner;
	// 年月日滚轮
	private WheelChoiceView wheel_year, wheel_month, wheel_day;
	private final String TAG = PersonalInfoActivity.class.getSimpleName();

	/**
	 * 上传图片需要
	 */
	private String imgPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info, 2);
		showTitleBackButton();
		noShowTitleRightButton();
		request = new UserRequest();
		loadView();
		// The profile request runs once per creation; the form shows the layout's defaults until
		// its callback fills it.
		getPersonalInfo();
	}

	/**
	 * 加载View
	 */
	private void loadView(){
		rl_header= (RelativeLayout) findView(R.id.rl_header);
		iv_header= (ImageView) findView(R.id.iv_header);
		rl_name= (RelativeLayout) findView(R.id.rl_name);
		tv_name= (TextView) findView(R.id.tv_name);
		rl_pwd= (RelativeLayout) findView(R.id.rl_pwd);
		real_name_tv= (EditText) findView(R.id.real_name_tv);
		email_tv= (EditText) findView(R.id.email_tv);
		qq_tv= (EditText) findView(R.id.qq_tv);
		mobile_tv = (EditText) findView(R.id.mobile_tv);
		phone_tv = (EditText) findView(R.id.phone_tv);
		address_tv = (EditText) findView(R.id.address_tv);
        sex_tv = (EditText) findView(R.id.sex_tv);
		birthday_tv = (TextView) findView(R.id.birthday_tv);
		sex_spinner = (Spinner) findView(R.id.sex_spinner);
		confirm_btn= (Button) findView(R.id.confirm_btn);

		rl_header.setOnClickListener(this);
		rl_name.setOnClickListener(this);
		rl_pwd.setOnClickListener(this);
		confirm_btn.setOnClickListener(this);
		birthday_tv.setOnClickListener(this);

		// Avatar and user name come from the cached login account rather than from showUser, so
		// they appear before the request returns.
		AccountInfo userInfo= (AccountInfo) SharedUtil.getObject(PersonalInfoActivity.this, "account_user");
		if(!MatchUtil.isEmpty(userInfo)) {
			VolleyUtil.setImage(iv_header, userInfo.getPortrait());
			tv_name.setText(userInfo.getUser_name());
		}
		sex_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// position indexes the R.array.sex labels, so the spinner entries must
						// follow that array's order; the label is copied into sex_tv, where the
						// confirm click maps it back to a code.
						String[] sexList = getResources().getStringArray(R.array.sex);
						setTextViewText(R.id.sex_tv,sexList[position]);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
	}

	/**
	 * 获取个人信息
	 */
	private void getPersonalInfo(){
		request.showUser(this, new IResponse() {
			@Override
			public void onSuccessResult(Object obj) {
				userInfo = (ShowUserInfo) obj;
				setTextViewText(R.id.real_name_tv,userInfo.getReal_name());
				setTextViewText(R.id.email_tv, userInfo.getEmail());
				setTextViewText(R.id.qq_tv, userInfo.getIm_qq());
				setTextViewText(R.id.mobile_tv, userInfo.getDianhua());
				setTextViewText(R.id.phone_tv, userInfo.getGuding());
				setTextViewText(R.id.address_tv, userInfo.getDizhi());
				String birthday = userInfo.getBirthday();
				// Both an empty birthday and the server's "0000-00-00" show the placeholder
				// "尚未填写", which the confirm click turns back into an empty string.
				if(!MatchUtil.isEmpty(birthday)){
					if(!"0000-00-00".equals(birthday)) {
						setTextViewText(R.id.birthday_tv, userInfo.getBirthday());
					}else{
						setTextViewText(R.id.birthday_tv,"尚未填写");
					}
				}else{
					setTextViewText(R.id.birthday_tv, "尚未填写");
				}
				// Gender codes are "0" secret, "1" male and "2" female; any other value leaves
				// sex_tv as it was.
				if("0".equals(userInfo.getGender())){
					setTextViewText(R.id.sex_tv, "保密");
				}else if("1".equals(userInfo.getGender())){
					setTextViewText(R.id.sex_tv, "男");
				}else if("2".equals(userInfo.getGender())){
					setTextViewText(R.id.sex_tv, "女");
				}
			}
		});
	}

	/**
	 * Trimmed text of a field, so leading and trailing spaces never reach the checks or the
	 * request.
	 */
	private String getText(EditText et){return et.getText().toString().trim();}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.confirm_btn:
				real_name = getText(real_name_tv);
				email = getText(email_tv);
				birthday = birthday_tv.getText().toString();
				// The placeholder means no birthday was chosen, so an empty value is sent instead.
				if ("尚未填写".equals(birthday)) {
					birthday = "";
				}
				im_qq = getText(qq_tv);
				dianhua = getText(mobile_tv);
				guding = getText(phone_tv);
				dizhi = getText(address_tv);
				gender = getText(sex_tv);
				// Reverse of the mapping in getPersonalInfo; any label other than 男 or 女,
				// including 保密 or free text typed into sex_tv, becomes "0".
				if("男".equals(gender)){
					gender = "1";
				}else if("女".equals(gender)){
							gender = "2";
				}else{
							gender = "0";
				}
				//判断邮箱格式是否正确
				if (!MatchUtil.isEmpty(email) && !MatchUtil.isEmail(email))
				{ActivityUtil.showShortToast(PersonalInfoActivity.this, "请输入正确的邮箱地址");
					// Each failed check shows a toast and leaves the switch without sending; empty
					// values skip their checks, so clearing a field is allowed.
					break;
				}
				//判断手机格式是否正确
				if (!MatchUtil.isEmpty(dianhua) && !MatchUtil.isPhone(dianhua))
				{ActivityUtil.showShortToast(PersonalInfoActivity.this, "请输入正确的手机号码");
					break;
				}
				//判断固定电话格式是否正确
				if (!MatchUtil.isEmpty(guding) && guding.length() > 11 )
				{ActivityUtil.showShortToast(PersonalInfoActivity.this, "请输入正确的固定电话号码");
					// The landline is only checked by length: a 12-character entry is rejected,
					// while anything of 11 or fewer characters passes whatever it contains.
					break;
				}
				// A fresh object carries only the edited fields; the activity closes only when
				// onSuccessResult runs, so otherwise the form stays open.
				ShowUserInfo tempUser = new ShowUserInfo();
				tempUser.setReal_name(real_name);
                tempUser.setEmail(email);
                tempUser.setBirthday(birthday);
                tempUser.setIm_qq(im_qq);
                tempUser.setDianhua(dianhua);
                tempUser.setGuding(guding);
                tempUser.setDizhi(dizhi);
                tempUser.setGender(gender);

				request.updateUser(this, tempUser, new IResponse() {
					@Override
					public void onSuccessResult(Object obj) {
						finish();
					}
				});
				break;
			case R.id.rl_header:
				SelectPhonePopWindow pop = new SelectPhonePopWindow(PersonalInfoActivity.this);
				pop.showAtLocation(rl_header, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.birthday_tv:
				showDialog();
				break;
			case R.id.rl_pwd:
				Intent intent = new Intent();
				intent.setClass(PersonalInfoActivity.this, ModifyPwdActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 delivers a content Uri that is resolved to a file path, while code 1
		// reads the fixed ImageUtil.FILE_FULL_PATH; either way the image is scaled with the
		// argument 400, shown at once, and a progress dialog is opened that uploadListener
		// dismisses when the reply arrives.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			try {
				Uri uri = data.getData();
				imgPath = ImageUtil.zoomImage(ImageUtil.getImagePath(PersonalInfoActivity.this, uri), 400);
				iv_header.setImageBitmap(ImageUtil.getLoacalBitmap(imgPath));
				ActivityUtil.showDialog(PersonalInfoActivity.this);
				// imgPath must be assigned before the task starts, because doInBackground reads
				// that field.
				new UplateAsyncTask().execute();
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(PersonalInfoActivity.this, "请选择图片");
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			// Exceptions in this branch are dropped without a toast, unlike the gallery branch.
			try {
				imgPath = ImageUtil.zoomImage(ImageUtil.FILE_FULL_PATH, 400);
				iv_header.setImageBitmap(ImageUtil.getLoacalBitmap(imgPath));
				ActivityUtil.showDialog(PersonalInfoActivity.this);
				new UplateAsyncTask().execute();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 弹出选择日期窗口
	 */
	private void showDialog() {
		inflater = LayoutInflater.from(PersonalInfoActivity.this);
		mChoiceDialog = new Dialog(this);
		mChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.layout_choose_date, null);
		initWheel(view);
		mChoiceDialog.setContentView(view);
		mChoiceDialog.show();
		// Attributes are changed after show(), giving the dialog full width, wrap-content height,
		// centred placement and the bottom-slide animation.
		WindowManager.LayoutParams params = mChoiceDialog.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.windowAnimations = R.style.AnimFromBottom;
		mChoiceDialog.getWindow().setAttributes(params);
	}

	/**
	 * 初始化三个滚轮
	 */
	private void initWheel(View view) {
		DisplayMetrics m = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(m);
		// Screen width sets the wheel text size as width / 20, e.g. 1080 pixels gives 54.
		int width = m.widthPixels;

		wheel_year = (WheelChoiceView) view.findViewById(R.id.whell_year);
		wheel_month = (WheelChoiceView) view.findViewById(R.id.whell_month);
		wheel_day = (WheelChoiceView) view.findViewById(R.id.whell_date);
		// 设置滚轮
		Calendar calendar = Calendar.getInstance();
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH)+1;
		int curDate = calendar.get(Calendar.DATE);

		// Years run from 1950 to the current year, so item index i means year 1950 + i; the OK
		// handler and the scroll listener rely on this offset, and the wheels start at index 0,
		// that is 1950 and January, not today.
		wheel_year.setAdapter(new NumericWheelAdapter(1950, curYear));
		wheel_year.setCurrentItem(0);
		wheel_year.setTextSize(width / 20);
		wheel_year.setCyclic(false);
		wheel_year.addScrollingListener(scrollListener);

		wheel_month.setAdapter(new NumericWheelAdapter(1, 12));
		wheel_month.setCurrentItem(0);
		wheel_month.setTextSize(width / 20);
		wheel_month.setCyclic(false);
		wheel_month.addScrollingListener(scrollListener);

		// The initial day range uses the current month's length even though the year and month
		// wheels start at 1950 and January; it is rebuilt when either of those wheels stops
		// scrolling, since the day wheel has no scroll listener of its own.
		wheel_day.setAdapter(new NumericWheelAdapter(1, getDay(curYear, curMonth), "%02d"));
		wheel_day.setTextSize(width / 20);
		wheel_day.setCyclic(false);

		mDialogCancel = (Button) view.findViewById(R.id.cancel);
		mDialogOk = (Button) view.findViewById(R.id.set);

		mDialogOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Indexes are converted back with the same offsets, e.g. items 40, 2 and 4 give
				// "1990-3-5"; month and day are not zero-padded, unlike the "%02d" day labels.
				String date = (wheel_year.getCurrentItem()+1950) + "-" + (wheel_month.getCurrentItem() + 1) + "-" + (wheel_day.getCurrentItem() + 1);
				birthday_tv.setText(date);
				mChoiceDialog.dismiss();
			}
		});
		mDialogCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mChoiceDialog.dismiss();
			}
		});
	}

	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelChoiceView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelChoiceView wheel) {
			// Recomputes the day count for the chosen year and month, e.g. 2000 and 2 give 29; the
			// day wheel only gets a new adapter here, and its current index is not changed.
			int n_year = wheel_year.getCurrentItem() + 1950;
			int n_month = wheel_month.getCurrentItem() + 1;

			wheel_day.setAdapter(new NumericWheelAdapter(1, getDay(n_year,n_month), "%02d"));
		}
	};

	private int getDay(int year, int month) {
		int day = 30;
		boolean flag = false;
		// A year counts as leap whenever it is divisible by 4: 1996 gives February 29 days and
		// 1997 gives 28.
		switch (year % 4) {
			case 0:
				flag = true;
				break;
			default:
				flag = false;
				break;
		}
		switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				day = 31;
				break;
			case 2:
				day = flag ? 29 : 28;
				break;
			// Months 4, 6, 9 and 11, and any value outside 1 to 12, get 30 days.
			default:
				day = 30;
				break;
		}
		return day;
	}

	/**
	 * Success needs a parsed DataObjectInfo with ret "200" and non-empty data that parses to a
	 * DataMsgInfo, whose msg is shown; every other outcome, including a parse exception, shows the
	 * upload-failure toast, and the finally block dismisses the progress dialog in every case.
	 */
	Response.Listener<JsonObject> uploadListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "response : " + response.toString());
			try {
				DataObjectInfo objectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (MatchUtil.isEmpty(objectInfo) || !"200".equals(objectInfo.getRet())) {
					ActivityUtil.showShortToast(PersonalInfoActivity.this, "头像上传失败");
					return;
				}

				if (!objectInfo.isEmptyData()) {
					DataMsgInfo msgInfo = (DataMsgInfo) JsonUtil.json2Obj(objectInfo.getData().toString(),
							DataMsgInfo.class);
					if (!MatchUtil.isEmpty(msgInfo)) {
						ActivityUtil.showShortToast(PersonalInfoActivity.this, msgInfo.getMsg());
					} else {
						ActivityUtil.showShortToast(PersonalInfoActivity.this, "头像上传失败");
					}
				}else{
					ActivityUtil.showShortToast(PersonalInfoActivity.this, "头像上传失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(PersonalInfoActivity.this, "头像上传失败");
			} finally {
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * 上传头像异步类
	 */
	private class UplateAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// The background thread only enqueues the request, and the Volley queue sends it,
			// tagged with the same URL; the single file goes under the form field "header_image",
			// and replies reach uploadListener or errorListener.
			List<File> imageList = new ArrayList<File>();
			imageList.add(new File(imgPath));
			MyApplication.getInstance().addToRequestQueue(new MultipartRequest("http://api.shop.example/Public/myapp/index.php?service=member.uploadHeadImg",
							errorListener, uploadListener, "header_image", imageList, null),
					"http://api.shop.example/Public/myapp/index.php?service=member.uploadHeadImg");

			return null;
		}
	}
}
