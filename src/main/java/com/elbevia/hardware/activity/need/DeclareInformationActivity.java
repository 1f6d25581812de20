/*
 * Collects a company name, a contact name and a contact phone, checks them, and passes them on to
 * DeclareGoodsActivity. When next_rl is tapped, the three fields are trimmed and checked in order.
 * The first empty field, or a phone number that fails isPhone, shows a toast and stops the flow.
 * The title back icon finishes the page; the right icon asks for confirmation before jumping to
 * OnekeyDeclareActivity.
 */
package com.elbevia.hardware.activity.need;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.MyAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 需求申报信息页面
 */
public class DeclareInformationActivity extends BaseActivity implements
		View.OnClickListener {
	private final String TAG = DeclareInformationActivity.class.getSimpleName();
	private String corporate_name, contact_name, contact_number;
	private EditText corporate_name_et, contact_name_et, contact_number_et;
	private RelativeLayout next_rl;
	private ImageView custom_title_right_iv, custom_title_back_iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_declare_information);
		// 初始化组件
		loadView();
	}

	private void loadView() {
		custom_title_right_iv = (ImageView) findView(R.id.custom_title_right_iv);
		custom_title_back_iv = (ImageView) findView(R.id.custom_title_back_iv);
		corporate_name_et = (EditText) findView(R.id.corporate_name_et);
		contact_name_et = (EditText) findView(R.id.contact_name_et);
		contact_number_et = (EditText) findView(R.id.contact_number_et);
		next_rl = (RelativeLayout) findView(R.id.next_rl);
		next_rl.setOnClickListener(this);
		custom_title_back_iv.setOnClickListener(this);
		custom_title_right_iv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.next_rl:
			// Trimming first means input made only of spaces counts as empty.
			corporate_name = corporate_name_et.getText().toString().trim();
			contact_name = contact_name_et.getText().toString().trim();
			contact_number = contact_number_et.getText().toString().trim();

			if (MatchUtil.isEmpty(corporate_name)) {
				ActivityUtil.showShortToast(this, "请输入公司名称");
			} else if (MatchUtil.isEmpty(contact_name)) {
				ActivityUtil.showShortToast(this, "请输入联系人姓名");
			} else if (MatchUtil.isEmpty(contact_number)) {
				ActivityUtil.showShortToast(this, "请输入联系电话");
			} else {
				boolean result = isPhone(contact_number);
				if (!result) {
					ActivityUtil.showShortToast(this, "请输入正确的手机号");
				} else {
					// The values travel under the extra keys company, c_name and c_telphone. This
					// page is not finished, so going back returns to it with the fields still
					// filled.
					intent.setClass(this, DeclareGoodsActivity.class);
					intent.putExtra("company", corporate_name);
					intent.putExtra("c_name", contact_name);
					intent.putExtra("c_telphone", contact_number);
					startActivity(intent);
				}
			}
			break;
		case R.id.custom_title_back_iv:// 图标back
			finish();
			break;
		case R.id.custom_title_right_iv:// 一键申报图标
			new MyAlertDialog(this, "", "信息尚未填写完成，确定跳转？", "取消",
					"确定", new MyAlertDialog.MyAlertDialogUser() {
						@Override
						public void onResult(boolean result, Bundle param) {
							// A false result jumps to OnekeyDeclareActivity and finishes this
							// page; a true result stays here.
							if (!result) {
								intent.setClass(
										DeclareInformationActivity.this,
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
	}

	/**
	 * 正则表达式（判断接收到的号码就是手机号码的形式）
	 */
	public static boolean isPhone(String inputText) {
		// Accepts exactly 11 digits beginning with 13, 14, 15, 17 or 18, since matches() must
		// cover the whole string. "13912345678" matches, "16912345678" fails on its prefix, and
		// "1391234567" fails with only ten digits. The pattern is compiled again on every call.
		Pattern p = Pattern
				.compile("^((14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$");
		Matcher m = p.matcher(inputText);
		return m.matches();
	}
}
