/*
 * Hosts a two-tab detail screen whose tabs show a declaration's detail fragment and its operation
 * record fragment. onCreate applies a theme, removes the title bar and reads the toOperation
 * extra. It then calls initViews to find the title, back button and tab host, and only after that
 * initTabs, which needs that host. A non-empty toOperation opens the record tab first, and a
 * result with code 0 that arrives while that tab is shown makes its fragment refresh.
 */
package com.elbevia.hardware.activity.need.todeclare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import core.common.ui.view.util.ViewUtils;
import core.hardware.app.activity.need.declare.detail.DeclareDetailFragment;
import core.hardware.app.activity.need.declare.detail.DeclareRecordFragment;
import core.hardware.app.util.StringUtils;

import com.elbevia.hardware.R;

import java.util.List;

public class DeclareDetailActivity extends FragmentActivity {
	public FragmentTabHost tabHost;
	public FragmentManager fragmentManager;
	public ImageView backButton;
	public TextView titleText ;
	/**
	 * Parallel to tabTitles: index i pairs a fragment class with its tab title. initTabs loops
	 * over this array's length, so tabTitles must be at least as long.
	 */
	public Class fragmentClasses[] = { DeclareDetailFragment.class,DeclareRecordFragment.class };
	public String tabTitles[] = new String[] { "申报详情",  "操作记录" };
	public String operation;

	public void initViews() {
		titleText = (TextView) findViewById(R.id.tv_main_title);
		titleText.setText("产品申报");
		backButton = (ImageView) findViewById(R.id.imgbtn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DeclareDetailActivity.this.finish();
			}
		});
		fragmentManager = getSupportFragmentManager();
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

	}

	public void initTabs() {
		// setup must run before any addTab call, and it places the tab fragments into
		// tabFrameLayout.
		tabHost.setup(this, fragmentManager, R.id.tabFrameLayout);
		int size = fragmentClasses.length;

		for (int i = 0; i < size; i++) {
			// Each tab's tag is its title; onActivityResult finds the fragment by that same tag.
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]);
			View itemView = ViewUtils.inflate(this, R.layout.layout_tab_item);
			RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_icon);
			TextView txt_title = (TextView) itemView.findViewById(R.id.tv_tab_title);
			txt_title.setText(tabTitles[i]);
			tabSpec.setIndicator(itemView);
			tabHost.addTab(tabSpec, fragmentClasses[i], null);
		}
		if (!StringUtils.isEmpty(operation)) {
			// Index 1 is the record tab.
			tabHost.setCurrentTab(1);
		}
	}

	 @Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Reacts only while the record tab is shown and the result code is 0, the value of
		// Activity.RESULT_CANCELED.
		if (1 == tabHost.getCurrentTab()) {
			if (resultCode == 0) {
				int currentTab = tabHost.getCurrentTab();
				Fragment supportFragment = null;
				List<Fragment> fragments = getSupportFragmentManager().getFragments();
				for (Fragment f : fragments) {
					if (f.getTag() != null && f.getTag().equals(tabTitles[currentTab])) {
						supportFragment = f;
						break;
					}
				}
				// If no fragment matched, supportFragment stays null; casting null succeeds, and
				// the isNull check then skips the refresh.
				DeclareRecordFragment detailFragment = (DeclareRecordFragment) supportFragment;
				if (!StringUtils.isNull(detailFragment)) {
					detailFragment.refresh();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ViewUtils.applyTheme(this, com.amap.api.navi.R.style.AMapNavTheme);
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_activity_product_detail);
		operation = getIntent().getStringExtra("toOperation");
		initViews();
		initTabs();

	}
}
