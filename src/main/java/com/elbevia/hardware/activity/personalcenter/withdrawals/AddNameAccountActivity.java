/*
 * Shows a two-tab screen for adding a withdrawal account, with one tab for bank cards and one for
 * third-party platforms, each backed by its own fragment class. onCreate hides the title bar,
 * inflates the layout, then runs initActivity before initComponent, because the tab setup needs
 * the fragment manager and tab host that initActivity looks up. The tab labels in tabbarTxt also
 * serve as tab tags. This lets getFragment find a tab's fragment again when a result comes back
 * through onActivityResult.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals;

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
import com.elbevia.hardware.activity.need.fragment.OperationFragment;
import com.elbevia.hardware.activity.personalcenter.withdrawals.fragment.BankNameFragment;
import com.elbevia.hardware.activity.personalcenter.withdrawals.fragment.ThreePartyFragment;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.Iterator;
import java.util.List;

public class AddNameAccountActivity extends FragmentActivity {

    public FragmentManager fragmentManager;// Fragment管理者
    private FragmentTabHost mTabHost;// tab选项卡
    private ImageView custom_title_back_iv;// 标题返回键
    private TextView custom_title_text;
    /**
     * fragmentArray and tabbarTxt are parallel arrays: index i gives tab i both its fragment class
     * and its label and tag, so the two must keep the same length and order.
     */
    private Class fragmentArray[] = {BankNameFragment.class, ThreePartyFragment.class};// 每个tab对应的fragment

    // 定义数组来存放tab文字
    private String[] tabbarTxt = {"银行卡", "三方平台"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        setContentView(R.layout.activity_declare_details);
        initActivity();
        // 初始化组件
        initComponent();
    }

    /**
     * 初始化组件
     */
    protected void initComponent() {
        // setup binds the host to the fragment manager and to the container where the selected
        // tab's fragment is placed; addTab cannot be used until this has run.
        mTabHost.setup(this, fragmentManager, R.id.realtabcontent);
        int count = fragmentArray.length;
        // Each pass builds a spec tagged with its label, e.g. index 1 gives tag "三方平台" with
        // ThreePartyFragment; the null argument means the fragment is created without arguments.
        for (int i = 0; i < count; i++) {

            // 给每个Tab按钮设置文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabbarTxt[i])
                    .setIndicator(getTabItemView(i));
            // 将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
        }

    }

    /**
     * 初始化activity
     */
    protected void initActivity() {
        // 标题设置
        custom_title_text = (TextView) findViewById(R.id.custom_title_text);
        custom_title_text.setText("新增账号");
        // 设置返回按钮
        custom_title_back_iv = (ImageView) findViewById(R.id.custom_title_back_iv);
        custom_title_back_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // 设置fragment布局
        fragmentManager = getSupportFragmentManager();
        // android.R.id.tabhost is the id FragmentTabHost is looked up by in the layout.
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);//找到TabHost

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only tab index 1, the third-party tab, reacts, and only when resultCode is 0. The
        // fragment found by its tag is cast to OperationFragment and reloaded through
        // getOperationRecord. The call is skipped when MatchUtil.isEmpty reports the lookup result
        // empty.
        if (1 == mTabHost.getCurrentTab()) {
            if (resultCode == 0) {
                OperationFragment fragment = (OperationFragment) getFragment(mTabHost.getCurrentTab());
                if (!MatchUtil.isEmpty(fragment)) fragment.getOperationRecord();
            }
        }
    }

    /**
     * Scans the fragments the support manager holds and returns the first whose tag equals the
     * label of tab tabCurrent. Fragments with no tag are passed over, and null comes back when
     * nothing matches, e.g. before that tab has ever been shown.
     */
    private Fragment getFragment(int tabCurrent) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        Iterator<Fragment> iterator = fragmentList.iterator();

        while (iterator.hasNext()) {
            Fragment fragment = iterator.next();
            String fragmentTag = fragment.getTag();
            String fragmentName = tabbarTxt[tabCurrent];
            if (fragmentTag != null && fragmentTag.equals(fragmentName)) {
                return fragment;
            }
        }
        return null;

    }

    /**
     * 给Tab按钮设置文字
     */
    private View getTabItemView(int index) {
        // Inflates tab_item and writes the label for index into show_tv; the returned view becomes
        // that tab's indicator.
        View view = ResourcesUtil.getView(this, R.layout.tab_item);
        RelativeLayout background = (RelativeLayout) view.findViewById(R.id.background);
        TextView show_tv = (TextView) view.findViewById(R.id.show_tv);
        show_tv.setText(tabbarTxt[index]);
        return view;
    }
}
