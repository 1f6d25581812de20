/*
 * Shows the registration statement page: a titled screen with a back button whose only content is
 * one TextView filled from a string resource.
 */
package com.elbevia.hardware.activity.personalcenter;

import android.os.Bundle;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;

/**
 * 注册声明
 */
public class CooperationStatementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cooperation_statement, 1);
		showTitleBackButton();
		setTitle("声明");
		TextView statement_tv = findView(R.id.statement_tv);
		// Setting the text by resource id keeps the wording in the string resources, so changing
		// the statement needs no code change here.
		statement_tv.setText(R.string.cooperation);
	}
}
