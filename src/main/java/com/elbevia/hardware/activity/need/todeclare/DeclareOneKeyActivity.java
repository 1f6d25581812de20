/*
 * Hosts a two-tab screen titled 一键申报, whose tabs show DeclareDetailFragment and
 * OperationLogFragment, built by a FragmentTabHost from the parallel arrays tabTitles and
 * tabClasses. onCreate applies a theme, removes the title bar and sets the layout. initViews then
 * finds the views and fragment manager that initTabs needs, so the two must run in that order.
 * When a result comes back while the second tab is shown, that tab's fragment is found by its tag
 * and refreshed.
 */
package com.elbevia.hardware.activity.need.todeclare;

import android.annotation.SuppressLint;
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

import app.common.support.view.util.ViewUtils;
import app.hardware.core.activity.need.declare.tab.DeclareDetailFragment;
import app.hardware.core.activity.need.declare.tab.OperationLogFragment;
import app.hardware.core.util.StringUtils;

import com.amap.api.navi.R;

@SuppressLint("ResourceAsColor")
@SuppressWarnings("deprecation")
public class DeclareOneKeyActivity extends FragmentActivity {

    public TextView titleView;
    public FragmentTabHost tabHost;
    public FragmentManager tabAdapter;
    public ImageView backButton;

    /**
     * 表格类相关变量
     */
    public String[] tabTitles = {"申报详情", "操作记录"};
    /**
     * Must match tabTitles index for index. Each title is also the tab tag, which is how
     * onActivityResult finds the fragment.
     */
    public Class[] tabClasses = {DeclareDetailFragment.class, OperationLogFragment.class};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, so it is in place before any window content
        // is created.
        ViewUtils.applyTheme(this, R.style.AMapNavTheme);
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android throws if it is called
        // after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131492929);

        initViews(); // 初始化用到的变量
        initTabs(); // 初始化标签栏

    }

    /**
     * 初始化View
     */
    @SuppressWarnings("deprecation")
    public void initViews() {
        titleView = (TextView) findViewById(2131296651);

        titleView.setText("一键申报");

        backButton = (ImageView) this.findViewById(2131296645);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeclareOneKeyActivity.this.finish();
            }
        });

        tabAdapter = getSupportFragmentManager();
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
    }

    /**
     * 初始化标签栏
     */
    public void initTabs() {
        // setup must run before any addTab; it connects the host to the fragment manager and the
        // container that holds tab content.
        tabHost.setup(this, tabAdapter, 2131297468);
        int fLength = tabClasses.length;

        for (int i = 0; i < fLength; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]);
            View tabView = ViewUtils.inflate(this, 2131493326);
            RelativeLayout tabSelectedLayout = (RelativeLayout) (tabView.findViewById(2131296377));
            TextView tabTitle = (TextView) tabView.findViewById(2131297667);

            tabTitle.setText(tabTitles[i]);

            tabSpec.setIndicator(tabView);
            // Each fragment class is added without arguments. FragmentTabHost tags the fragment it
            // creates with the tab spec's tag, which here is the title.
            tabHost.addTab(tabSpec, tabClasses[i], null);

        }
    }

    /**
     * 从其他页面返回时，刷新操作记录页对应的Fragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the operation-log tab (index 1) is current and the result code is 0,
        // which equals RESULT_CANCELED. Other tabs or codes are ignored.
        if (1 == tabHost.getCurrentTab() && resultCode == 0) {
            int temp = tabHost.getCurrentTab();
            OperationLogFragment operationLogFragment = null;
            for (Fragment loopFragment : getSupportFragmentManager().getFragments()) {
                // 通过对比tag值找出当前页面对应的Fragment
                if (loopFragment.getTag() != null && loopFragment.getTag().equals(tabTitles[temp])) {
                    operationLogFragment = (OperationLogFragment) loopFragment;
                    break;
                }
            }
            // If no fragment carries that tag yet, no refresh happens.
            if (!StringUtils.isNull(operationLogFragment)) {
                operationLogFragment.refresh();
            }
        }

    }

}
