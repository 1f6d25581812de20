/*
 * Hosts a two-tab detail screen built on FragmentTabHost, with one tab per entry in fragmentArray
 * labelled by the matching entry of tabbarTxt. onCreate must call initActivity before
 * initComponent, because initActivity assigns the mTabHost and fragmentManager that initComponent
 * uses. A non-empty toOperation extra opens the screen on the second tab. Returning from a child
 * activity with result code 0 while that tab is shown makes its OperationFragment reload its
 * records.
 */
package com.elbevia.hardware.activity.need;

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
import com.elbevia.hardware.activity.need.fragment.DeclareDetailsFragment;
import com.elbevia.hardware.activity.need.fragment.OperationFragment;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

/**
 * 申报详情页
 */
public class DeclareDetailActivity extends FragmentActivity {
	private TextView custom_title_text;
	private ImageView custom_title_back_iv;
	private FragmentTabHost mTabHost;
	public FragmentManager fragmentManager;
	private String toOperation;
	/**
	 * fragmentArray and tabbarTxt are parallel arrays: index i pairs a fragment class with its tab
	 * title. The title also serves as the tab tag that getFragment searches for.
	 */
	private Class[] fragmentArray = { DeclareDetailsFragment.class,
			OperationFragment.class };
	private String[] tabbarTxt = { "申报详情", "操作记录" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_declare_details);
		toOperation = this.getIntent().getStringExtra("toOperation");
		initActivity();
		initComponent();
	}

	protected void initComponent() {
		mTabHost.setup(DeclareDetailActivity.this, fragmentManager,
				R.id.realtabcontent);
		int count = fragmentArray.length;
		for (int i = 0; i < count; i++) {
			// 给每个Tab按钮设置文字和内容
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabbarTxt[i]).setIndicator(
					getTabItemView(i));
			// 将Tab按钮添加进Tab选项卡中
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
		}

		// Any non-empty value selects index 1, the OperationFragment tab; the value itself is not
		// otherwise read.
		if (!MatchUtil.isEmpty(toOperation)) {
			mTabHost.setCurrentTab(1);
		}

	}

	/**
	 * 初始化当前Activity
	 */
	protected void initActivity() {
		custom_title_text = (TextView) findViewById(R.id.custom_title_text);
		custom_title_text.setText("产品申报");
		custom_title_back_iv = (ImageView) findViewById(R.id.custom_title_back_iv);
		custom_title_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		fragmentManager = getSupportFragmentManager();
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
	}

	/**
	 * 当子视图处理完事件后，返回,刷新状态
	 */
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 操作记录刷新
		if (1 == mTabHost.getCurrentTab() && resultCode == 0) {
			OperationFragment operRecordsFragment = (OperationFragment) getFragment(mTabHost
					.getCurrentTab());

			if (!MatchUtil.isEmpty(operRecordsFragment)) {
				operRecordsFragment.getOperationRecord();
			}

		}
	}

	private Fragment getFragment(int mTabIndex) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		List<Fragment> fragmentLst = fragmentManager.getFragments();
		for (Fragment fragment : fragmentLst) {
			// FragmentTabHost tags each fragment it adds with its tab spec tag, which is
			// tabbarTxt[i], so matching the title finds the fragment. null comes back when that
			// fragment has not been created yet.
			final String tag = fragment.getTag();
			String title = tabbarTxt[mTabIndex];
			if (tag != null && tag.equals(title)) {
				return fragment;
			}
		}
		return null;
	}

	/**
	 * 给Tab按钮设置文字
	 */
	private View getTabItemView(int index) {
		View view = ResourcesUtil.getView(this, R.layout.tab_item);
		RelativeLayout backLayout = (RelativeLayout) view
				.findViewById(R.id.background);
		TextView show_tv = (TextView) view.findViewById(R.id.show_tv);
		show_tv.setText(tabbarTxt[index]);
		return view;
	}
}
