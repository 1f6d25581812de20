/*
 * Hosts a two-tab screen built on a FragmentTabHost. initActivity binds the title, the back
 * button, the fragment manager and the tab host. initComponent then registers one tab per entry of
 * fragmentArray and tags each tab with the label at the same index of tabbarTxt. The two arrays
 * must stay the same length and order, because the tab label also serves as the fragment tag that
 * getFragment searches for. When a result with code 0 arrives while the second tab is showing, the
 * activity finds that tab's OperationFragment and asks it to reload its operation records.
 */
package com.elbevia.hardware.activity.need;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.fragment.OneKeyFragment;
import com.elbevia.hardware.activity.need.fragment.OperationFragment;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.Iterator;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class DeclareOneKeyActivity extends FragmentActivity {

	private ImageView custom_title_back_iv;
	public FragmentManager fragmentManager; // Fragment管理器

	private FragmentTabHost mTabHost;
	private TextView custom_title_text;

	// 定义数组来存放Fragment界面
	private Class fragmentArray[] = new Class[] { OneKeyFragment.class,
			OperationFragment.class };

	// Tab选项卡的文字
	private String tabbarTxt[] = { "申报详情", "操作记录" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_declare_details);
		// initActivity must run first because it assigns mTabHost and fragmentManager, which
		// initComponent dereferences; reversing the two calls would throw a NullPointerException.
		initActivity();
		initComponent();
	}

	protected void initComponent() {

		// setup attaches the host to this activity's support fragment manager and to the
		// realtabcontent container where tab fragments are placed, and it has to come before any
		// addTab call.
		mTabHost.setup(this, fragmentManager, R.id.realtabcontent);
		int count = fragmentArray.length;
		for (int i = 0; i < count; i++) {
			// The label doubles as the tab tag, so tab 0 gets tag tabbarTxt[0] paired with
			// OneKeyFragment, and getFragment later relies on this tag.
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabbarTxt[i])
					.setIndicator(getTabItemView(i));
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
		}
	}

	protected void initActivity() {
		custom_title_text = (TextView) findViewById(R.id.custom_title_text);
		custom_title_text.setText("一键申报");
		custom_title_back_iv = (ImageView) findViewById(R.id.custom_title_back_iv);
		custom_title_back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		fragmentManager = getSupportFragmentManager(); // 初始化Fragment管理器
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Index 1 is OperationFragment's slot in fragmentArray, and a resultCode of 0 is the value
		// of Activity.RESULT_CANCELED.
		if (1 == mTabHost.getCurrentTab() && resultCode == 0) {
			OperationFragment logistics = (OperationFragment) getFragment(mTabHost
					.getCurrentTab());
			// getFragment yields null when no attached fragment carries the tab's tag, and this
			// check guards that case before the refresh call.
			if (!MatchUtil.isEmpty(logistics)) {
				logistics.getOperationRecord();
			}
		}
	}

	/**
	 * 根据当前tab点击位置获取当前fragment
	 */
	private Fragment getFragment(int index) {
		// Scans the fragments held by the support manager and returns the first whose tag equals
		// the label at index, or null if none matches.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		Fragment fragmentResult = null;
		for (Fragment fragment : fragments) {
			// Fragments without a tag are skipped, so equals is never called on null.
			if (fragment.getTag() != null
					&& fragment.getTag().equals(tabbarTxt[index])) {
				fragmentResult = fragment;
				break;
			}
		}
		return fragmentResult;
	}

	// 分别设置每个标签的内容
	private View getTabItemView(int index) {
		// Each call inflates a fresh tab_item view whose show_tv text is the same label that names
		// the tab.
		View view = ResourcesUtil.getView(DeclareOneKeyActivity.this,
				R.layout.tab_item);
		RelativeLayout background_rl = (RelativeLayout) view
				.findViewById(R.id.background);
		TextView show_tv = (TextView) view.findViewById(R.id.show_tv);
		show_tv.setText(tabbarTxt[index]);
		return view;
	}
}
