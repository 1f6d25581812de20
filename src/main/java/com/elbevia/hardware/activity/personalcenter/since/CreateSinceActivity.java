/*
 * Collects a pickup person's name and phone number, checks them, and submits them with
 * DistributionRequest.getSinceAdd. When the reply code is "1" it sets result code 1 and closes, so
 * the screen that started it can reload its list. The submission also sends the fixed type "3" and
 * the "friend_id" intent extra.
 */
package com.elbevia.hardware.activity.personalcenter.since;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.SinceAddInfo;
import com.elbevia.hardware.request.DistributionRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;

/**
 *自提人信息
 *
 */
public class CreateSinceActivity extends BaseActivity{

	private final String TAG=CreateSinceActivity.class.getSimpleName();

	private DistributionRequest distributionRequest;

	private EditText name_et;//真实姓名
	private EditText phone_et;//电话号码

	private String consignee;
	private String phone_mob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_create_since, 1);
		showTitleBackButton();

		loadView();
	}

	/**
	 * 加载视图
	 */
	private void loadView() {

		setTitle("自提人信息");

		name_et=(EditText)findView(R.id.name_et);
		phone_et=(EditText)findView(R.id.phone_et);

		showTitleRightText("保存", new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				// Trimmed values go into fields rather than parameters because getSinceAdd reads
				// consignee and phone_mob directly.
				consignee=name_et.getText().toString().trim();
				phone_mob=phone_et.getText().toString().trim();

				// Checks run in order and stop at the first failure, so only one toast appears:
				// the name must be non-empty, then the phone must pass isPhone, and only then is
				// the phone checked for emptiness.
				if(MatchUtil.isEmpty(consignee)){
					ActivityUtil.showShortToast(CreateSinceActivity.this, "请输入真实姓名");
				}else if(!MatchUtil.isPhone(phone_mob)){
					ActivityUtil.showShortToast(CreateSinceActivity.this, "请输入正确的手机号码");
				}else{
					//保存
					if(MatchUtil.isEmpty(phone_mob)){
						ActivityUtil.showShortToast(CreateSinceActivity.this, "请输入手机号码");
					}else{
						getSinceAdd();
					}
				}

			}
		});
	}

	/**
	 * 添加自提人信息
	 */
	private void getSinceAdd() {

		distributionRequest=new DistributionRequest();
		// getStringExtra returns null when the "friend_id" extra is absent, and that null is
		// passed on to the request as is.
		distributionRequest.getSinceAdd(this,consignee, phone_mob, "3", getIntent().getStringExtra("friend_id"), new IResponse() {

			@Override
			public void onSuccessResult(Object object) {
				if(!MatchUtil.isEmpty(object)){
					SinceAddInfo info= (SinceAddInfo) object;
					if(!MatchUtil.isEmpty(info)){

						// Only code "1" sets result 1 and finishes. The server message is shown
						// either way, so on any other code the form stays open with that message.
						if("1".equals(info.getCode())){

							setResult(1);
							finish();
						}
						ActivityUtil.showShortToast(CreateSinceActivity.this, info.getMsg());
					}
				}
			}
		});
	}
}
