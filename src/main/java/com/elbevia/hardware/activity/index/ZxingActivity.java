/*
 * Sets up the scan screen in onCreate: it loads the layout through BaseActivity's two-argument
 * setContentView, sets the title, shows the back button and hides the right title button.
 */
package com.elbevia.hardware.activity.index;

import android.os.Bundle;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;

/**
 * 扫描二维码（首页右上角的扫码按钮打开）
 *
 * 扫码要用设备的摄像头取景和识别，这里不打开摄像头：界面只显示标题栏和取景区域，
 * 不会扫出任何结果，也不向调用者返回结果，按返回键或标题栏的返回按钮关闭。
 */
public class ZxingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zxing, 2);
		setTitle("扫一扫");
		showTitleBackButton();
		noShowTitleRightButton();
	}
}
