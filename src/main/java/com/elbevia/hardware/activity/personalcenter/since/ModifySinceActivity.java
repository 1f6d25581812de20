/*
 * Edits or deletes one pickup person record passed in as the Serializable extra "data". The form
 * is prefilled from that record. Save uses the same checks as the create screen, then sends an
 * update keyed by the record's addr_id. On this layout the btn_new button deletes that same
 * record. For both requests, reply code "1" sets result code 1 and finishes so the caller can
 * reload, and the server message is shown whatever the code.
 */
package com.elbevia.hardware.activity.personalcenter.since;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.SinceListsInfo;
import com.elbevia.hardware.request.DistributionRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;

/**
 *编辑自提人信息
 *
 */
public class ModifySinceActivity extends BaseActivity implements View.OnClickListener{

	private final String TAG=ModifySinceActivity.class.getSimpleName();

	private DistributionRequest distributionRequest;
	private SinceListsInfo info;

	private EditText name_et;//真实姓名
	private EditText phone_et;//电话号码

	private String consignee;
	private String phone_mob;

	private Button btn_new;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_modify_since, 1);
		showTitleBackButton();

		// loadView reads this record straight away to fill the fields, and both requests read its
		// addr_id, so the "data" extra must be present.
		info=(SinceListsInfo)getIntent().getSerializableExtra("data");

		loadView();
	}

	/**
	 * 加载视图
	 */
	private void loadView() {

		setTitle("自提人编辑");

		name_et=(EditText)findView(R.id.name_et);
		phone_et=(EditText)findView(R.id.phone_et);
		btn_new=(Button)findView(R.id.btn_new);

		// Here btn_new is the delete button. Clicks go to this activity's onClick below.
		btn_new.setOnClickListener(this);

		name_et.setText(info.getConsignee());
		phone_et.setText(info.getPhone_mob());

		showTitleRightText("保存", new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				// Values are stored in fields because getSinceUpdate reads them, not parameters.
				// The validation order matches the create screen: name first, then the isPhone
				// format check, then the phone emptiness check.
				consignee=name_et.getText().toString().trim();
				phone_mob=phone_et.getText().toString().trim();

				if(MatchUtil.isEmpty(consignee)){
					ActivityUtil.showShortToast(ModifySinceActivity.this, "请输入真实姓名");
				}else if(!MatchUtil.isPhone(phone_mob)){
					ActivityUtil.showShortToast(ModifySinceActivity.this, "请输入正确的手机号码");
				}else{
					//保存
					if(MatchUtil.isEmpty(phone_mob)){
						ActivityUtil.showShortToast(ModifySinceActivity.this, "请输入手机号码");
					}else{
						getSinceUpdate();
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only btn_new is registered with this listener. Tapping it sends the delete request at
		// once.
		switch (v.getId()) {
		case R.id.btn_new://删除

			getSinceDelete();
			break;
		}
	}

	/**
	 * 更新自提人信息
	 */
	private void getSinceUpdate() {

		distributionRequest=new DistributionRequest();
		// The record to change is picked by the addr_id of the record passed in. The new name and
		// phone come from the fields the save handler just set.
		distributionRequest.getSinceUpdate(this, info.getAddr_id(), consignee, phone_mob, new IResponse() {

			@Override
			public void onSuccessResult(Object object) {

				if(!MatchUtil.isEmpty(object)){
					// This local info shadows the SinceListsInfo field. Inside the callback, info
					// means the server reply.
					DataMsgInfo info=(DataMsgInfo)object;
					if(!MatchUtil.isEmpty(info)){
						if("1".equals(info.getCode())){
							setResult(1);
							finish();
						}
						ActivityUtil.showShortToast(ModifySinceActivity.this, info.getMsg());
					}
				}
			}
		});
	}

	/**
	 * 删除自提人信息
	 */
	private void getSinceDelete() {

		distributionRequest=new DistributionRequest();
		// Delete sends only the addr_id. The reply is handled the same way as the update: "1"
		// closes with result 1, and the message is always toasted.
		distributionRequest.getSinceDelete(this, info.getAddr_id(), new IResponse() {

			@Override
			public void onSuccessResult(Object object) {

				if(!MatchUtil.isEmpty(object)){
					DataMsgInfo info=(DataMsgInfo)object;
					if(!MatchUtil.isEmpty(info)){
						if("1".equals(info.getCode())){
							setResult(1);
							finish();
						}
						ActivityUtil.showShortToast(ModifySinceActivity.this, info.getMsg());
					}
				}
			}
		});
	}
}
