/*
 * Shows the distribution-member page in a WebView, building its address from the uid of the
 * AccountInfo that LoginUtil stored under account_user. An account must already be stored before
 * this screen opens, since getUid is called on the loaded object directly.
 */
package com.elbevia.hardware.activity.personalcenter;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.utils.SharedUtil;

/**
 * 我的分销会员
 * 
 */

public class MyMemberActivity extends BaseActivity {
	private String TAG = MyMemberActivity.class.getSimpleName();

	private WebView about_wv;

	private String url;
	private AccountInfo accountInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_member_web, 1);
		showTitleBackButton();
		setTitle("我的分销会员");
		loadview();
	}

	private void loadview() {
		accountInfo = (AccountInfo) SharedUtil.getObject(MyMemberActivity.this,
				"account_user");

		url = "http://www.shop.example/index.php?app=weixin&act=myson&uid="
				+ accountInfo.getUid();
		Log.d(TAG, "url====>" + url);
		about_wv = (WebView) findView(R.id.about_wv);
		about_wv.loadUrl(url);
		// The webSettings calls below act on the same settings object, so the later
		// setBuiltInZoomControls(false) replaces the true set here.
		about_wv.getSettings().setSupportZoom(true);
		about_wv.getSettings().setUseWideViewPort(true);
		about_wv.getSettings().setBuiltInZoomControls(true);
		WebSettings webSettings = about_wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setAppCacheEnabled(false);
		webSettings.setBuiltInZoomControls(false);

		// A wide viewport with overview mode lays the page out at its own width and zooms out to
		// fit the screen, and SINGLE_COLUMN asks for a one-column layout.
		webSettings.setUseWideViewPort(true); // 关键点
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

	}
}
