/*
 * Static screen that shows the invoicing instructions layout under a title bar with a back button
 * and the title 开票说明.
 */
package com.elbevia.hardware.activity.personalcenter.invoice;

import android.os.Bundle;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;

/**
 * 开票说明页面
 */
public class BillingInstructionsActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_billing, 1);
		showTitleBackButton();
		setTitle("开票说明");
	}
}
